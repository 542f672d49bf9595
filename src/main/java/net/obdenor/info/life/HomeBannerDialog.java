/*
 * Dialog that shows a banner image fitted to the screen width and opens the banner's link when
 * tapped. showBanner loads the image with Glide first and reports through callBack once the bitmap
 * is in hand. onCreate then uses that bitmap to size the view, so the dialog must not be shown
 * before onBannerLoaded. The close button and a followed link both dismiss the dialog.
 */
package net.obdenor.info.life;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.model.OpenNavsBannerEntity;
import net.obdenor.info.util.SchemeUtil;

public class HomeBannerDialog extends BaseDialog implements View.OnClickListener {
    private ImageView bannerView;
    private ImageView closeButton;
    private OpenNavsBannerEntity banner;
    private Bitmap bannerBitmap;
    private Context context;
    /**
     * Set in showBanner and called from the Glide target.
     */
    callBack callback;

    public HomeBannerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void showBanner(OpenNavsBannerEntity banner, final callBack call) {
        this.banner = banner;
        this.callback = call;
        // Glide delivers the bitmap on the main thread, so the callback may show the dialog
        // directly.
        Glide.with(context).asBitmap()
                .load(this.banner.getBannerImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bannerBitmap = resource;
                callback.onBannerLoaded();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.home_banner_dialog_img:
                // The link must not be null. An empty link makes the tap do nothing; otherwise the
                // link goes to SchemeUtil and the dialog closes.
                if (!banner.getBannerLink().equals("")) {
                    SchemeUtil.handleScheme(context, banner.getBannerLink(), "");
                    dismiss();
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_banner_dialog_layout);
        bannerView = (ImageView) findViewById(R.id.home_banner_dialog_img);
        closeButton = (ImageView) findViewById(R.id.bt_cancel);
        // bannerBitmap must already be set here, or getWidth below fails.
        bannerView.setImageBitmap(bannerBitmap);
        int w = bannerBitmap.getWidth();
        int h = bannerBitmap.getHeight();
        // The cast requires the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        // Width is the app's stored screen width less 40dp, and height keeps the bitmap's ratio,
        // multiplying before dividing; e.g. 1080 - 120 = 960 wide with a 750x1000 image gives 960
        // * 1000 / 750 = 1280 high.
        layoutParams.width = CommonApp.screenWidth - ScreenUtils.dip2px(context, 40);
        layoutParams.height = (layoutParams.width * h) / w;
        bannerView.setLayoutParams(layoutParams);
        bannerView.setOnClickListener(this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBannerDialog.this.dismiss();
            }
        });
    }


    /**
     * Only delegates to Dialog, so listeners behave as usual.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Tells the caller that the banner bitmap is ready and the dialog can now be created.
     */
    public interface callBack {
        void onBannerLoaded();
    }
}
