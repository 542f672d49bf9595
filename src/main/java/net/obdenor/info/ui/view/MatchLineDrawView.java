/*
 * Draws two teams' line-ups on one pitch, the home team from the top down and the away team from
 * the bottom up. setLineup stores the model and the size to draw for. It groups each team's
 * players into rows in GK, D1, D2, DM, M, AM, A order, orders each row by side R, CR, C, CL, L,
 * and then requests a redraw. onDraw writes the referee, team abbreviations and formations, then
 * places each row's icons in column slots chosen by the row's size, with drawPerson drawing icon,
 * name and shirt number. onDraw reads the model and the rows, so setLineup must run before the
 * first draw.
 */
package net.obdenor.info.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.model.MatchLineupModel;
import net.obdenor.info.model.MatchLineupPerson;

public class MatchLineDrawView extends View {

    private Context context;
    private int leftOffset;
    private int topOffset;
    /**
     * Gap between the five column slots used by rows of odd size.
     */
    private int horizontalGap;
    /**
     * Gap between the four column slots used by rows of even size.
     */
    private int rowGap;

    private Paint largeTextPaint;
    private Paint smallTextPaint;
    private MatchLineupModel lineup;
    private int viewWidth;
    private int viewHeight;
    private List<PersonLine> homeLines;
    private List<PersonLine> awayLines;

    /**
     * One row of a team. persons holds its players in input order and sortedPersons the same
     * players ordered by side; only sortedPersons is drawn.
     */
    private class PersonLine {
        public List<MatchLineupPerson> persons;
        public String position;
        public List<MatchLineupPerson> sortedPersons = new ArrayList<>();
    }

    private int lineTextHeight;
    private int smallTextHeight;
    private boolean pendingLayout = false;
    private String sampleText = "text";
    private int defaultTextSize = 17;
    /**
     * Side order within a row. A player whose side is not listed is left out of sortedPersons and
     * is not drawn.
     */
    private String[] sideLabels = {"R", "CR", "C", "CL", "L"};
    /**
     * Row order from the keeper outward. A player whose row code is not listed joins no row.
     */
    private String[] lineLabels = {"GK", "D1", "D2", "DM", "M", "AM", "A"};
    private int iconSize;
    private Bitmap homeBitmap;
    private Bitmap awayBitmap;
    private Bitmap keeperBitmap;
    /**
     * Scratch value that drawPerson reuses for the width of each string it centres.
     */
    private float textWidth;

