/*
 * Base for a scrollable, zoomable trend chart that splits its image into six recorded Pictures:
 * the main grid, top and left axes, a bottom band, a top-left corner and a bottom-left footer.
 * setup runs the subclass build hooks and marks the chart ready. layout derives overflow flags,
 * offset limits and a raised minimum scale from the recorded picture sizes. draw does nothing
 * until the chart is ready, then stretches each picture into its rectangle at the current scale
 * and offsets. The paint, bounds rect and state arrays are reused across calls, and the arrays are
 * handed to callers by reference.
 */
package net.obdenor.info.Lottery.trend.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import net.obdenor.info.Lottery.trend.interfaces.ITrendChart;
import net.obdenor.info.app.CommonApp;

/**
 * 生成走势图
 */
public abstract class ATrendChart implements ITrendChart {

    protected boolean enabled = true;
    /**
     * Index 0 is horizontal and 1 is vertical; both are rewritten on every layout call.
     */
    protected boolean[] overflow = {false, false};
    /**
     * 显示模式，为1时左侧加宽
     */
    protected int mode = 0;
    /**
     * 走势主画布
     */
    protected final Picture contentPicture;
    /**
     * 左下角统计画布
     */
    protected final Picture footerPicture;
    /**
     * 左上角的悬浮标题
     */
    protected final Picture cornerPicture;
    /**
     * 底部画布
     */
    protected final Picture bottomPicture;
    /**
     * 顶部坐标轴画布
     */
    protected final Picture topPicture;
    /**
     * 左侧坐标轴画布
     */
    protected final Picture leftPicture;
    /**
     * 画图的工具
     */
    protected Rect bounds = new Rect();
    /**
     * Receives the redraw and relayout requests from setExpanded.
     */
    protected LottoTrendView trendView;
    /**
     * 缩放参数，0:最小缩放，1:最大缩放
     */
    protected float[] scales = new float[]{0.1f, 2f};
    /**
     * 偏移参数，0、1:横向，2、3:纵向
     */
    protected int[] offsets = new int[4];
    /**
     * Set only at the end of setup, after all four build hooks have run; draw checks it through
     * isReady, so nothing is drawn before then.
     */
    protected boolean ready = false;
    /**
     * 画笔
     */
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true, draw makes the left axis and the main grid taller by four item rows plus 7dp.
     */
    private boolean expanded = false;
    /**
     * 绘制多样式文本用的画笔
     */
    protected TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    final float maxScale = 2.0F;

    final float minScale = 0.1F;

    final float halfScale = 0.5F;

    final int gridColumns = 4;

    final int gridRows = 3;

    final int gridStep = 2;

    final int gridSpan = 4;

    /**
     * All of these colors and the dimensions below are read from resources once, in the
     * constructor.
     */
    protected int titleColor, oddRowColor, evenRowColor, oddLineBgColor, redColor, blueColor, xBallRedColor,
            xBallBlueColor, xBallStrokeColor, redTextColor, blueTextColor, blueBgColor, avgMissColor,
            avgMissBgColor, redAccentColor, maxStreakColor, maxStreakBgColor, dividerColor;

    protected int xTitleBgColor, issueTextColor, contentMissColor, params0Color, params1Color,
            params2Color, params3Color, predColor;

    /**
     * X轴坐标的每一项宽度
     */
    protected int xItemWidth, whiteColor, xItemNameWidth;

    /**
     * X轴坐标的每一项高度
     */
    protected int xItemHeight;

    /**
     * Y轴坐标的每一项宽度
     */
    protected int yItemWidth;

    /**
     * Y轴坐标的每一项高度
     */
    protected int yItemHeight;
    protected int xTextSize, yTextSize, contentTextSize, cornerTextSize, ballRadius, sulcusWidth, sulcusHeight,
            sulcusBottom;

