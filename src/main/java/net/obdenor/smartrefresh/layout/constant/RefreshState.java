package net.obdenor.smartrefresh.layout.constant;

/**
 * States of a pull to refresh, in the order one refresh goes through them.
 */
public enum RefreshState {
    /** At rest, nothing pulled. */
    None,
    /** Pulled down less than the header height: releasing now cancels. */
    PullDownToRefresh,
    /** Pulled down past the header height: releasing now refreshes. */
    ReleaseToRefresh,
    /** Released past the header height: the header is settling at its height. */
    RefreshReleased,
    /** The refresh listener has been called and the refresh is running. */
    Refreshing,
    /** finishRefresh was called: the header shows the result, then hides. */
    RefreshFinish
}
