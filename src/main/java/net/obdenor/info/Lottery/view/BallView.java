/*
 * Custom-drawn grid of numbered balls that the user toggles by tapping. The constructor reads the
 * ball count and column count from XML attributes and builds one BallItem per ball, numbered from
 * 1 in row-major order. initPaints must then supply colors, sizes and the callback before the view
 * is measured, drawn or touched. onMeasure derives a square ball size from the view width. onDraw
 * places and paints each ball and stores its bounds on the item, and onTouchEvent hit-tests those
 * stored bounds. The callback may reject any change, and an optional miss row under each ball
 * shows per-number text.
 */
package net.obdenor.info.Lottery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sobot.chat.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.callback.BallCallBack;
import net.obdenor.info.Lottery.model.BallItem;
import net.obdenor.info.R;

public class BallView extends View {

    private Paint ballFillPaint;
    private Paint selectedBallPaint;
    private Paint normalTextPaint;
    private Paint selectedTextPaint;
    private Paint missTextPaint;
    private Paint borderPaint;

    private int ballCount;
    private List<BallItem> ballItems;
    private int columns;
    private int rowCount;
    private int ballSpacing;
    private int ballWidth;
    private int ballHeight;
    private int textHeight;

    private int missTextHeight;
    private int missRowHeight;
    private int borderWidth;
    private BallCallBack callBack;
    private int playType;
    private Context context;
    private boolean showMiss = false;
    private int pressedIndex;

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.custom);
        if (array != null) {
            int count = array.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = array.getIndex(i);
                // attribute indices within R.styleable.custom
                if (index == 2) {
                    columns = array.getInt(index, 0);
                } else if (index == 0) {
                    ballCount = array.getInt(index, 0);
                }
            }
            array.recycle();
            ballItems = new ArrayList<>();
            // Ceiling division of balls by columns; columns must be nonzero or this throws. E.g.
            // 35 balls in 7 columns give 5 rows, and 12 balls give 2.
            rowCount = ballCount % columns == 0? (ballCount/columns):(ballCount/columns) + 1;
            for (int i = 0; i < ballCount; i++) {
                BallItem ball = new BallItem();
                int line = (0+i)/columns + 1;
                int row = 0;
                if ((columns + i + 1) % columns == 0) {
                    row = columns;
                } else {
                    row = (columns + i + 1) % columns;
                }
                ball.setLine(line);
                ball.setRow(row);
                ball.setNum(row + columns * (line - 1));
                ball.setSelect(false);
                ballItems.add(ball);
            }
        }
    }

    private void clearSelection() {
        for (int i = 0; i < ballItems.size(); i++) {
            ballItems.get(i).setSelect(false);
        }
    }

    /**
     * Must run before the first measure: ballSpacing and the text heights used by onMeasure and
     * onDraw are set only here, and callBack is used by every selection change. The four colors
     * are used as given, while the miss and border colors come from resources.
     */
    public void initPaints(int ballColor, int ballSelectendColor, int textColor, int textSelectedColor, int playType, BallCallBack callBack) {
        this.callBack = callBack;
        this.playType = playType;
        ballFillPaint = new Paint();
        ballFillPaint.setColor(ballColor);
        ballFillPaint.setTextSize(ScreenUtils.dip2px(context, 15f));
        selectedBallPaint = new Paint();
        selectedBallPaint.setColor(ballSelectendColor);
        selectedBallPaint.setTextSize(ScreenUtils.dip2px(context, 15f));
        normalTextPaint = new Paint();
        normalTextPaint.setColor(textColor);
        normalTextPaint.setTextSize(ScreenUtils.dip2px(context, 15f));
        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(textSelectedColor);
        selectedTextPaint.setTextSize(ScreenUtils.dip2px(context, 15f));
        missTextPaint = new Paint();
        missTextPaint.setColor(context.getResources().getColor(com.jalmevia.selltool.R.color.white_30));
        missTextPaint.setTextSize(ScreenUtils.dip2px(context, 14f));
        borderPaint = new Paint();
        borderPaint.setColor(context.getResources().getColor(com.jalmevia.selltool.R.color.secondary_text));
        borderPaint.setTextSize(ScreenUtils.dip2px(context, 14f));
        Rect bounds = new Rect();
        String text = "text";
        // The height of the sample string's bounds is used to center the numbers vertically on
        // each ball.
        normalTextPaint.getTextBounds(text, 0, text.length(), bounds);
        textHeight = bounds.height();
        ballSpacing = ScreenUtils.dip2px(context, 15f);

        borderWidth = ScreenUtils.dip2px(context, 0.5f);

        missTextPaint.getTextBounds(text, 0, text.length(), bounds);
        missTextHeight = bounds.height();
        missRowHeight = missTextHeight + ScreenUtils.dip2px(context, 5f);
    }

    /**
     * Copies the select flag from each given item onto the ball with the same number; numbers not
     * in this view are ignored. With clearAll every ball is deselected first, so the given list
     * becomes the whole selection.
     */
    public void updateSelection(List<BallItem> balls, boolean clearAll) {
        if(clearAll)clearSelection();
        if (balls != null) {
            for (int i = 0; i < balls.size(); i++) {
                for (int j = 0; j < ballItems.size(); j++) {
                    BallItem current = ballItems.get(j);
                    BallItem update = balls.get(i);
                    if (current.getNum() == update.getNum()) {
                        current.setSelect(update.isSelect());
                    }
                }
            }
        }
        // The callback is told with a null item, and its return value is ignored here, unlike on a
        // tap.
        callBack.acceptBall(playType, null);
        invalidate();
    }

    public List<BallItem> getBallData() {
        return ballItems;
    }

    /**
     * Positions are recomputed on each draw and written to the items, so hit testing in
     * onTouchEvent works only after a first draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < ballItems.size(); i++) {
            BallItem item = ballItems.get(i);
            int startY = 0;
            if(showMiss) {
                // Each grid row takes one ball height plus one spacing, plus a miss row when
                // shown; the leading spacing acts as the top margin.
                startY = (item.getLine() - 1) * (ballHeight + ballSpacing + missRowHeight) + ballSpacing;
            }else{
                startY = (item.getLine() - 1) * (ballHeight + ballSpacing) + ballSpacing;
            }
            // Spacings and balls alternate, starting with a spacing. With width 1080px, spacing
            // 45px and 7 columns, ballWidth is (1080 - 45 * 8) / 7 = 102, so column 3 starts at
            // 102 * 2 + 45 * 3 = 339.
            int startX = ballWidth * (item.getRow() - 1) + ballSpacing * item.getRow();
            item.setPositionX_Start(startX);
            item.setPositionX_Stop(startX + ballWidth);
            item.setPositionY_Start(startY);
            item.setPositionY_Stop(startY + ballHeight);
            int offsetY = startY + (ballHeight + textHeight)/2;
            String ballNum = item.getNum() < 10 ? "0" + item.getNum() : "" + item.getNum();
            if (item.isSelect()) {
                canvas.drawCircle(startX+(ballWidth/2), startY + (ballWidth/2), ballWidth/2, selectedBallPaint);
                float offsetX = selectedTextPaint.measureText(ballNum);
                canvas.drawText(ballNum, startX + (ballWidth - offsetX)/2, offsetY, selectedTextPaint);
            } else {
                // An unselected ball is a border-colored circle borderWidth larger, with the fill
                // circle drawn over it, which leaves a thin ring.
                canvas.drawCircle(startX+(ballWidth/2), startY + (ballWidth/2), ballWidth/2 + borderWidth, borderPaint);
                canvas.drawCircle(startX+(ballWidth/2), startY + (ballWidth/2), ballWidth/2, ballFillPaint);
                float offsetX = normalTextPaint.measureText(ballNum);
                canvas.drawText(ballNum, startX + (ballWidth - offsetX)/2, offsetY, normalTextPaint);
            }
            if(showMiss){
                String missNum = item.getMissNum();
                if(missNum != null) {
                    float widthText = missTextPaint.measureText(missNum);
                    // The miss text baseline sits in the band below the ball, centered over the
                    // miss row plus the spacing after it.
                    int missOffsetY = startY + ballHeight + (missRowHeight + ballSpacing + missTextHeight)/2;
                    canvas.drawText(missNum, startX + (ballWidth - widthText)/2, missOffsetY, missTextPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置图形区域
        ballHeight = ballWidth = (getMeasuredWidth() - ballSpacing * (columns + 1))/columns;
        int viewHeight = (ballHeight + ballSpacing)* rowCount + ballSpacing;
        if(showMiss){
            viewHeight += rowCount * missRowHeight;
        }
        setMeasuredDimension(getMeasuredWidth(), viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // ACTION_DOWN only records which ball is under the finger, or -1 for none; returning true
        // here is what lets the view receive the later ACTION_UP.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            pressedIndex = -1;
            for(int i = 0; i<ballItems.size(); i++){
                BallItem item = ballItems.get(i);
                if(x > item.getPositionX_Start() && x < item.getPositionX_Stop() && y > item.getPositionY_Start() && y < item.getPositionY_Stop()){
                    pressedIndex = i;
                    break;
                }
            }
            return true;
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            for(int i = 0; i<ballItems.size(); i++){
                BallItem item = ballItems.get(i);
                if(x > item.getPositionX_Start() && x < item.getPositionX_Stop() && y > item.getPositionY_Start() && y < item.getPositionY_Stop()){
                    // A toggle happens only when the finger lifts on the same ball it went down
                    // on. The flag flips first so the callback sees the new state; if the callback
                    // returns false the flag is restored and nothing is redrawn.
                    if(pressedIndex == i){
                        boolean isSelect = item.isSelect();
                        item.setSelect(!isSelect);
                        if (callBack.acceptBall(playType, item)) {
                            invalidate();
                        } else {
                            item.setSelect(isSelect);
                        }
                    }
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Copies miss text onto the balls with matching numbers; the list must not be null.
     */
    public void setMissNum(List<BallItem> missBalls) {
        for (int i = 0; i < missBalls.size(); i++) {
            for (int j = 0; j < ballItems.size(); j++) {
                BallItem missBall = ballItems.get(j);
                BallItem faultBall = missBalls.get(i);
                if (missBall.getNum() == faultBall.getNum()) {
                    missBall.setMissNum(faultBall.getMissNum());
                }
            }
        }
        invalidate();
    }

    public void setMissSwitch(boolean isChecked) {
        showMiss = isChecked;
        // Calls requestLayout rather than only invalidate, because showing the miss rows changes
        // the measured height.
        requestLayout();
    }
}