    public MatchLineDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        largeTextPaint = new Paint();
        largeTextPaint.setColor(this.context.getResources().getColor(R.color.white));
        largeTextPaint.setStyle(Paint.Style.STROKE);
        largeTextPaint.setTextSize(ScreenUtils.dip2px(this.context, 14));
        smallTextPaint = new Paint();
        smallTextPaint.setColor(this.context.getResources().getColor(R.color.white));
        smallTextPaint.setStyle(Paint.Style.STROKE);
        smallTextPaint.setTextSize(ScreenUtils.dip2px(this.context, 12));
        iconSize = ScreenUtils.dip2px(this.context, 30);
        // Icons are decoded and scaled once here, so all three bitmaps are squares of iconSize
        // pixels.
        homeBitmap = loadIcon(0, iconSize, iconSize);
        awayBitmap = loadIcon(1, iconSize, iconSize);
        keeperBitmap = loadIcon(2, iconSize, iconSize);
    }

    private void drawPerson(Canvas canvas, Bitmap bitmap, int offsetX, int offsetY, Paint textPaint, MatchLineupPerson person) {
        // A keeper always gets the keeper icon, whatever bitmap the caller passed.
        if (person.getPositionX().equals("GK")) {
            canvas.drawBitmap(keeperBitmap, offsetX, offsetY, textPaint);
        } else {
            canvas.drawBitmap(bitmap, offsetX, offsetY, textPaint);
        }
        String name = person.getPersonName();
        // Names longer than six characters keep the first six plus an ellipsis, so an eight-letter
        // name becomes six letters and "...".
        if (name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        textWidth = textPaint.measureText(name);
        // The name is centred under the icon, with its baseline one text height plus 5dp below the
        // icon's bottom.
        canvas.drawText(name, offsetX + iconSize / 2 - textWidth / 2, offsetY + smallTextHeight + iconSize + ScreenUtils.dip2px(context, 5), textPaint);
        textWidth = textPaint.measureText(person.getShirtNumber());
        // The baseline sits (iconSize - smallTextHeight) / 2 above the icon's bottom, which
        // centres the number's text height on the icon. With a 90px icon and 30px text it lands
        // 30px up, at offsetY + 60.
        canvas.drawText(person.getShirtNumber(), offsetX + iconSize / 2 - textWidth / 2, offsetY - (iconSize - smallTextHeight) / 2 + iconSize, textPaint);
    }

    public Bitmap loadIcon(int type, int width, int height) {
        Bitmap bitmap = null;
        // Only types 0, 1 and 2 select a drawable.
        switch (type) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_team_close);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visitor_team_close);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.match_person_keeper);
                break;
            default:
                break;
        }
        Bitmap compressBit = null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        // Each axis is scaled on its own, so a 120 by 60 source with a 90px target gets factors
        // 0.75 and 1.5 and comes out square.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        compressBit = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return compressBit;
    }

    public void setLineup(MatchLineupModel lineup, int width, int height) {
        pendingLayout = true;
        this.lineup = lineup;
        this.viewWidth = width;
        this.viewHeight = height;
        homeLines = new ArrayList<>();
        awayLines = new ArrayList<>();

        // leftOffset (50dp) is the side margin for even-sized rows and topOffset (35dp) the side
        // margin for odd-sized rows. The gaps below split the width left between those margins.
        leftOffset = ScreenUtils.dip2px(context, 100) / 2;
        this.topOffset = ScreenUtils.dip2px(context, 70) / 2;
        // With viewWidth 1080 and dip2px giving 3px per dp, topOffset is 105 and horizontalGap is
        // (1080 - 210) / 4 = 217. leftOffset is 150 and rowGap is (1080 - 300) / 3 = 260.
        horizontalGap = (viewWidth - topOffset * 2) / 4;
        rowGap = (viewWidth - leftOffset * 2) / 3;
        if (lineup.getHlineupPersons() != null && lineup.getHlineupPersons().size() > 0) {
            // Putting the labels in the outer loop builds rows in label order and gathers all
            // players sharing a label into one row, whatever order the model lists them in.
            for (int j = 0; j < lineLabels.length; j++) {
                for (int i = 0; i < lineup.getHlineupPersons().size(); i++) {
                    MatchLineupPerson person = (MatchLineupPerson) lineup.getHlineupPersons().get(i);
                    if (person.getPositionX().equals(lineLabels[j])) {
                        boolean isExit = false;
                        for (int k = 0; k < homeLines.size(); k++) {
                            if (homeLines.get(k).position.equals(lineLabels[j])) {
                                isExit = true;
                                break;
                            }
                        }
                        // 当前的位置已经存在
                        if (isExit) {
                            // Rows are created in label order, so a row already holding this label
                            // is always the last one added.
                            homeLines.get(homeLines.size() - 1).persons.add(person);
                        } else {
                            PersonLine line = new PersonLine();
                            line.position = lineLabels[j];
                            List<MatchLineupPerson> persons = new ArrayList<>();
                            persons.add(person);
                            line.persons = persons;
                            homeLines.add(homeLines.size(), line);
                        }
                    }
                }
            }
            // 每一排按 sideLabels 的顺序排列
            for (int i = 0; i < homeLines.size(); i++) {
                List<MatchLineupPerson> persons = homeLines.get(i).persons;
                // 同一行按 person.getPositionY() 排序
                for (int k = 0; k < sideLabels.length; k++) {
                    // Players on the same side keep their input order, and a row given L, R, C
                    // becomes R, C, L.
                    for (int j = 0; j < persons.size(); j++) {
                        if (persons.get(j).getPositionY().equals(sideLabels[k])) {
                            homeLines.get(i).sortedPersons.add(homeLines.get(i).sortedPersons.size(), persons.get(j));
                        }
                    }
                }
            }
        }
        // The away team is grouped and ordered the same way, into awayLines.
        if (lineup.getAlineupPersons() != null && lineup.getAlineupPersons().size() > 0) {
            for (int j = 0; j < lineLabels.length; j++) {
                for (int i = 0; i < lineup.getAlineupPersons().size(); i++) {
                    MatchLineupPerson person = (MatchLineupPerson) lineup.getAlineupPersons().get(i);
                    if (person.getPositionX().equals(lineLabels[j])) {
                        boolean isExit = false;
                        for (int k = 0; k < awayLines.size(); k++) {
                            if (awayLines.get(k).position.equals(lineLabels[j])) {
                                isExit = true;
                                break;
                            }
                        }
                        // 当前的位置已经存在
                        if (isExit) {
                            awayLines.get(awayLines.size() - 1).persons.add(person);
                        } else {
                            PersonLine line = new PersonLine();
                            line.position = lineLabels[j];
                            List<MatchLineupPerson> persons = new ArrayList<>();
                            persons.add(person);
                            line.persons = persons;
                            awayLines.add(awayLines.size(), line);
                        }
                    }
                }
            }
            for (int i = 0; i < awayLines.size(); i++) {
                List<MatchLineupPerson> persons = awayLines.get(i).persons;
                for (int k = 0; k < sideLabels.length; k++) {
                    for (int j = 0; j < persons.size(); j++) {
                        if (persons.get(j).getPositionY().equals(sideLabels[k])) {
                            awayLines.get(i).sortedPersons.add(awayLines.get(i).sortedPersons.size(), persons.get(j));
                        }
                    }
                }
            }
        }
        // Requests a redraw, in which onDraw reads the rows built above.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // Text heights come from the bounds of a fixed sample string, so they follow the paint
        // sizes rather than any real label.
        largeTextPaint.getTextBounds(sampleText, 0, sampleText.length(), rect);
        lineTextHeight = rect.height();

        Rect smallRect = new Rect();
        smallTextPaint.getTextBounds(sampleText, 0, sampleText.length(), smallRect);
        smallTextHeight = smallRect.height();

        // The referee line's baseline is 1/34 of the height plus half a text height down.
        int offset = viewHeight / 34 + lineTextHeight / 2;
        canvas.drawText("主裁" + lineup.getRefereeName(), ScreenUtils.dip2px(context, 10), offset, largeTextPaint);
        // Home labels sit around 2/17 of the height and away labels around 15/17. The abbreviation
        // is 10px above that mark and the formation 10px plus one text height below it.
        canvas.drawText(lineup.getHomeTeamAbbr(), ScreenUtils.dip2px(context, 20), viewHeight * 2 / 17 - 10, smallTextPaint);
        canvas.drawText(lineup.getFormationTeamH(), ScreenUtils.dip2px(context, 20), viewHeight * 2 / 17 + 10 + smallTextHeight, smallTextPaint);
        canvas.drawText(lineup.getVisitingTeamAbbr(), ScreenUtils.dip2px(context, 20), viewHeight * 15 / 17 - 10, smallTextPaint);
        canvas.drawText(lineup.getFormationTeamA(), ScreenUtils.dip2px(context, 20), viewHeight * 15 / 17 + 10 + smallTextHeight, smallTextPaint);


        if (homeLines.size() > 0) {
            // Rows are spread over 7/17 of the height, less one icon and 10dp. A single row is
            // divided by one instead of zero.
            int gap = (viewHeight * 7 / 17 - iconSize - ScreenUtils.dip2px(context, 10)) / Math.max(1, homeLines.size() - 1);
            // For viewHeight 1700, a 90px icon, 30px for 10dp and four rows, gap is (700 - 90 -
            // 30) / 3 = 193, so row tops fall at 100, 293, 486 and 679.
            for (int k = 0; k < homeLines.size(); k++) {
                List<MatchLineupPerson> persons = homeLines.get(k).sortedPersons;
                // Column slots depend on the row's size. Size 2 uses the middle two of four even
                // slots and other even sizes start at the first even slot. Size 1 uses the centre
                // of five odd slots, size 3 the middle three, and 5 or more start at the first odd
                // slot.
                if (persons.size() % 2 == 0) {
                    if (persons.size() / 2 == 1) {
                        for (int i = 0; i < persons.size(); i++) {
                            // With rowGap 260, leftOffset 150 and a 90px icon, two icons are
                            // centred at 410 and 670, symmetric about 540 on a 1080px view.
                            drawPerson(canvas, homeBitmap, leftOffset - (iconSize / 2) + rowGap * (i + 1), viewHeight / 17 + k * gap, smallTextPaint, persons.get(i));
                        }
                    } else {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, homeBitmap, leftOffset + rowGap * i - (iconSize / 2), viewHeight / 17 + k * gap, smallTextPaint, persons.get(i));
                        }
                    }
                } else {
                    if (persons.size() / 2 == 0) {
                        for (int i = 0; i < persons.size(); i++) {
                            // A lone player is centred at topOffset + 2 * horizontalGap, which is
                            // 105 + 434 = 539 with the numbers above.
                            drawPerson(canvas, homeBitmap, topOffset - iconSize / 2 + horizontalGap * (i + 2), viewHeight / 17 + k * gap, smallTextPaint, persons.get(i));
                        }
                    } else if (persons.size() / 2 == 1) {
                        for (int i = 0; i < persons.size(); i++) {
                            // Three players are centred on slots 1 to 3, at 322, 539 and 756 with
                            // the numbers above.
                            drawPerson(canvas, homeBitmap, topOffset - iconSize / 2 + horizontalGap * (i + 1), viewHeight / 17 + k * gap, smallTextPaint, persons.get(i));
                        }
                    } else {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, homeBitmap, topOffset + horizontalGap * i - iconSize / 2, viewHeight / 17 + k * gap, smallTextPaint, persons.get(i));
                        }
                    }

                }
            }
        }
        if (awayLines.size() > 0) {
            // k counts from 1 because y is the icon's top edge measured up from the bottom, so the
            // keeper row's top sits one gap above 16/17 of the height. This side leaves 20dp
            // instead of 10dp, and a single row is again divided by one instead of zero.
            int gap = (viewHeight * 7 / 17 - iconSize - ScreenUtils.dip2px(context, 20)) / Math.max(1, awayLines.size() - 1);
            // With viewHeight 1700, a 90px icon, 60px for 20dp and four rows, gap is 183. Row tops
            // run from 1417 for the keeper row up to 868.
            for (int k = 1; k < awayLines.size() + 1; k++) {
                List<MatchLineupPerson> persons = awayLines.get(k - 1).sortedPersons;
                // Column slots follow the same size rules as for the home team.
                if (persons.size() % 2 == 0) {
                    if (persons.size() / 2 == 1) {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, awayBitmap, leftOffset - iconSize / 2 + rowGap * (i + 1), viewHeight - (viewHeight / 17 + k * gap), smallTextPaint, persons.get(i));
                        }
                    } else {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, awayBitmap, leftOffset + rowGap * i - iconSize / 2, viewHeight - (viewHeight / 17 + k * gap), smallTextPaint, persons.get(i));
                        }
                    }
                } else {
                    if (persons.size() / 2 == 0) {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, awayBitmap, topOffset - iconSize / 2 + horizontalGap * (i + 2), viewHeight - (viewHeight / 17 + k * gap), smallTextPaint, persons.get(i));
                        }
                    } else if (persons.size() / 2 == 1) {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, awayBitmap, topOffset - iconSize / 2 + horizontalGap * (i + 1), viewHeight - (viewHeight / 17 + k * gap), smallTextPaint, persons.get(i));
                        }
                    } else {
                        for (int i = 0; i < persons.size(); i++) {
                            drawPerson(canvas, awayBitmap, topOffset + horizontalGap * i - iconSize / 2, viewHeight - (viewHeight / 17 + k * gap), smallTextPaint, persons.get(i));
                        }
                    }

                }
            }
        }
        pendingLayout = false;
    }
}
