package net.obdenor.info.Lottery.trend.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import net.obdenor.info.Lottery.trend.data.TrendData;

/**
 * Super Lotto (大乐透) trend chart of one zone: chart type 0 the front numbers 01-35, type 1 the
 * back numbers 01-12. Rows are TrendData with type "row" (pid = issue, red/blue = the front/back
 * miss counts, comma-joined, 0 = drawn in that issue) followed by the statistics rows "avg",
 * "dis", "mmv" and "mlv". A drawn number shows as a ball, a miss count as text when misses are
 * shown. The bottom row holds a ball per number to pick numbers (when selectable).
 */
public class DDTrendChart extends ATrendChart {

    /**
     * The picked front and back numbers after each change.
     */
    public interface ISelectedChangeListener {
        void onSelectedChange(TreeSet<Integer> front, TreeSet<Integer> back);
    }

    private ArrayList<TrendData> rows = new ArrayList<>();
    private String count;
    private int chartType;
    private boolean showMiss = true;
    private boolean selectable;
    private boolean pickPressed;
    private ISelectedChangeListener selectedChangeListener;
    private final TreeSet<Integer> frontSelected = new TreeSet<>();
    private final TreeSet<Integer> backSelected = new TreeSet<>();
    private final Rect cell = new Rect();

    public DDTrendChart(Context context, LottoTrendView trendView) {
        super(context, trendView);
        // Nothing to build until setData brings rows.
        enabled = false;
    }

    /**
     * Shows rows for the given number of issues (count, e.g. "50") as chart type 0 (front zone) or
     * 1 (back zone).
     */
    public void setData(String count, ArrayList<TrendData> rows, int chartType) {
        this.count = count;
        this.rows = rows == null ? new ArrayList<TrendData>() : rows;
        this.chartType = chartType;
        enabled = !this.rows.isEmpty();
        trendView.rebuild();
    }

    /**
     * Whether miss counts are written in the cells of undrawn numbers.
     */
    public void setShowMiss(boolean showMiss) {
        if (this.showMiss != showMiss) {
            this.showMiss = showMiss;
            if (ready) {
                buildPictures();
                trendView.invalidate();
            }
        }
    }

    public void setScrollable(boolean scrollable) {
        trendView.setScrollEnabled(scrollable);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedChangeListener(ISelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }

    @Override
    protected CharSequence getTitle() {
        return null;
    }

    private int columns() {
        return chartType == 1 ? 12 : 35;
    }

    private boolean isBack() {
        return chartType == 1;
    }

    private TreeSet<Integer> selected() {
        return isBack() ? backSelected : frontSelected;
    }

    private String[] values(TrendData row) {
        String text = isBack() ? row.getBlue() : row.getRed();
        return text == null ? new String[0] : text.split(",");
    }

    /**
     * Background and text colour of a row: alternating for issues, fixed per statistics row.
     */
    private int[] rowColors(int index) {
        String type = rows.get(index).getType();
        if ("avg".equals(type)) {
            return new int[]{avgMissBgColor, avgMissColor};
        } else if ("dis".equals(type)) {
            return new int[]{oddLineBgColor, params1Color};
        } else if ("mmv".equals(type)) {
            return new int[]{oddLineBgColor, params2Color};
        } else if ("mlv".equals(type)) {
            return new int[]{maxStreakBgColor, maxStreakColor};
        }
        return new int[]{index % 2 == 0 ? evenRowColor : oddRowColor, contentMissColor};
    }

    private static String rowLabel(TrendData row) {
        String type = row.getType();
        if ("avg".equals(type)) {
            return "平均遗漏";
        } else if ("dis".equals(type)) {
            return "出现次数";
        } else if ("mmv".equals(type)) {
            return "最大遗漏";
        } else if ("mlv".equals(type)) {
            return "最大连出";
        }
        return row.getPid();
    }

    private void text(Canvas canvas, String text, int color, int size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
        drawText(text, canvas, cell, paint);
    }

    private void ball(Canvas canvas, int fill, boolean filled) {
        float radius = Math.min(ballRadius, Math.min(cell.width(), cell.height()) / 2f - 1);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(filled ? fill : xBallStrokeColor);
        canvas.drawCircle(cell.exactCenterX(), cell.exactCenterY(), radius, paint);
    }

    private void line(Canvas canvas, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dividerColor);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    /**
     * Fills a picture's own area. drawColor would fill the whole clip of the canvas the picture is
     * later played back on, covering the other parts of the chart.
     */
    private void fill(Canvas canvas, int color, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);
    }

