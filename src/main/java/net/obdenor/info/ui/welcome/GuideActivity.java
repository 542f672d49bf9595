/*
 * Shows the first-run guide. The status bar is made transparent, and the banner pages through
 * three guide images, each with an info overlay. Permissions for phone state, storage and location
 * are requested as soon as the screen opens. The done button, which the banner also receives as
 * its enter view, records that the app has been opened and starts MainActivity.
 */
package net.obdenor.info.ui.welcome;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.bgabanner.BGABanner;
import net.obdenor.info.base.permissions.Permission;
import net.obdenor.info.base.permissions.RxPermissions;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.interfaces.SimpleEqualRatioTarget;
import net.obdenor.info.model.MineItem;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.btn_done)
    View mBtnDone;

    @Override
    protected int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mBanner.setEnterSkipViewId(R.id.btn_done, 0);
        mBanner.setAdapter(new BGABanner.Adapter<View, MineItem>() {
            @Override
            public void fillBannerItem(BGABanner bga, View where, MineItem mineItem, int i) {
                // Both views are looked up by ids from another library's R class, so item_guide
                // must contain views with those ids.
                ImageView cover = (ImageView) where.findViewById(com.sobot.chat.R.id.image);
                ImageView info = (ImageView) where.findViewById(com.sobot.chat.R.id.info);
                // The overlay is picked from the page index, not from the item's icon id:
                // 0→info_1, 1→info_2, and any other index→info_3.
                info.setImageResource(i == 0 ? R.mipmap.ic_guide_info_1 : i == 1 ? R.mipmap.ic_guide_info_2 : R.mipmap.ic_guide_info_3);
                RequestOptions options = new RequestOptions().centerCrop();

                int width = AppHelper.getScreenWidth(CommonApp.getInstance());
                int height = AppHelper.getScreenHeight(CommonApp.getInstance());
                // The item's id is a drawable resource. Glide loads it as a centre-cropped bitmap
                // into a target sized from the screen's width and height.
                Glide.with(where.getContext()).asBitmap().apply(options).load(mineItem.getId()).into(new SimpleEqualRatioTarget(cover, width, height));
            }
        });
        // The order of the list is the page order, so its indices match the overlay choice above.
        List<MineItem> data = new ArrayList<>();
        MineItem item;
        item = new MineItem();
        item.setId(R.mipmap.ic_guide_1);
        item.setIconId(R.mipmap.ic_guide_info_1);
        data.add(item);
        item = new MineItem();
        item.setId(R.mipmap.ic_guide_2);
        item.setIconId(R.mipmap.ic_guide_info_2);
        data.add(item);
        item = new MineItem();
        item.setId(R.mipmap.ic_guide_3);
        item.setIconId(R.mipmap.ic_guide_info_3);
        data.add(item);
        mBanner.setData(R.layout.item_guide, data, null);

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per name. The outcome does not block the pages
        // or the done button.
        rxPermissions.requestEach(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRationale) {

                            } else {

                            }
                        }
                    }
                });
    }

    /**
     * No id is given here; GuideActivity_ViewBinding attaches this method to btn_done.
     */
    @OnClick
    void toDone() {
        // The flag is stored before leaving, so it is saved even though the guide closes right
        // after.
        CommonApp.store.putBoolean("key_first_open", false);
        startActivity(new Intent(this, MainActivity.class));
        // The guide closes itself through onBackPressed once MainActivity has been started.
        onBackPressed();
    }
}
