package net.obdenor.smartrefresh.layout.listener;

import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.constant.RefreshState;

/**
 * Told of every change of the refresh state.
 */
public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
