/*
 * Binds country entries to grid cells that draw their own divider lines through a DividerView.
 * Each bind hides all lines and then applies every style in the entity's dividerType. Empty
 * placeholder cells get a blank title and image and trimmed dividers, while real cells show the
 * country name and picture. Each item must be a DividerEntity, and each non-empty one a
 * LeagueCountryEntity, or the cast throws and the empty catch leaves the cell partly bound.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.DividerEntity;
import net.obdenor.info.model.LeagueCountryEntity;
import net.obdenor.info.ui.view.DividerView;

public class LeagueCountryAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public LeagueCountryAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindCountry(BaseViewHolder helper, MultiItemEntity bean) {
        try {
            DividerView view = helper.getView(R.id.divider_view);
            // Resetting first is needed because views are recycled; without it, lines from a
            // previous item's styles would stay visible.
            view.hideAll();
            DividerEntity entity = (DividerEntity) bean;
            for (int i = 0; i < entity.dividerType.size(); i++) {
                view.setStyle(entity.dividerType.get(i));
            }
            if (entity.empty) {
                view.hideRightAndBottom();
                helper.setText(com.sobot.chat.R.id.title, "");
                ImageView emptyImage = helper.getView(com.sobot.chat.R.id.image);
                Glide.with(emptyImage.getContext()).load((String) null).into(emptyImage);
                if (entity.emptyAll) {
                    view.hideLeftRightAndBottom();
                }
            } else {
                LeagueCountryEntity country = (LeagueCountryEntity) bean;
                String name = country.getContryName();
                String img = country.getContryPic();
                helper.setText(com.sobot.chat.R.id.title, name);
                ImageView view1 = helper.getView(com.sobot.chat.R.id.image);
                Glide.with(view1.getContext()).load(img).into(view1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindCountry(helper, item);
    }
}
