package com.jalmevia.selltool.ui.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import net.obdenor.info.model.MineItem;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.btn_done)
    View mBtnDone;

    @BindView(R.id.banner)
    BGABanner mBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21. The two layout flags let the banner draw
        // behind the status bar, and color 0 makes that bar fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.setStatusBarColor(0);
        }

        mBanner.setEnterSkipViewId(R.id.btn_done, 0);
        mBanner.setAdapter(new BGABanner.Adapter<View, MineItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, MineItem model, int position) {
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                ImageView info = (ImageView) itemView.findViewById(R.id.info);
                // The caption comes from the position, not from the model's icon id, so it must
                // follow the list order below: 0 gives info_1, 1 gives info_2, and the default
                // info_3 covers both positions 2 and 3.
                int infoResId = R.mipmap.ic_guide_info_3;
                if (position == 0) {
                    infoResId = R.mipmap.ic_guide_info_1;
                } else if (position == 1) {
                    infoResId = R.mipmap.ic_guide_info_2;
                }
                info.setImageResource(infoResId);
                RequestOptions options =new RequestOptions().centerCrop();
                int bannerWidth = AppHelper.getScreenWidth(CommonApp.getInstance());
                int bannerHeight = (int) (AppHelper.getScreenHeight(CommonApp.getInstance()) - getResources().getDimension(R.dimen.app_bar_height));
	            // model.getId() is a mipmap resource id set when the list is built, so Glide loads
	            // a bundled image rather than a remote one.
	            Glide.with(itemView.getContext()).load(model.getId()).into(image);

            }


        });

        // There are four pages, and their order in this list sets the position passed to fillBannerItem.
        List<MineItem> banner = new ArrayList<>();
        // Each page gets a fresh MineItem; reusing one object would make every list entry the same
        // item and show the last page's image on all four.
        MineItem item = new MineItem();
        item.setId(R.mipmap.ic_guide_1);
        item.setIconId(R.mipmap.ic_guide_info_1);
        banner.add(item);
        item = new MineItem();
        item.setId(R.mipmap.ic_guide_2);
        item.setIconId(R.mipmap.ic_guide_info_2);
        banner.add(item);

        item = new MineItem();
        item.setId(R.mipmap.ic_guide_3);
        item.setIconId(R.mipmap.ic_guide_info_3);
        banner.add(item);

        item = new MineItem();
        item.setId(R.mipmap.ic_guide_4);
        item.setIconId(R.mipmap.ic_guide_info_3);
        banner.add(item);
        // item_guide must contain the image and info views that fillBannerItem looks up.
        mBanner.setData(R.layout.item_guide, banner, null);

        //权限申请
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per requested permission, four here. Whatever
        // the outcome, the guide and the done button keep working.
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    @OnClick
    void toDone() {
        // Writing false makes SplashActivity's timer open MainActivity directly on later launches
        // instead of this guide.
        CommonApp.store.putBoolean("key_first_open", false);
        startActivity(new Intent(this, MainActivity.class));
        // Runs after MainActivity is started, so the guide closes rather than staying underneath
        // the main screen.
        onBackPressed();
    }
}