    private static String number(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    /**
     * Top axis with the numbers, and the corner above the issue column.
     */
    @Override
    protected void buildHeader() {
        int n = columns();
        Canvas canvas = topPicture.beginRecording(n * xItemWidth, xItemHeight);
        fill(canvas, xTitleBgColor, n * xItemWidth, xItemHeight);
        for (int i = 0; i < n; i++) {
            cell.set(i * xItemWidth, 0, (i + 1) * xItemWidth, xItemHeight);
            text(canvas, number(i + 1), isBack() ? blueTextColor : redTextColor, xTextSize);
            line(canvas, cell.right, 0, cell.right, xItemHeight);
        }
        line(canvas, 0, xItemHeight - 1, n * xItemWidth, xItemHeight - 1);
        topPicture.endRecording();

        canvas = cornerPicture.beginRecording(yItemWidth, xItemHeight);
        fill(canvas, xTitleBgColor, yItemWidth, xItemHeight);
        cell.set(0, 0, yItemWidth, xItemHeight);
        text(canvas, count == null ? "期号" : "期号(" + count + ")", titleColor, cornerTextSize);
        line(canvas, yItemWidth - 1, 0, yItemWidth - 1, xItemHeight);
        line(canvas, 0, xItemHeight - 1, yItemWidth, xItemHeight - 1);
        cornerPicture.endRecording();
    }

    /**
     * Bottom row of pick balls, and its label.
     */
    @Override
    protected void buildFooter() {
        int n = columns();
        TreeSet<Integer> picked = selected();
        int fill = isBack() ? xBallBlueColor : xBallRedColor;
        Canvas canvas = bottomPicture.beginRecording(n * xItemWidth, xItemHeight);
        fill(canvas, whiteColor, n * xItemWidth, xItemHeight);
        line(canvas, 0, 0, n * xItemWidth, 0);
        for (int i = 0; i < n; i++) {
            cell.set(i * xItemWidth, 0, (i + 1) * xItemWidth, xItemHeight);
            boolean on = picked.contains(i + 1);
            ball(canvas, fill, on);
            text(canvas, number(i + 1), on ? whiteColor : (isBack() ? blueTextColor : redTextColor), contentTextSize);
        }
        bottomPicture.endRecording();

        canvas = footerPicture.beginRecording(yItemWidth, xItemHeight);
        fill(canvas, whiteColor, yItemWidth, xItemHeight);
        line(canvas, 0, 0, yItemWidth, 0);
        line(canvas, yItemWidth - 1, 0, yItemWidth - 1, xItemHeight);
        cell.set(0, 0, yItemWidth, xItemHeight);
        text(canvas, selectable ? "选号" : "", titleColor, cornerTextSize);
        footerPicture.endRecording();
    }

    /**
     * Left axis: the issue of each row, or the name of a statistics row.
     */
    @Override
    protected void buildIndex() {
        Canvas canvas = leftPicture.beginRecording(yItemWidth, rows.size() * yItemHeight);
        for (int r = 0; r < rows.size(); r++) {
            int[] colors = rowColors(r);
            cell.set(0, r * yItemHeight, yItemWidth, (r + 1) * yItemHeight);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[0]);
            canvas.drawRect(cell, paint);
            text(canvas, rowLabel(rows.get(r)), "row".equals(rows.get(r).getType()) ? issueTextColor : colors[1], yTextSize);
            line(canvas, 0, cell.bottom - 1, yItemWidth, cell.bottom - 1);
        }
        line(canvas, yItemWidth - 1, 0, yItemWidth - 1, rows.size() * yItemHeight);
        leftPicture.endRecording();
    }

    /**
     * The grid: balls for drawn numbers, miss counts (when shown) and the statistics values.
     */
    @Override
    protected void buildPictures() {
        int n = columns();
        int ballColor = isBack() ? blueColor : redColor;
        Canvas canvas = contentPicture.beginRecording(n * xItemWidth, rows.size() * yItemHeight);
        for (int r = 0; r < rows.size(); r++) {
            TrendData row = rows.get(r);
            int[] colors = rowColors(r);
            boolean issue = "row".equals(row.getType());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[0]);
            canvas.drawRect(0, r * yItemHeight, n * xItemWidth, (r + 1) * yItemHeight, paint);
            String[] values = values(row);
            for (int i = 0; i < n && i < values.length; i++) {
                String value = values[i].trim();
                cell.set(i * xItemWidth, r * yItemHeight, (i + 1) * xItemWidth, (r + 1) * yItemHeight);
                if (issue && "0".equals(value)) {
                    ball(canvas, ballColor, true);
                    text(canvas, number(i + 1), whiteColor, contentTextSize);
                } else if (!issue || showMiss) {
                    text(canvas, value, colors[1], contentTextSize);
                }
            }
            line(canvas, 0, (r + 1) * yItemHeight - 1, n * xItemWidth, (r + 1) * yItemHeight - 1);
        }
        for (int i = 1; i <= n; i++) {
            line(canvas, i * xItemWidth - 1, 0, i * xItemWidth - 1, rows.size() * yItemHeight);
        }
        contentPicture.endRecording();
    }

    /**
     * Takes a touch that starts on the pick row (right of the left axis) when selectable.
     */
    @Override
    public boolean onTouchStart(MotionEvent event, float x, float y, int offsetX, int offsetY, float scale) {
        pickPressed = selectable && onPickRow(x, y, scale);
        return pickPressed;
    }

    /**
     * A tap on the pick row toggles the number under it and reports the picked numbers.
     */
    @Override
    public boolean onTouchEnd(MotionEvent event, float x, float y, int offsetX, int offsetY, float scale) {
        if (!pickPressed || !onPickRow(x, y, scale)) {
            pickPressed = false;
            return false;
        }
        pickPressed = false;
        int column = (int) Math.floor((x - offsetX) / (xItemWidth * scale));
        if (column < 0 || column >= columns()) {
            return false;
        }
        TreeSet<Integer> picked = selected();
        if (!picked.remove(column + 1)) {
            picked.add(column + 1);
        }
        buildFooter();
        trendView.invalidate();
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChange(frontSelected, backSelected);
        }
        return true;
    }

    private boolean onPickRow(float x, float y, float scale) {
        return y >= trendView.getHeight() - bottomPicture.getHeight() * scale
                && x >= leftPicture.getWidth() * scale;
    }
}
