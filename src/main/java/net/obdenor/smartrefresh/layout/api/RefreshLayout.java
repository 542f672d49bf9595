/*
 * Minimal control surface of a refresh container: turning load-more on or off, setting primary
 * colors, exposing its layout and reporting whether it is refreshing.
 */
package net.obdenor.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enable);

    //<editor-fold desc="PropertySetter">

    RefreshLayout setPrimaryColors(int... primaryColors);

    //</editor-fold>

    //<editor-fold desc="LayoutState">

    ViewGroup getLayout();

    /**
     * 当前是否处于正在刷新的状态
     */
    boolean isRefreshing();

    //</editor-fold>
}
