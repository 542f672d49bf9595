/*
 * Picks the row binder for a group number. Groups 1 and 2 share VictoryAndDefeatProxy, 3 and 5
 * share HalfAndAllProxy, 4 gets AllGoalsProxy, 6 gets BlendProxy and 7 gets TowInOneProxy.
 */
package net.obdenor.info.ui.football;

import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class FootballAdapterFactory {

    public static ItemViewProxy createProxy(int group, FootballAdapter adapter) {
        ItemViewProxy<MultiItemEntity, BaseViewHolder> builder = null;
        switch (group) {
            case 1:
            case 2:
                builder = new VictoryAndDefeatProxy(adapter);
                break;
            case 3:
            case 5:
                builder = new HalfAndAllProxy(adapter);
                break;
            case 4:
                builder = new AllGoalsProxy(adapter);
                break;
            case 6:
                builder = new BlendProxy(adapter);
                break;
            case 7:
                builder = new TowInOneProxy(adapter);
                break;
            // Any other group number leaves builder null, so null is returned to the adapter.
            default:
                break;
        }
        return builder;
    }
}
