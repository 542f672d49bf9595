package net.obdenor.smartrefresh.layout.api;

import android.view.View;

/**
 * 滚动边界判断器
 */
public interface ScrollBoundaryDecider {
    /**
     * 是否可以下拉
     * @param content 内容视图
     * @return true 可以下拉
     *         false 不可以下拉
     */
    boolean canRefresh(View content);
    /**
     * 是否可以上拉
     * @param content 内容视图
     * @return true 可以上拉
     *         false 不可以上拉
     */
    boolean canLoadMore(View content);
}
