/*
 * Shows goods-detail banners, each stretched to screen width with its height set by the image's
 * aspect ratio. bindBanner starts a Glide request into a SimpleTarget and stores that target per
 * ImageView. When the drawable arrives, the target resizes the view and loads the drawable into
 * it. Because rows are recycled, each bind first clears the target stored for that view, so a late
 * result cannot resize a view now showing another banner.
 */
package net.obdenor.info.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.GoodsDetailBannerEntity;

import java.util.Map;
import java.util.WeakHashMap;

public class GoodsDetailAdapter extends BaseQuickAdapter<GoodsDetailBannerEntity, BaseViewHolder> {
    /**
     * Maps each ImageView to the last target started for it. Weak keys let an entry drop out once
     * its view is no longer referenced elsewhere.
     */
    private final Map<ImageView, SimpleTarget<Drawable>> mTargets = new WeakHashMap<>();
    public GoodsDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindBanner(final BaseViewHolder helper, GoodsDetailBannerEntity bean) {
        final ImageView imageView = helper.getView(com.sobot.chat.R.id.image);
        final RequestOptions options = new RequestOptions();
        options.placeholder(com.jalmevia.selltool.R.drawable.empty_img);
        options.error(com.jalmevia.selltool.R.drawable.empty_img);
        String url = bean.getBannerImage();
        SimpleTarget<Drawable> previous = mTargets.get(imageView);
        if (previous != null) {
            Glide.with(mContext).clear(previous);
        }
        mTargets.put(imageView, Glide.with(mContext).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.width = CommonApp.screenWidth;
                // The height keeps the aspect ratio: a 750x1000 image on a 1080-pixel screen gives
                // 1000 * 1080 / 750 = 1440. Multiplying before dividing keeps integer precision.
                params.height = h * params.width / w;
                imageView.setLayoutParams(params);
                Glide.with(mContext).load(resource).apply(options).into(imageView);
            }
        }));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBannerEntity item) {
        bindBanner(helper, item);
    }
}
