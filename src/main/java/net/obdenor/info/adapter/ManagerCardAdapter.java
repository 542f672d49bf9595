/*
 * Binds bank-card rows. Each row shows the bank name and card number, marks the card selected when
 * its status is "1", registers the close and select views for child clicks, pads every row except
 * the first, and loads the bank logo with Glide. Exceptions during binding are printed and
 * skipped, leaving that row partly filled.
 */
package net.obdenor.info.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.ManagerCardModel;

/**
 * 管理银行卡适配器
 */

public class ManagerCardAdapter extends BaseQuickAdapter {

    public ManagerCardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCard(helper, (ManagerCardModel) item);
    }

    protected void bindCard(BaseViewHolder holder, ManagerCardModel data) {
        try {
            holder.setText(R.id.name, data.getBankName());
            holder.setText(R.id.card, data.getCardNo());

            // TextUtils.equals also handles a null status, so any status other than "1", including
            // null, leaves the card unselected.
            holder.getView(R.id.selected).setSelected(TextUtils.equals("1", data.getStatus()));
            // The close button and the selection marker are both registered for child-click
            // callbacks.
            holder.addOnClickListener(R.id.btn_close);
            holder.addOnClickListener(R.id.selected);

            /**
             *当item的position不为0时，设置容器的padding值
             */
            if (holder.getAdapterPosition() != 0) {
                // Rows after the first get padding_12 on the left, right and bottom but none on
                // top. getDimension returns pixels as a float, and the int cast drops the
                // fraction.
                holder.getView(R.id.container).setPadding(
                        (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12),
                        0,
                        (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12),
                        (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12));

            } else {
                // The padding must be reset here because recycled views may still carry the
                // padding of a later position.
                holder.getView(R.id.container).setPadding(0, 0, 0, 0);
            }
            ImageView logoUrl = (ImageView) holder.getView(R.id.card_img);
            // Glide takes its context from the image view itself, unlike the other adapters, which
            // use the application instance.
            Glide.with(logoUrl.getContext())
                    .load(data.getBankLogo())
                    .into(logoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
