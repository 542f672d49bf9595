/*
 * Binds each round-group item into the single layout given to the constructor by writing its
 * turn-group name into the bar's text view.
 */
package net.obdenor.info.adapter;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.LeagueMatchTurnListEntity;

public class LeagueMatchBarAdapter extends BaseQuickAdapter {

    public LeagueMatchBarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTurnGroup(helper, (MultiItemEntity) item);
    }

    protected void bindTurnGroup(BaseViewHolder holder, MultiItemEntity entity) {
        // Any item that is not a LeagueMatchTurnListEntity throws a ClassCastException here.
        LeagueMatchTurnListEntity matchEntity = (LeagueMatchTurnListEntity) entity;
        holder.setText(R.id.league_bar_tv, matchEntity.getTurnGroupName());
    }
}
