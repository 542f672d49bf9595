/*
 * Binds league entries to grid cells that draw their own divider lines through a DividerView. Each
 * bind hides every line and then applies each style listed in the entity's dividerType. Empty
 * placeholder cells get a blank title and image, with the right and bottom lines hidden, and the
 * left line too when emptyAll is set. Real cells cast to LeagueInfoEntity and show getLeagueAddr
 * with the league picture. Any cast failure is swallowed by the empty catch.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.DividerEntity;
import net.obdenor.info.model.LeagueInfoEntity;
import net.obdenor.info.ui.view.DividerView;

public class LeagueHomeAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public LeagueHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindLeagueInfo(BaseViewHolder helper, MultiItemEntity bean) {
        try {
            DividerView view = helper.getView(R.id.divider_view);
            view.hideAll();
            DividerEntity entity = (DividerEntity) bean;
            for (int i = 0; i < entity.dividerType.size(); i++) {
                view.setStyle(entity.dividerType.get(i));
            }
            if (entity.empty) {
                helper.setText(com.sobot.chat.R.id.title, "");
                ImageView emptyImage = helper.getView(com.sobot.chat.R.id.image);
                // Loading a null model makes Glide clear the view, so a recycled placeholder does
                // not keep the previous league's picture.
                Glide.with(emptyImage.getContext()).load((String) null).into(emptyImage);
                view.hideRightAndBottom();
                if (entity.emptyAll) {
                    view.hideLeftRightAndBottom();
                }
            } else {
                LeagueInfoEntity hot = (LeagueInfoEntity) bean;
                String name = hot.getLeagueAddr();
                String img = hot.getLeaguePic();
                helper.setText(com.sobot.chat.R.id.title, name);
                ImageView view1 = helper.getView(com.sobot.chat.R.id.image);
                Glide.with(view1.getContext()).load(img).into(view1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindLeagueInfo(helper, item);
    }
}
