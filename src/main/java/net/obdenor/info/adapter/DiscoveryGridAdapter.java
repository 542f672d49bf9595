/*
 * Binds a mixed list of hall and hot-league entries to grid cells that show a title and a
 * Glide-loaded image. bindDiscoveryItem uses the item type to pick the entry kind, reads the
 * matching title text and picture URL, and fills the shared title and image views. convert
 * delegates every cell to it.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.DiscoveryHallEntity;
import net.obdenor.info.model.DiscoveryHotLeagueEntity;

public class DiscoveryGridAdapter extends BaseQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public DiscoveryGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindDiscoveryItem(BaseViewHolder helper, MultiItemEntity bean) {
        try {
            String des;
            String pic;
            // item type of a DiscoveryHallEntity
            if (bean.getItemType() == 303108368) {
                DiscoveryHallEntity hall = (DiscoveryHallEntity) bean;
                des = hall.getClassName();
                pic = hall.getClassImg();
            }else {
                // Every item type other than the hall one is cast to DiscoveryHotLeagueEntity. An
                // item of any other class throws ClassCastException here, and the empty catch
                // swallows it, so the cell keeps whatever it showed before.
                DiscoveryHotLeagueEntity league = (DiscoveryHotLeagueEntity) bean;
                des = league.getLeagueAddr();
                pic = league.getLeaguePic();
            }
            helper.setText(R.id.title, des);
            ImageView view = helper.getView(R.id.image);
            Glide.with(view.getContext()).load(pic).into(view);
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindDiscoveryItem(helper,item);
    }
}
