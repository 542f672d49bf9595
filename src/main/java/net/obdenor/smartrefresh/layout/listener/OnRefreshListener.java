package net.obdenor.smartrefresh.layout.listener;

import net.obdenor.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down is released past the header height; call finishRefresh when done.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
