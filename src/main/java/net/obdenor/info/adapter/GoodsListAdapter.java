/*
 * Binds goods entries to two-column grid cards showing the description, current price,
 * struck-through history price, paid count and main picture. fillGoodsItem sets the texts, sizes
 * the image as a square, and loads the picture with Glide. The card margins are set in a posted
 * Runnable because they depend on the adapter position. bindGoodsItem and convert only pass
 * through to it.
 */
package net.obdenor.info.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.GoosItemEntity;

public class GoodsListAdapter extends BaseQuickAdapter<GoosItemEntity, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void fillGoodsItem(final BaseViewHolder holder, GoosItemEntity bean) {
        holder.setText(R.id.goods_des, bean.getDescription());
        holder.setText(R.id.goods_now, "¥" + bean.getPresentPrice());
        holder.setText(R.id.goods_before, "¥" + bean.getHistoryPrice());
        holder.setText(R.id.goods_pay_num, bean.getPaidNum() + "人付款");
        TextView history = holder.getView(R.id.goods_before);
        // Setting the flags replaces the paint's existing ones with strike-through plus
        // anti-aliasing, so the history price is drawn crossed out.
        history.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageView imageView = holder.getView(R.id.goods_list_img);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The square side is half of the screen width left after the 20dp gutter. If dip2px gives
        // 60 for 20dp on a 1080-pixel screen, each image is (1080 - 60) / 2 = 510 pixels wide and
        // 510 tall.
        layoutParams.width = (CommonApp.screenWidth - ScreenUtils.dip2px(mContext, 20)) / 2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        // post defers the margin change to the view's message queue, so it runs after this bind
        // returns rather than during it.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = holder.getView(R.id.goods_item_group);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                params.leftMargin = ScreenUtils.dip2px(mContext, 10);
                params.bottomMargin = ScreenUtils.dip2px(mContext, 10);
                // Every item gets 10dp left and bottom margins. Even positions, the right column
                // (the header takes position 0), also get 10dp on the right.
                if (holder.getAdapterPosition() % 2 == 0)
                    params.rightMargin = ScreenUtils.dip2px(mContext, 10);
                else
                    params.rightMargin = 0;
                linearLayout.setLayoutParams(params);
            }
        });
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.empty_img);
        options.error(R.drawable.empty_img);
        Glide.with(mContext).load(bean.getMainPic()).apply(options).into(imageView);
    }

    protected void bindGoodsItem(BaseViewHolder helper, GoosItemEntity bean) {
        fillGoodsItem(helper, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoosItemEntity item) {
        bindGoodsItem(helper, item);
    }
}
