/*
 * Runs the main screen: a five-tab bar whose clicks swap fragments inside R.id.container, an
 * indicator view driven by three flags in CommonApp.store, and a banner dialog that is fetched
 * after DownLoadPresenter finishes. selectTab finds fragments by tag and adds any that don't exist
 * yet; otherwise it hides the visible fragment and shows the chosen one, then resets the tab icons
 * and highlights the chosen one. onPostEvent switches to the home tab, refreshes the notice flags
 * from the server, or redraws the indicator. requestUserNotices posts event 19 when a flag
 * changes, and that event loops back to updateTabPoint. onStart opens LoginActivity whenever no
 * user is logged in.
 */
package net.obdenor.info;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.permissions.Permission;
import net.obdenor.info.base.permissions.RxPermissions;
import net.obdenor.info.life.DownLoadPresenter;
import net.obdenor.info.life.HomeBannerDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.OpenNavsBannerEntity;
import net.obdenor.info.model.QueryUserNoticeModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.main.HomeFragment;
import net.obdenor.info.ui.main.MarketFragment;
import net.obdenor.info.ui.main.MatchFragment;
import net.obdenor.info.ui.main.ServiceFragment;
import net.obdenor.info.ui.main.UserFragment;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {


    /**
     * Assigned in onCreate before any tab click can arrive; selectTab and the static helpers all
     * work through it.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.main_layout_tab0)
    RelativeLayout tab0;
    @BindView(R.id.main_layout_tab0_img)
    ImageView img0;

    @BindView(R.id.main_layout_tab1)
    RelativeLayout tab1;
    @BindView(R.id.main_layout_tab1_img)
    ImageView img1;

    @BindView(R.id.main_layout_tab2)
    RelativeLayout tab2;
    @BindView(R.id.main_layout_tab2_img)
    ImageView img2;

    @BindView(R.id.main_layout_tab3)
    RelativeLayout tab3;
    @BindView(R.id.main_layout_tab3_img)
    ImageView img3;

    @BindView(R.id.main_layout_tab4)
    RelativeLayout tab4;
    @BindView(R.id.main_layout_tab4_img)
    ImageView img4;
    @BindView(R.id.main_tab_point)
    View mTabPoint;
    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    /**
     * 获取到正在显示的Fragment
     */
    public static Fragment findVisibleFragment(FragmentManager fragmentManager) {
        // Scans in the manager's list order and returns the first fragment whose isVisible is
        // true, skipping null entries; it returns null when no fragment is shown.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        } else {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
            return null;
        }
    }

    /**
     * Tags come from the literal "HomeFragment" in onCreate and from class simple names in
     * addFragment, so the literal tags in selectTab must stay equal to those class names.
     */
    public static Fragment findFragmentByTag(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        fragmentManager = getSupportFragmentManager();
        // Screen size is stored in pixels in CommonApp statics for use elsewhere.
        CommonApp.screenWidth = dm.widthPixels;
        CommonApp.screenHeight = dm.heightPixels;
        // On recreation the manager restores its fragments itself, so the home fragment is placed
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeFragment.newInstance(), "HomeFragment").commit();
        }
        // The icons are reset, then tab 0 is highlighted to match the home fragment that starts
        // the screen.
        resetTabIcons();
        img0.setBackgroundResource(R.drawable.main_tab_home);
        //消息提醒
        updateTabPoint();



        //获取权限
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限

                        } else if (permission.shouldShowRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });


        // showBanner runs only from onFinish, so the banner is requested only after the presenter
        // reports completion; onError fetches nothing.
        DownLoadPresenter presenter = new DownLoadPresenter();
        presenter.start(this, new DownLoadPresenter.callback() {
            @Override
            public void onFinish() {
                showBanner();
            }

            @Override
            public void onError(String errorCode, String message) {

            }
        });


    }


    /**
     * Hides and shows in one transaction, so both fragment instances and their state stay alive.
     */
    public void showHideFragment(FragmentManager fragmentManager, Fragment showFragment, Fragment hideFragment) {
        fragmentManager.beginTransaction().hide(hideFragment)
                .show(showFragment)
                .commit();
    }

    /**
     * The new fragment is tagged with its class simple name, which is the tag selectTab uses to
     * find it next time; the previously visible fragment is hidden, not removed.
     */
    public void addFragment(FragmentManager fragmentManager, Fragment showFragment, Fragment hideFragment) {
        fragmentManager.beginTransaction()
                .hide(hideFragment)
                .add(R.id.container, showFragment, showFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Any exception, such as a failed cast from a tag lookup, is printed and the rest of the tab
     * change is skipped.
     */
    private void selectTab(int index) {
        try {
            // The current fragment is read before any transaction, because commit is asynchronous
            // and this is the fragment that must be hidden.
            Fragment currentFragment = findVisibleFragment(fragmentManager);
            HomeFragment homeFragment = (HomeFragment) findFragmentByTag(fragmentManager, "HomeFragment");
            MatchFragment matchFragment = (MatchFragment) findFragmentByTag(fragmentManager, "MatchFragment");
            UserFragment userFragment = (UserFragment) findFragmentByTag(fragmentManager, "UserFragment");
            ServiceFragment serviceFragment = (ServiceFragment) findFragmentByTag(fragmentManager, "ServiceFragment");
            MarketFragment marketFragment = (MarketFragment) findFragmentByTag(fragmentManager, "MarketFragment");
            // Every icon is set to its plain drawable first, then the chosen case sets its own:
            // for index 3, tabs 0, 1, 2 and 4 stay plain and img3 gets main_tab_market.
            resetTabIcons();
            switch (index) {
                case 0:
                    if (homeFragment == null) {
                        addFragment(fragmentManager, HomeFragment.newInstance(), currentFragment);
                    } else {
                        showHideFragment(fragmentManager, homeFragment, currentFragment);
                    }
                    img0.setBackgroundResource(R.drawable.main_tab_home);
                    break;
                case 1:
                    // The static flag is cleared before the fragment is created or shown, so the
                    // tab-bar path always enters with it false.
                    MatchFragment.showBackButton=false;
                    if (matchFragment == null) {
                        addFragment(fragmentManager, MatchFragment.newInstance(), currentFragment);
                    } else {
                        showHideFragment(fragmentManager, matchFragment, currentFragment);
                        // Only an already existing match fragment receives onMatchingSelected(0);
                        // a newly added one gets no such call here.
                        matchFragment.onMatchingSelected(0);
                    }
                    img1.setBackgroundResource(R.drawable.main_match_set);
                    break;
                case 2:
                    if (serviceFragment == null) {
                        addFragment(fragmentManager, ServiceFragment.newInstance(), currentFragment);
                    } else {
                        showHideFragment(fragmentManager, serviceFragment, currentFragment);
                    }
                    img2.setBackgroundResource(R.drawable.main_tab_service);
                    break;
                case 3:
                    if (marketFragment == null) {
                        addFragment(fragmentManager, MarketFragment.newInstance(), currentFragment);
                    } else {
                        showHideFragment(fragmentManager, marketFragment, currentFragment);
                    }
                    img3.setBackgroundResource(R.drawable.main_tab_market);
                    break;
                case 4:
                    if (userFragment == null) {
                        addFragment(fragmentManager, UserFragment.newInstance(), currentFragment);
                    } else {
                        showHideFragment(fragmentManager, userFragment, currentFragment);
                    }

                    img4.setBackgroundResource(R.drawable.main_tab_min);
                    break;
            }

            // The match fragment is told it is user-visible only for tab 1 and told false for
            // every other tab. If it was created during this call, the lookup above returned null,
            // so no call is made.
            if (matchFragment != null) {
                if (index == 1) {
                    matchFragment.setUserVisible(true);
                } else {
                    matchFragment.setUserVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.main_layout_tab0)
    void toTab0() {
        selectTab(0);
    }

    @OnClick(R.id.main_layout_tab1)
    void toTab1() {
        selectTab(1);
    }

    @OnClick(R.id.main_layout_tab2)
    void toTab2() {
        selectTab(2);
    }

    @OnClick(R.id.main_layout_tab3)
    void toTab3() {
        selectTab(3);
    }

    @OnClick(R.id.main_layout_tab4)
    void toTab4() {
        // Tab 4 requires a token: with an empty one, LoginActivity opens and the current tab stays
        // as it is.
        if (TextUtils.isEmpty(CommonApp.getToken())) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            selectTab(4);
        }
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            // Event 17 returns to the home tab, 1 refreshes notices from the server, and 18 or 19
            // re-evaluate the indicator; any other code is ignored.
            switch (event.getWhat()) {
                case 17:
                    selectTab(0);
                    break;
                case 1:
                    requestUserNotices();
                    break;
                case 18:
                case 19:
                    updateTabPoint();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTabPoint() {
        try {
            boolean msgNoteShow = CommonApp.store.getBoolean("key_message_notice", false);
            boolean bonusShow = CommonApp.store.getBoolean("key_bonus_notice", false);
            boolean showLimit = CommonApp.store.getBoolean("key_deal_version", false);
            // The indicator shows only when key_deal_version is true and at least one of the
            // message or bonus flags is true. For example, deal true, message false and bonus true
            // gives VISIBLE, while deal false hides it whatever the other two are.
            mTabPoint.setVisibility(showLimit && (msgNoteShow || bonusShow) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询消息、红包的未读提醒
     */
    private void requestUserNotices() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("str", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().queryUserNotice(jsonObject).enqueue(new ResponseCallback<BaseCallModel<QueryUserNoticeModel>>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(BaseCallModel<QueryUserNoticeModel> result) {
                QueryUserNoticeModel model = result.data;
                // The old values are read before they are overwritten so that a change can be
                // detected.
                final boolean oldMsgShow = CommonApp.store.getBoolean("key_message_notice", false);
                final boolean oldBonusShow = CommonApp.store.getBoolean("key_bonus_notice", false);
                // Any non-zero value from the server counts as an unread notice.
                boolean msgNoteShow = model.getMessageNotice() != 0;
                boolean bonusShow = model.getBonusNotice() != 0;
                CommonApp.store.putBoolean("key_message_notice", msgNoteShow);
                CommonApp.store.putBoolean("key_bonus_notice", bonusShow);
                // Event 19 is posted only when a flag actually changed; onPostEvent handles it by
                // calling updateTabPoint.
                if (oldMsgShow != msgNoteShow || oldBonusShow != bonusShow) {
                    EventBus.getDefault().post(new CommonEvent(19));
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    private void resetTabIcons() {
        img0.setBackgroundResource(R.drawable.main_tab_home_nor);
        img1.setBackgroundResource(R.drawable.main_match_nor);
        img2.setBackgroundResource(R.drawable.main_tab_service_nor);
        img3.setBackgroundResource(R.drawable.main_tab_market_nor);
        img4.setBackgroundResource(R.drawable.main_tab_min_nor);

    }

    /**
     * Created on the first banner that has an image and reused for later ones; onDestroy dismisses
     * it if it is still showing.
     */
    HomeBannerDialog bannerDialog = null;

    private void showBanner() {
        JSONObject json = new JSONObject();
        json.put("emptyStr", "");
        RetrofitManage.getInstance().getService().getOpenNavsBanner(json).enqueue(new ResponseCallback<BaseCallModel<OpenNavsBannerEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<OpenNavsBannerEntity> result) {
                try {
                    // Nothing is shown when there is no data or the banner image is empty.
                    if (result.data == null || TextUtils.isEmpty(result.data.getBannerImage())) {

                    } else {
                        if (bannerDialog == null) {
                            bannerDialog = new HomeBannerDialog(MainActivity.this.context2);
                        }
                        // The dialog is shown only once its callback reports onBannerLoaded, and
                        // it is not cancelled by touches outside it.
                        bannerDialog.showBanner(result.data, new HomeBannerDialog.callBack() {
                            @Override
                            public void onBannerLoaded() {
                                bannerDialog.show();
                                bannerDialog.setCanceledOnTouchOutside(false);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (bannerDialog != null && bannerDialog.isShowing()) {
            bannerDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from LoginActivity, so login is opened again
        // each time until CommonApp.isLoggedIn returns true.
        if (!CommonApp.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
