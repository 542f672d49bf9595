/*
 * Binds banner-style entries to list rows. Each row gets the banner name and image, and the image
 * is sized to the screen width minus 30 dp at a 535:210 aspect. An overlay covering the image is
 * shown or hidden depending on a mode flag set from outside. Only entries of the one item type
 * checked in bindBanner supply a name and image; any other type binds empty strings. The mode is
 * shared by all rows and triggers no rebind, so only rows bound after setOverlayMode use the new
 * value.
 */
package net.obdenor.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.ActiveEntity;

public class ActiveItemAdapter extends BaseQuickAdapter {

    /**
     * A value of 0 hides the overlay and shows the go view. Any other value shows the overlay
     * sized to match the image and hides the go view.
     */
    private int overlayMode;

    public ActiveItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void bindBanner(BaseViewHolder helper, MultiItemEntity item) {
        ImageView mImage = (ImageView) helper.getView(R.id.active_img);

        String bannerName = "";
        String thumbUrl = "";
        // item type of an active banner entry
        if (item.getItemType() == 303108368) {
            ActiveEntity entity = (ActiveEntity) item;
            bannerName = entity.getBannerName();
            thumbUrl = entity.getBannerImage();
        }
        helper.setText(R.id.active_tv, bannerName);
        // Example: a 1080 px screen at density 3 gives width 1080 - 90 = 990, and height 990 * 210
        // / 535 = 388 after integer division.
        int imageW = CommonApp.screenWidth - ScreenUtils.dip2px(mContext, 30.0F);
        int imageH = imageW * 210 / 535;

        // The cast requires the image's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        layoutParams.width = imageW;
        layoutParams.height = imageH;
        mImage.setLayoutParams(layoutParams);
        Glide.with(mImage.getContext())
                .load(thumbUrl)
                .into(mImage);

        final RelativeLayout offView = (RelativeLayout) helper.getView(R.id.active_off);
        if (overlayMode == 0) {
            offView.setVisibility(View.GONE);
            helper.setVisible(R.id.active_go, true);
        } else {
            offView.setVisibility(View.VISIBLE);
            // The overlay gets the image's exact width and height so that it covers the banner
            // precisely.
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) offView.getLayoutParams();
            mParams.width = imageW;
            mParams.height = imageH;
            offView.setLayoutParams(mParams);
            helper.setVisible(R.id.active_go, false);
        }
    }

    public void setOverlayMode(int overlayMode) {
        this.overlayMode = overlayMode;
    }

    protected void convertEntity(BaseViewHolder helper, MultiItemEntity item) {
        bindBanner(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertEntity(helper, (MultiItemEntity) item);
    }
}