    /**
     * Creates all six Pictures before anything else, so the final picture fields are never null
     * even before the build hooks record into them.
     */
    public ATrendChart(Context context, LottoTrendView trendView) {
        this.contentPicture = new Picture();
        this.footerPicture = new Picture();
        this.cornerPicture = new Picture();
        this.bottomPicture = new Picture();
        this.topPicture = new Picture();
        this.leftPicture = new Picture();
        this.trendView = trendView;
        // Passes false for this view, since nothing has been built yet.
        LottoTrendView.setChartReady(trendView, false);
        Resources resources = context.getResources();
        titleColor = resources.getColor(R.color.lottery_title_color);
        oddRowColor = resources.getColor(R.color.trend_list_odd);
        evenRowColor = resources.getColor(R.color.trend_list_even);
        oddLineBgColor = resources.getColor(R.color.trend_line_odd_bg);
        redColor = resources.getColor(R.color.red);
        blueColor = resources.getColor(R.color.blue);
        xBallRedColor = resources.getColor(R.color.trend_x_ball_red);
        xBallBlueColor = resources.getColor(R.color.blue);
        xBallStrokeColor = resources.getColor(R.color.trend_x_ball_stroke);
        redTextColor = resources.getColor(R.color.red);
        blueTextColor = resources.getColor(R.color.blue);
        blueBgColor = resources.getColor(R.color.blue);
        avgMissColor = resources.getColor(R.color.trend_avg_yilou_color);
        avgMissBgColor = resources.getColor(R.color.trend_avg_yilou_bg);
        redAccentColor = resources.getColor(R.color.red);
        maxStreakColor = resources.getColor(R.color.trend_max_lianchu_color);
        maxStreakBgColor = resources.getColor(R.color.trend_max_lianchu_bg);
        dividerColor = resources.getColor(R.color.trend_divider);
        xTitleBgColor = resources.getColor(R.color.trend_xtitle_bg);
        issueTextColor = resources.getColor(R.color.trend_qihao_text);
        contentMissColor = resources.getColor(R.color.trend_content_yilou);
        params0Color = resources.getColor(R.color.trend_params0);
        params1Color = resources.getColor(R.color.trend_params1);
        params2Color = resources.getColor(R.color.trend_params2);
        params3Color = resources.getColor(R.color.trend_params3);
        predColor = resources.getColor(R.color.trend_pred);
        xItemWidth = resources.getDimensionPixelSize(R.dimen.trend_x_item_width);
        whiteColor = resources.getColor(R.color.white);
        xItemNameWidth = resources.getDimensionPixelSize(R.dimen.trend_x_item_name_width);
        xItemHeight = resources.getDimensionPixelSize(R.dimen.trend_x_item_height);
        yItemWidth = resources.getDimensionPixelSize(R.dimen.trend_y_item_width);
        yItemHeight = resources.getDimensionPixelSize(R.dimen.trend_y_item_height);
        xTextSize = resources.getDimensionPixelSize(R.dimen.trend_x_text_size);
        yTextSize = resources.getDimensionPixelSize(R.dimen.trend_y_text_size);
        contentTextSize = resources.getDimensionPixelSize(R.dimen.trend_content_text_size);
        cornerTextSize = resources.getDimensionPixelSize(R.dimen.trend_corner_text_size);
        ballRadius = resources.getDimensionPixelSize(R.dimen.trend_ball_radius);
        sulcusWidth = resources.getDimensionPixelSize(R.dimen.trend_sulcus_width);
        sulcusHeight = resources.getDimensionPixelSize(R.dimen.trend_sulcus_height);
        sulcusBottom = resources.getDimensionPixelSize(R.dimen.trend_sulcus_bottom);
        timeHeight = resources.getDimensionPixelSize(R.dimen.trend_time_height);
    }

    protected abstract void buildHeader();

    protected abstract void buildFooter();

    protected abstract void buildIndex();

    protected abstract void buildPictures();

    /**
     * 获取标题，为null时不显示标题栏
     */
    protected abstract CharSequence getTitle();

