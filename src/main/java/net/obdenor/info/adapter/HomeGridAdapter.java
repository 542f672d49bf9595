/*
 * Binds play-category items to grid cells with a title, a subtitle and a Glide-loaded image. Every
 * bind passes false for the flag view. The subtitle is colored secondary_text when it equals the
 * fixed text checked below, and orange_primary otherwise.
 */
package net.obdenor.info.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.HomePlayClassifyItem;

public class HomeGridAdapter extends BaseQuickAdapter<HomePlayClassifyItem, BaseViewHolder> {

    public HomeGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindPlayClassify(BaseViewHolder helper, HomePlayClassifyItem bean) {
        try {
            helper.setText(R.id.title, bean.getLotteryName());
            helper.setText(com.jalmevia.selltool.R.id.des, bean.getSubTitle());
            ImageView view = (ImageView) helper.getView(R.id.image);
            Glide.with(view.getContext()).load(bean.getLotteryImg()).into(view);

            helper.setGone(com.jalmevia.selltool.R.id.flag, false);
            // TextUtils.equals is null-safe, so a null subtitle takes the orange branch instead of
            // throwing.
            if (TextUtils.equals(bean.getSubTitle(), "敬请期待")) {
                helper.setTextColor(com.jalmevia.selltool.R.id.des,
                        mContext.getResources().getColor(com.jalmevia.selltool.R.color.secondary_text));
            } else {
                helper.setTextColor(com.jalmevia.selltool.R.id.des,
                        mContext.getResources().getColor(com.jalmevia.selltool.R.color.orange_primary));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePlayClassifyItem item) {
        bindPlayClassify(helper, item);
    }
}
