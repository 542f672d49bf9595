/*
 * Binds one service entry per row, its name as text and its logo loaded by Glide into the row
 * image.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.ServerListEntity;

public class ServiceMainAdapter extends BaseQuickAdapter {
    public ServiceMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // This binding has no catch, so an item that is not a ServerListEntity throws
        // ClassCastException out of convert.
        bindServiceItem(helper, (ServerListEntity) item);
    }

    protected void bindServiceItem(BaseViewHolder holder, ServerListEntity entity) {
        holder.setText(R.id.service_item_tv, entity.getName());
        ImageView imageView = holder.getView(R.id.service_item_img);
        Glide.with(mContext).load(entity.getLogo()).into(imageView);
    }
}
