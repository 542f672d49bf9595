package net.obdenor.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刷新内容视图
 */
public interface RefreshContent {
    /**
     * 移动视图
     * @param spinner 新的坐标
     */
    void moveSpinner(int spinner, int from, int to);

    //region 操作滚动

    /**
     * 是否可以向上滚动
     * @return true -> 可以向上滚动， false -> 不可以向上滚动
     */
    boolean canScrollUp();
    /**
     * 是否可以向下滚动
     * @return true -> 可以向下滚动， false -> 不可以向下滚动
     */
    boolean canScrollDown();

    /**
     * 设置滚动是否可用
     * @param enabled true 为 可以滚动
     */
    void setScrollEnabled(boolean enabled);

    //endregion

    //region 操作装置

    void setupComponents(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    /**
     * The decider answers whether the content may be pulled down or pulled up.
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);
    //endregion

    /**
     * 获取视图
     * @return 视图
     */
    View getView();

    /**
     * 获取滚动的目标视图
     * @return 用于滚动的视图
     */
    View getScrollableView();

    void handleTouchEvent(MotionEvent now);

    /**
     * The duration is in milliseconds, as with the animators.
     */
    ValueAnimator.AnimatorUpdateListener createScrollListener(int duration);
}