    /**
     * Styled text is drawn with a StaticLayout whose wrap width is the bounds width; plain Strings
     * go through drawText instead.
     */
    protected void drawCharSequence(CharSequence str, Canvas canvas, Rect bounds, Paint paint) {
        if (TextUtils.isEmpty(str))
            return;
        if (str instanceof String)
            drawText(str.toString(), canvas, bounds, paint);
        else {
            // The StaticLayout measures with textPaint, so it copies the caller's text size; no
            // other paint setting is carried over.
            textPaint.setTextSize(paint.getTextSize());
            StaticLayout sl = new StaticLayout(str, textPaint, bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // x centers the measured text width on the bounds, and y places the line's font height
            // centered vertically; the pair becomes the layout's top-left origin.
            float x = bounds.centerX() - paint.measureText(str, 0, str.length()) / 2f, y = (bounds.bottom - bounds.top
                    - fm.bottom + fm.top) / 2f + bounds.top;
            canvas.save();
            canvas.translate(x, y);
            sl.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws one line of text vertically centered in bounds; horizontal centering depends on the
     * paint being aligned to CENTER, because the x passed to drawText is the bounds' centerX.
     */
    protected void drawText(String str, Canvas canvas, Rect bounds, Paint paint) {
        if (TextUtils.isEmpty(str))
            return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline example: bounds top 0 and bottom 40, fm.top -20 and fm.bottom 5 give a 25px
        // text height; (40 - 25) / 2 = 7.5, and subtracting fm.top puts the baseline at 27.5.
        canvas.drawText(str, bounds.centerX(),
                bounds.top + (bounds.bottom - bounds.top - fm.bottom + fm.top) / 2f - fm.top, paint);
    }

    /**
     * Changes the shared paint's color, style and text size, and these stay in effect for later
     * callers.
     */
    private void drawTitle(Canvas canvas, Rect bounds, float scale) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, paint);
        paint.setColor(dividerColor);
        // The divider line sits one pixel below the top edge of the title band.
        canvas.drawLine(0, bounds.top + 1, bounds.right, bounds.top + 1, paint);
        paint.setColor(titleColor);
        paint.setTextSize(contentTextSize * scale);
        drawCharSequence(getTitle(), canvas, bounds, paint);
    }

    @Override
    public void layout(float scale, int screenWidth, int screenHeight) {
        if (leftPicture != null && topPicture != null && bottomPicture != null) {
            int leftWidth = leftPicture.getWidth(), leftHeight = leftPicture.getHeight(), topWidth = topPicture
                    .getWidth(), topHeight = topPicture.getHeight(), bottomHeight = bottomPicture
                    .getHeight();
            // This local shadows the field; it is null when getTitle returns null, so no title
            // band height is reserved.
            Integer timeHeight = (getTitle() == null) ? null : this.timeHeight;
            // Example at scale 1: top 100, bottom 50 and left 1850 total 2000 > 1000, so vertical
            // overflow is true.
            overflow[1] = (topHeight + bottomHeight + leftHeight) * scale > screenHeight;
            // This is the offsetY at which the bottom of the left picture meets the top of the
            // title band; with the numbers above and a 40px title band, 1000 - 1940 gives -940.
            offsets[2] = (int) (screenHeight - (bottomHeight + leftHeight + (timeHeight == null ? 0
                    : timeHeight))
                    * scale);
            // The offsetY that puts the top of the content just under the top axis.
            offsets[3] = (int) (topHeight * scale);
            // 最小缩放，保证主图内容全部显示
            float temp = screenHeight * 1f / (topHeight + bottomHeight + leftHeight);
            // scales[0] is only ever raised, never lowered, so it keeps the largest ratio seen
            // across layout calls; 1000 / 2000 gives 0.5, up from 0.1.
            if (temp > scales[0]) {
                scales[0] = temp;
            }
            // Horizontal counterpart: offsets[0] aligns the right edge of the top axis with the
            // screen edge, and offsets[1] starts the content just right of the left axis.
            overflow[0] = (leftWidth + topWidth) * scale > screenWidth;
            offsets[0] = (int) (screenWidth - topWidth * scale);
            offsets[1] = (int) (leftWidth * scale);
            // 最小缩放，保证主图内容全部显示
            temp = screenWidth * 1f / (leftWidth + topWidth);
            // The final minimum is the larger of the height and width fit ratios; for example,
            // screen 1080 over widths 120 + 2040 gives 0.5.
            if (temp > scales[0]) {
                scales[0] = temp;
            }
        }
    }

    @Override
    public void setup(Context context, int screenWidth, int screenHeight, float scale) {
        // A zero size returns before any build, so ready stays false and draw keeps skipping.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        long l = System.currentTimeMillis();
        // The hooks run in this fixed order, and each is expected to record into the picture
        // fields that layout and draw read later.
        this.buildHeader();
        this.buildFooter();
        this.buildIndex();
        this.buildPictures();
        ready = true;
    }

    @Override
    public void draw(Canvas canvas, int offsetX, int offsetY, int screenWidth, int screenHeight, float scale) {
        if (screenWidth > 0 && screenHeight > 0 && isReady()) {
            CharSequence title = getTitle();
            int leftWidth = (int) (leftPicture.getWidth() * scale), leftHeight = (int) (leftPicture.getHeight() * scale), topWidth = (int) (topPicture
                    .getWidth() * scale), topHeight = (int) (topPicture.getHeight() * scale), bottomWidth = (int) (bottomPicture
                    .getWidth() * scale), bottomHeight = (int) (bottomPicture
                    .getHeight() * scale), contentWidth = (int) (contentPicture
                    .getWidth() * scale), contentHeight = (int) (contentPicture
                    .getHeight() * scale);
            // The extra height is added only here at draw time, not in layout, so the offset
            // limits do not include it.
            if (expanded) {
                // 展开时增加四行的高度
                leftHeight += xItemHeight * 4 + ScreenUtils.dip2px(CommonApp.getInstance(), 7);
                contentHeight += xItemHeight * 4 + ScreenUtils.dip2px(CommonApp.getInstance(), 7);
            }
            // Mode 1 widens only the drawn left column, by 5dp.
            if (mode == 1) {
                leftWidth += ScreenUtils.dip2px(CommonApp.getInstance(), 5);
            }
            // 主图只绘制在坐标轴之间的区域
            canvas.save();
            // The clip covers the area right of the left axis, below the top axis and above the
            // bottom band, so the content cannot paint over the axes while it scrolls.
            bounds.set(leftWidth, topHeight, screenWidth, screenHeight - bottomHeight);
            canvas.clipRect(bounds);
            bounds.set(offsetX, offsetY, (int) (offsetX + contentWidth), (int) (offsetY + contentHeight));
            // drawPicture stretches the picture to the target rect, and this is how scale is
            // applied to each recorded picture.
            canvas.drawPicture(contentPicture, bounds);
            canvas.restore();
            // The left axis follows only offsetY and the top and bottom bands follow only offsetX,
            // so each one stays aligned with the content along a single axis.
            bounds.set(0, offsetY, leftWidth, (int) (offsetY + leftHeight));
            canvas.drawPicture(leftPicture, bounds);
            bounds.set(offsetX, 0, (int) (offsetX + topWidth), topHeight);
            canvas.drawPicture(topPicture, bounds);
            bounds.set(offsetX, screenHeight - bottomHeight, (int) (offsetX + bottomWidth), screenHeight);
            canvas.drawPicture(bottomPicture, bounds);
            // Corner and footer are drawn after the scrolling bands, at fixed positions, so they
            // cover the bands' overlapping ends.
            bounds.set(0, 0, leftWidth, topHeight);
            canvas.drawPicture(cornerPicture, bounds);
            bounds.set(0, screenHeight - bottomHeight, leftWidth, screenHeight);
            canvas.drawPicture(footerPicture, bounds);
            if (title != null) {
                // The title band spans the full width directly above the bottom band, with a
                // height of timeHeight times scale, drawn over the content.
                bounds.set(0, screenHeight - bottomHeight - (int) (timeHeight * scale), screenWidth, screenHeight
                        - bottomHeight);
                drawTitle(canvas, bounds, scale);
            }
        }
    }

    /**
     * Invalidating forces a redraw that picks up the changed heights.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        trendView.invalidate();
        trendView.requestLayout();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onTouchStart(MotionEvent motionEvent, float x, float y, int offsetX, int offsetY, float scale) {
        // Touches are not handled by default, so false is returned and subclasses can override
        // this.
        return false;
    }

    @Override
    public boolean onTouchEnd(MotionEvent motionEvent, float x, float y, int offsetX, int offsetY, float scale) {
        return false;
    }

    @Override
    public boolean[] getOverflow() {
        // Returns the live array, so changes made by a caller affect this chart's state.
        return overflow;
    }

    @Override
    public float[] getScales() {
        return scales;
    }

    @Override
    public int[] getOffsets() {
        return offsets;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * 标题栏的高度
     **/
    private int timeHeight;
}
