/*
 * List adapter for the order screen that hands each row to a proxy picked by play type. The
 * constructor asks FootballTakeOrderAdapterFactory for the proxy and has it register the row types
 * with this adapter, and every row bind is then forwarded to that proxy's convert. The adapter
 * also carries a selected index and an item-change listener for the proxies to use.
 */
package net.obdenor.info.ui.football;

import java.util.List;

import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.PlayFootballItemChangeListener;

public class FootballTakeOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{
    private PlayFootballItemChangeListener itemChangeListener;
    private TakeOrderItemViewProxy itemProxy;
    private int selectedIndex = 0;

    /**
     * The proxy is created and registers its row types before any row can be bound, so the layouts
     * are known when rows are first drawn.
     */
    public FootballTakeOrderAdapter(int playType, List<MultiItemEntity> data) {
        super(data);
        itemProxy = FootballTakeOrderAdapterFactory.createProxy(playType, this);
        itemProxy.registerItemType();
    }

    /**
     * Only stored here; this class neither reads nor changes it when binding rows.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        itemProxy.convert(helper, item);
    }

    public void setItemChangeListener(PlayFootballItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }
    public PlayFootballItemChangeListener getItemChangeListener() {
        return itemChangeListener;
    }

    /**
     * Row binding goes through bindItem to the proxy chosen in the constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, (MultiItemEntity) item);
    }

}
