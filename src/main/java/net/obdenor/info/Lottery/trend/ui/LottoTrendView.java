/*
 * Keeps the view-side state of a chart, namely its scale and x and y offsets, and passes that
 * state to the chart on each draw and touch. rebuild sets the chart up for the view size, clamps
 * scale to chart.getScales and places the offsets. Each gesture then changes scale or offsets,
 * clamps them to the ranges from chart.getOffsets and invalidates. Nothing is drawn or passed to
 * the chart as a touch until chartReady is true.
 */
package net.obdenor.info.Lottery.trend.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

/**
 * Hosts a trend chart: builds it for the view's size, draws it at the current offset and scale,
 * scrolls and flings it by drag, zooms it by pinch (within the chart's scales) and hands taps to
 * the chart.
 */
public class LottoTrendView extends View {

    private ATrendChart chart;
    private boolean chartReady;
    private boolean scrollEnabled = true;
    /**
     * True while the chart has accepted the current touch; a scroll or a zoom clears it, so
     * lifting the finger is not taken as a tap.
     */
    private boolean touchTaken;
    private float scale = 1f;
    /**
     * Screen position of the chart's origin in pixels, kept by clampOffsets within the ranges from
     * chart.getOffsets.
     */
    private int offsetX, offsetY;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public LottoTrendView(Context context) {
        this(context, null);
    }

    public LottoTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottoTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes GestureDetector report the later scroll and fling of this
                // touch.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollEnabled) {
                    return false;
                }
                touchTaken = false;
                offsetX -= (int) distanceX;
                offsetY -= (int) distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!scrollEnabled) {
                    return false;
                }
                int[] o = chart.getOffsets();
                // The fling is bounded by the same ranges as clampOffsets, so it stops at the
                // chart's edges.
                scroller.fling(offsetX, offsetY, (int) velocityX, (int) velocityY,
                        Math.min(o[0], o[1]), o[1], Math.min(o[2], o[3]), o[3]);
                postInvalidateOnAnimation();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] scales = chart.getScales();
                // The upper limit is never below scales[0], so an inverted pair fixes the scale at
                // scales[0]. With scales 0.5 and 2, a pinch factor of 2 applied to scale 1.5 gives
                // 2.
                float newScale = Math.max(scales[0], Math.min(Math.max(scales[0], scales[1]),
                        scale * detector.getScaleFactor()));
                if (newScale != scale) {
                    touchTaken = false;
                    // Keeps the chart point under the fingers in place.
                    float fx = detector.getFocusX(), fy = detector.getFocusY();
                    // With focus x 200, offsetX -100 and scale 1, chart x 300 lies under the
                    // fingers; at scale 2 offsetX becomes 200 - 600 = -400, which puts chart x 300
                    // at 200 again.
                    offsetX = (int) (fx - (fx - offsetX) / scale * newScale);
                    offsetY = (int) (fy - (fy - offsetY) / scale * newScale);
                    scale = newScale;
                    chart.layout(scale, getWidth(), getHeight());
                    clampOffsets();
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setChart(ATrendChart chart) {
        this.chart = chart;
        // Nothing is drawn for the new chart until rebuild or the chart itself reports it ready.
        chartReady = false;
        rebuild();
    }

    /**
     * Called by the chart: true once its pictures are built, false while they are not.
     */
    public static void setChartReady(LottoTrendView view, boolean ready) {
        if (view != null) {
            view.chartReady = ready;
            view.postInvalidate();
        }
    }

    void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Builds the chart for the current size (after new data or a size change) and shows its start:
     * the first columns and the last rows (latest issues and the statistics).
     */
    void rebuild() {
        // Before the first layout the size is 0, so the first real build comes from onSizeChanged.
        if (chart == null || getWidth() == 0 || getHeight() == 0 || !chart.isEnabled()) {
            return;
        }
        scroller.forceFinished(true);
        chart.setup(getContext(), getWidth(), getHeight(), scale);
        chart.layout(scale, getWidth(), getHeight());
        float[] scales = chart.getScales();
        // The scale field carries over from an earlier chart or size and may lie outside the new
        // limits; if so, layout runs again at the clamped value.
        float clamped = Math.max(scales[0], Math.min(Math.max(scales[0], scales[1]), scale));
        if (clamped != scale) {
            scale = clamped;
            chart.layout(scale, getWidth(), getHeight());
        }
        int[] o = chart.getOffsets();
        offsetX = o[1];
        // o[1] is the largest x offset, which shows the first columns; min(o[2], o[3]) is the
        // smallest y offset, which shows the bottom rows.
        offsetY = Math.min(o[2], o[3]);
        clampOffsets();
        setChartReady(this, chart.isReady());
    }

    private void clampOffsets() {
        int[] o = chart.getOffsets();
        // Keeps the offset within [min(o[0], o[1]), o[1]]: with o[0] -500 and o[1] 0 that is -500
        // to 0, and when o[0] exceeds o[1] the offset is fixed at o[1].
        offsetX = Math.max(Math.min(o[0], o[1]), Math.min(o[1], offsetX));
        offsetY = Math.max(Math.min(o[2], o[3]), Math.min(o[3], offsetY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuild();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart != null && chartReady) {
            chart.draw(canvas, offsetX, offsetY, getWidth(), getHeight(), scale);
        }
    }

    @Override
    public void computeScroll() {
        // Moves along a running fling one frame at a time and posts again until the scroller
        // finishes.
        if (chart != null && scroller.computeScrollOffset()) {
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
            clampOffsets();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chart == null || !chartReady) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling where it is.
            scroller.forceFinished(true);
            // While scrolling is on, the parent may not intercept this gesture, so drags move the
            // chart and not an enclosing scroll container.
            getParent().requestDisallowInterceptTouchEvent(scrollEnabled);
            touchTaken = chart.onTouchStart(event, event.getX(), event.getY(), offsetX, offsetY, scale);
        }
        // When scrolling is off, pinch zoom is off as well.
        if (scrollEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && touchTaken) {
            chart.onTouchEnd(event, event.getX(), event.getY(), offsetX, offsetY, scale);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTaken = false;
        }
        // Every event is consumed while a ready chart is shown.
        return true;
    }
}
