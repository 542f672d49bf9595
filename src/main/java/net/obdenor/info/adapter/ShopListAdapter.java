/*
 * Binds one shop per row: its name, a Chinese sentence giving how many users have visited the shop
 * from getCollNum, and its logo loaded by Glide.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.ShopListEntity;

public class ShopListAdapter extends BaseQuickAdapter {
    public ShopListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // There is no catch in this binding, so an item that is not a ShopListEntity throws
        // ClassCastException out of convert.
        bindShopItem(helper, (ShopListEntity) item);
    }

    protected void bindShopItem(BaseViewHolder holder, ShopListEntity entity) {
        holder.setText(R.id.shop_item_name, entity.getName());
        holder.setText(R.id.shop_item_content, "有" + entity.getCollNum() + "名用户访问过此店铺");
        ImageView imageView = holder.getView(R.id.shop_item_img);
        Glide.with(mContext).load(entity.getLogo()).into(imageView);
    }
}
