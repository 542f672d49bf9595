/*
 * Maps a play type code to the row proxy used by FootballTakeOrderAdapter, so several codes can
 * share one row layout and binding logic.
 */
package net.obdenor.info.ui.football;

import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class FootballTakeOrderAdapterFactory {
    public static TakeOrderItemViewProxy createProxy(int playType, FootballTakeOrderAdapter adapter) {
        TakeOrderItemViewProxy<MultiItemEntity, BaseViewHolder> itemViewProxy = null;
        // Codes 1 and 2 share the victory-and-defeat proxy, codes 3, 5 and 6 share the
        // half-and-all proxy, 4 gets the all-goals proxy and 7 the two-in-one proxy.
        switch (playType) {
            case 1:
            case 2:
                itemViewProxy = new TakeOrderVictoryAndDefeatProxy(adapter);
                break;
            case 3:
            case 5:
            case 6:
                itemViewProxy = new TakeOrderHalfAndAllProxy(adapter);
                break;
            case 4:
                itemViewProxy = new TakeOrderAllGoalsProxy(adapter);
                break;
            case 7:
                itemViewProxy = new TakeOrderTowInOneProxy(adapter);
                break;
            default:
                break;
        }

        return itemViewProxy;
    }
}
