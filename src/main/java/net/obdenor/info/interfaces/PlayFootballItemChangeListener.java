/*
 * Listener that first decides whether a PlayFootballItem may change, then receives the changed
 * item.
 */
package net.obdenor.info.interfaces;

import net.obdenor.info.model.PlayFootballItem;

public interface PlayFootballItemChangeListener {
    boolean shouldChangeItem(PlayFootballItem item);
    void onItemChanged(PlayFootballItem item);
}
