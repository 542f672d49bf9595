/*
 * Shows hot leagues as cells, each titled with getLeagueAddr and showing the league picture loaded
 * by Glide. convert delegates to bindHotLeague, which casts each item to LeagueInfoEntity. A
 * failed cast or any other exception is swallowed by the empty catch, leaving the recycled cell as
 * it was.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.LeagueInfoEntity;

public class LeagueHotAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public LeagueHotAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindHotLeague(BaseViewHolder helper, MultiItemEntity bean) {
        try {
            LeagueInfoEntity hot = (LeagueInfoEntity) bean;
            String name = hot.getLeagueAddr();
            String img = hot.getLeaguePic();
            helper.setText(R.id.title, name);
            ImageView view = helper.getView(R.id.image);
            Glide.with(view.getContext()).load(img).into(view);
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindHotLeague(helper, item);
    }
}
