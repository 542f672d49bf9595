package net.obdenor.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import net.obdenor.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新核心接口
 */
public interface RefreshKernel {
    /**
     * Each call returns the kernel, so calls can be chained.
     */
    RefreshKernel setState(RefreshState state);


    RefreshKernel resetState();

    //<editor-fold desc="Drag">

    /**
     * 移动偏移量
     * @param offset offset
     */
    RefreshKernel setDragOffset(int offset, boolean isPalindrome);

    /**
     * 执行动画
     * @param offset offset
     */
    ValueAnimator animateOffset(int offset);


    //</editor-fold>

    //<editor-fold desc="other">

    /**
     * 刷新布局
     * @return RefreshLayout
     */
    RefreshLayout getRefreshLayout();

    //</editor-fold>

    RefreshKernel attachComponent(RefreshInternal instance, int layoutRid);
}
