package net.obdenor.smartrefresh.layout.api;

import android.view.View;

import net.obdenor.smartrefresh.layout.constant.SpinnerStyle;
import net.obdenor.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * Shared base of RefreshHeader and RefreshFooter, so both also receive state change callbacks.
 */
public interface RefreshInternal extends OnStateChangedListener{

    /**
     * The heights follow the same rules as in onReleased.
     */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * Varargs, so the colors may be empty.
     */
    void setPrimaryColors(int... colors);

    //<editor-fold desc="下拉刷新/上拉加载">

    /**
     * @param layout RefreshLayout
     * @param headerHeight Header的高 单位px 例如：Header的最终高为 headerHeight
     * @param extendHeight Header的最大扩展高 单位px Header高被拉伸后最大的高，例如：Header的最大扩展高度 为 headerHeight + extendHeight
     */
    void onReleased(RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * @param headerHeight Header的高 单位px 例如：Header的最终高为 headerHeight
     * @param extendHeight Header的最大扩展高 单位px Header高被拉伸后最大的高，例如：Header的最大扩展高度 为 headerHeight + extendHeight
     */
    void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight);

    /**
     * 当正在被拖动时 (需要实现offset跟随手指移动的效果)
     * @param percent 下拉的百分比 值 = offset/headerHeight (0 - percent - (headerHeight+extendHeight) / headerHeight )
     * @param offset 下拉的像素偏移量  0 - offset - (headerHeight+extendHeight)
     * @param headerHeight Header的高度
     */
    void onMoving(float percent, int offset, int headerHeight);

    /**
     * 释放后的持续时间，在此期间回弹效果将执行完毕
     * @return 回弹动画时长
     */
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * Tells whether onHorizontalDrag is of interest to this component.
     */
    boolean isSupportHorizontalDrag();

    /**
     * @param isDragging 是否正在拖动
     * @param percent 拖动的百分比
     * @param offset  拖动的偏移量
     * @param headerHeight Header的高度
     * @param maxDragHeight 最大的拖动高度
     */
    void onHorizontalDrag(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    //</editor-fold>

    SpinnerStyle getSpinnerStyle();

    View getView();
}
