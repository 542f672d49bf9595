/*
 * Binds home category items to grid cells with a name, an image and a click action. The item whose
 * classify id is "10" is first shown as an animated GIF while a coin sound plays. After two
 * seconds the player is stopped and released, shouldPlayCoin is cleared and the list is rebound,
 * so that item then shows a static bitmap like the rest. A click shows the status reason when the
 * status is "0" and otherwise hands the redirect URL to SchemeUtil.
 */
package net.obdenor.info.adapter;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.HomeDiscoveryItem;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.info.util.ToastUtil;

public class HomeMoldAdapter extends BaseQuickAdapter<HomeDiscoveryItem, BaseViewHolder> {
    /**
     * Shared by all rows and starts true. The delayed Runnable sets it false, and from then on
     * binds of the "10" item skip the GIF and the sound.
     */
    private boolean shouldPlayCoin = true;
    public HomeMoldAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindMoldItem(BaseViewHolder helper, final HomeDiscoveryItem bean) {
        helper.setText(R.id.home_mold_grid_tv, bean.getClassName());
        final ImageView view = (ImageView) helper.getView(R.id.home_mold_grid_img);
        Glide.with(view.getContext()).load(bean.getClassImg()).into(view);
        if (bean.getClassifyId().equals("10")) {
            if (shouldPlayCoin) {
                Glide.with(view.getContext()).asGif().load(bean.getClassImg()).into(view);
                final MediaPlayer player = MediaPlayer.create(mContext,R.raw.coin);
                player.start();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.getClassifyId().equals("10")) {
                            Glide.with(view.getContext()).asBitmap().load(bean.getClassImg()).into(view);
                            player.stop();
                            player.release();
                            shouldPlayCoin = false;
                            // Rebinds every row. With shouldPlayCoin now false, the "10" item is
                            // loaded as a bitmap through the else branch.
                            notifyDataSetChanged();
                        }
                    }
                },2000);
            }else {
                Glide.with(view.getContext()).asBitmap().load(bean.getClassImg()).into(view);
            }
        } else {
            Glide.with(view.getContext()).asBitmap().load(bean.getClassImg()).into(view);
        }
        helper.getView(R.id.mold_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.getStatus(),"0")){
                    ToastUtil.showMessage(bean.getStatusReason());
                }else{
                    SchemeUtil.handleScheme(mContext,bean.getRedirectUrl(),"");
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiscoveryItem item) {
        bindMoldItem(helper, item);
    }
}
