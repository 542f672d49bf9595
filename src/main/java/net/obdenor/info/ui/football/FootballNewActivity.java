/*
 * Hosts one football betting screen with seven play modes, each shown by its own lazily created
 * fragment in the R.id.mmfragment container. A drop-down popup built from football_select_layout
 * offers seven tabs; clicking one highlights it, sets playType, swaps the visible fragment and
 * retitles the toolbar. onCreate must wire the tabs through loadPrizes before it simulates a click
 * on the first tab, because that click is what creates and shows the first fragment. playType and
 * currentIndex are shared state that later drive the title text, the tracked events and which
 * fragment receives the filter action.
 */
package net.obdenor.info.ui.football;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.util.Constants;

/**
 * 竞彩足球投注页
 */
public class FootballNewActivity extends BaseActivity {

    /**
     * Arrow beside the title that is rotated to 180 degrees while the popup is open and back to 0
     * when it closes.
     */
    @BindView(R.id.lottery_select_arrow)
    ImageView mSelectArrow;

    /**
     * Tapping this group toggles the tab popup under the toolbar.
     */
    @BindView(R.id.lottery_select_group)
    LinearLayout mSelectGroup;

    /**
     * Created on first use in showListPopupWindow and reused afterwards, so the tab listener
     * checks it for null before dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * Filled by loadPrizes in the same order as tabImages, so index i in both lists is one tab,
     * and that index matches the switchFragment index.
     */
    private List<TextView> tabTexts;
    private List<ImageView> tabImages;
    private View selectLayoutView;
    private FragmentManager fragmentManager;
    /**
     * Index (0 to 6) of the fragment last shown; onOptionsItemSelected uses it to pick which
     * fragment opens its filter dialog.
     */
    private int currentIndex = 0;
    /**
     * Play code of the selected tab; queryUserNotice turns it into the label shown in the title
     * and sent with tracked events.
     */
    private int playType = 2;
    /**
     * One fragment per tab index 0 to 6, each null until switchFragment first shows that tab, then
     * kept and only hidden or shown.
     */
    PlayFootballFragment fragment0, fragment1, fragment2, fragment3, fragment4,fragment5,fragment6;

    @Override
    protected int getLayoutId() {
        return R.layout.football_main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the code of the first tab, which onCreate clicks below, so the two agree before
        // that click runs.
        playType = 6;
        View toolBar = findViewById(R.id.toolbar);
        // toolBar is passed as the anchor so the popup drops down below the whole toolbar rather
        // than below the tapped group.
        mSelectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindow(toolBar);
            }
        });
        // Inflated once and kept, so the tab views and their listeners set in loadPrizes stay the
        // same across every popup showing.
        selectLayoutView = View.inflate(this, R.layout.football_select_layout, null);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are not referenced by the fields and lack
            // their play type, so they are dropped and recreated by switchFragment.
            removeRestoredFragments("football", 7);
        }
        // Must run before the performClick below, since the tab listener reads tabTexts and
        // tabImages and would fail on null lists.
        loadPrizes();
        // The simulated click on the first tab selects playType 6, creates fragment0 and sets the
        // title, giving the screen its initial state.
        selectLayoutView.findViewById(R.id.select0_lottery_left).performClick();
    }

    /**
     * 隐藏页面
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; a null field means the tab has never been
        // opened, so there is nothing to hide.
        if (null != fragment0) {
            transaction.hide(fragment0);
        }
        if (null != fragment1) {
            transaction.hide(fragment1);
        }
        if (null != fragment2) {
            transaction.hide(fragment2);
        }
        if (null != fragment3) {
            transaction.hide(fragment3);
        }
        if (null != fragment4) {
            transaction.hide(fragment4);
        }
        if (null != fragment5) {
            transaction.hide(fragment5);
        }
        if (null != fragment6) {
            transaction.hide(fragment6);
        }
    }

    /**
     * 加载标签筛选数据
     */
    private void loadPrizes() {

        // Fresh lists each call; seven entries are added below, indexes 0 to 6, in the same order
        // as the cases in tabClickListener.
        tabTexts = new ArrayList<>();
        tabImages = new ArrayList<>();

        // Every tab shares tabClickListener, which tells them apart by view id.
        selectLayoutView.findViewById(R.id.select0_lottery_left).setOnClickListener(tabClickListener);
        TextView textview_left0 = selectLayoutView.findViewById(R.id.select0_lottery_left_tv);
        ImageView imageview_left0 = selectLayoutView.findViewById(R.id.select0_lottery_left_img);
        tabTexts.add(textview_left0);
        tabImages.add(imageview_left0);

        selectLayoutView.findViewById(R.id.select0_lottery_mid).setOnClickListener(tabClickListener);
        TextView textview_mid0 = selectLayoutView.findViewById(R.id.select0_lottery_mid_tv);
        ImageView imageview_mid0 = selectLayoutView.findViewById(R.id.select0_lottery_mid_img);
        tabTexts.add(textview_mid0);
        tabImages.add(imageview_mid0);

        selectLayoutView.findViewById(R.id.select0_lottery_right).setOnClickListener(tabClickListener);
        TextView textview_right0 = selectLayoutView.findViewById(R.id.select0_lottery_right_tv);
        ImageView imageview_right0 = selectLayoutView.findViewById(R.id.select0_lottery_right_img);
        tabTexts.add(textview_right0);
        tabImages.add(imageview_right0);

        selectLayoutView.findViewById(R.id.select1_lottery_left).setOnClickListener(tabClickListener);
        TextView textview_left1 = selectLayoutView.findViewById(R.id.select1_lottery_left_tv);
        ImageView imageview_left1 = selectLayoutView.findViewById(R.id.select1_lottery_left_img);
        tabTexts.add(textview_left1);
        tabImages.add(imageview_left1);

        selectLayoutView.findViewById(R.id.select1_lottery_mid).setOnClickListener(tabClickListener);
        TextView textview_mid1 = selectLayoutView.findViewById(R.id.select1_lottery_mid_tv);
        ImageView imageview_mid1 = selectLayoutView.findViewById(R.id.select1_lottery_mid_img);
        tabTexts.add(textview_mid1);
        tabImages.add(imageview_mid1);

        selectLayoutView.findViewById(R.id.select1_lottery_right).setOnClickListener(tabClickListener);
        TextView textview_right1 = selectLayoutView.findViewById(R.id.select1_lottery_right_tv);
        ImageView imageview_right1 = selectLayoutView.findViewById(R.id.select1_lottery_right_img);
        tabTexts.add(textview_right1);
        tabImages.add(imageview_right1);

        selectLayoutView.findViewById(R.id.select2_lottery_left).setOnClickListener(tabClickListener);
        TextView textview_left2 = selectLayoutView.findViewById(R.id.select2_lottery_left_tv);
        ImageView imageview_left2 = selectLayoutView.findViewById(R.id.select2_lottery_left_img);
        tabTexts.add(textview_left2);
        tabImages.add(imageview_left2);
    }

    /**
     *  筛选数据布置
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Resets all seven tabs to the plain colour and hides their markers first, so after
            // the switch only the clicked tab stays highlighted.
            loadData();
            switch (v.getId()) {
                case R.id.select0_lottery_left:
                    // Each case pairs a tab with a play code and a fragment index; for example
                    // select0_lottery_mid gives playType 2, highlights entry 1 and shows
                    // fragment1.
                    playType = 6;
                    tabTexts.get(0).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(0).setVisibility(View.VISIBLE);
                    switchFragment(0);
                    break;
                case R.id.select0_lottery_mid:
                    playType = 2;
                    tabTexts.get(1).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(1).setVisibility(View.VISIBLE);
                    switchFragment(1);
                    break;
                case R.id.select0_lottery_right:
                    playType = 1;
                    tabTexts.get(2).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(2).setVisibility(View.VISIBLE);
                    switchFragment(2);
                    break;
                case R.id.select1_lottery_left:
                    playType = 4;
                    tabTexts.get(3).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(3).setVisibility(View.VISIBLE);
                    switchFragment(3);
                    break;
                case R.id.select1_lottery_mid:
                    playType = 5;
                    tabTexts.get(4).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(4).setVisibility(View.VISIBLE);
                    switchFragment(4);
                    break;
                case R.id.select1_lottery_right:
                    playType = 3;
                    tabTexts.get(5).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(5).setVisibility(View.VISIBLE);
                    switchFragment(5);
                    break;
                case R.id.select2_lottery_left:
                    playType = 7;
                    tabTexts.get(6).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabImages.get(6).setVisibility(View.VISIBLE);
                    switchFragment(6);
                    break;
                default:
                    break;
            }
            // Null on the first click from onCreate, because the popup has not been built yet.
            if (popupWindow != null){
                popupWindow.dismiss();
            }
            // Runs after the switch so the title uses the newly chosen playType; for playType 7
            // the title reads the app name, " · ", then the C_2_IN_1 string.
            String statisticsName= queryUserNotice();
            ((TextView)findViewById(R.id.title)).setText(getString(R.string.app_name) + " · " + statisticsName);
        }
    };

    private void loadData() {
        // Walks both lists with one index, relying on them having the same length.
        for (int i = 0; i < tabTexts.size(); i++) {
            tabTexts.get(i).setTextColor(getResources().getColor(R.color.primary_text));
            tabImages.get(i).setVisibility(View.INVISIBLE);
        }
    }


    private String queryUserNotice() {
        // Stays empty when playType matches none of the seven codes.
        String statisticsName = "";
        switch (playType) {
            case 6:
                statisticsName = getString(R.string.C_BLEND);
                break;
            case 2:
                statisticsName = getString(R.string.C_VICTORY_AND_DEFEAT);
                break;
            case 1:
                statisticsName = getString(R.string.C_VICTORY_AND_DEFEAT_1);
                break;
            case 4:
                statisticsName = getString(R.string.C_ALL_GOALS);
                break;
            case 5:
                statisticsName = getString(R.string.C_HALF_AND_ALL);
                break;
            case 3:
                statisticsName = getString(R.string.C_SCORE);
                break;
            case 7:
                statisticsName = getString(R.string.C_2_IN_1);
                break;
        }
        return statisticsName;
    }

    /**
     * 页面填充
     * @param index 页面下标
     */
    public void switchFragment(int index) {
        currentIndex = index;
        // A single transaction hides every existing fragment and then shows the target, so exactly
        // one fragment is visible after the commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (null == fragment0) {
                    fragment0 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment0, "football0");
                    // The play type is set on the new fragment in the same step it is added, so
                    // each fragment keeps the code for its tab; the pairs are index 0 with 6, 1
                    // with 2, 2 with 1, 3 with 4, 4 with 5, 5 with 3 and 6 with 7.
                    fragment0.setPlayType(6);
                }

                transaction.show(fragment0);
                break;
            case 1:
                if (null == fragment1) {
                    fragment1 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment1, "football1");
                    fragment1.setPlayType(2);
                }
                transaction.show(fragment1);
                break;
            case 2:
                if (null == fragment2) {
                    fragment2 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment2, "football2");
                    fragment2.setPlayType(1);
                }
                transaction.show(fragment2);
                break;
            case 3:
                if (null == fragment3) {
                    fragment3 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment3, "football3");
                    fragment3.setPlayType(4);
                }
                transaction.show(fragment3);
                break;
            case 4:
                if (null == fragment4) {
                    fragment4 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment4, "football4");
                    fragment4.setPlayType(5);
                }
                transaction.show(fragment4);
                break;
            case 5:
                if (null == fragment5) {
                    fragment5 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment5, "football5");
                    fragment5.setPlayType(3);
                }
                transaction.show(fragment5);
                break;

            case 6:
                if (null == fragment6) {
                    fragment6 = new PlayFootballFragment();
                    transaction.add(R.id.mmfragment, fragment6, "football6");
                    fragment6.setPlayType(7);
                }
                transaction.show(fragment6);
                break;
        }
        // Any index outside 0 to 6 still commits, leaving every fragment hidden and currentIndex
        // set to that index.
        transaction.commit();
    }


    /**
     * 三角图标选择布局划出
     */
    public void showListPopupWindow(View mtab) {
        // Reused instance, so the focus flag, content and listeners are set again on each showing
        // instead of building a new window.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        // Focusable so that taps outside and the back key close the popup, which in turn fires the
        // dismiss listener that resets the arrow.
        popupWindow.setFocusable(true);

        // A second tap while the popup is open closes it instead of showing it again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setContentView(selectLayoutView);

            /**
             * 取消时触发
             */
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Runs however the popup closes, whether by tab click, outside tap or toggle,
                    // so the arrow always returns to its resting angle.
                    mSelectArrow.animate().setDuration(300).rotation(0f).start();
                }
            });
            popupWindow.setOutsideTouchable(true);

            // The popup width comes from CommonApp.screenWidth.
            popupWindow.setWidth(CommonApp.screenWidth);
            // No background drawable is set, so only the content of selectLayoutView is drawn.
            popupWindow.setBackgroundDrawable(null);
            popupWindow.showAsDropDown(mtab);
            // Rotated only after showAsDropDown, pairing with the reset in onDismiss so the arrow
            // tracks the open state.
            mSelectArrow.animate().setDuration(300).rotation(180f).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_help:
                // The event carries the current play label from queryUserNotice as its value.
                AppHelper.trackEvent("saishibangzhuzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{queryUserNotice()});
                StringBuilder builder = new StringBuilder();
                // The help page URL is Constants.H5_BASE_URL followed by the H5_PLAY_INTRODUCE
                // string, and WebViewActivity reads it from the "url" extra.
                builder.append(Constants.H5_BASE_URL);
                builder.append(getString(R.string.H5_PLAY_INTRODUCE));
                String url = builder.toString();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.filter:
                AppHelper.trackEvent("shaixuansszc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{queryUserNotice()});
                // The fragment for currentIndex is non-null here, because switchFragment creates
                // it before recording its index and onCreate has already shown tab 0.
                switch (currentIndex) {
                    case 0:
                        fragment0.showFilterDialog();
                        break;
                    case 1:
                        fragment1.showFilterDialog();
                        break;
                    case 2:
                        fragment2.showFilterDialog();
                        break;
                    case 3:
                        fragment3.showFilterDialog();
                        break;
                    case 4:
                        fragment4.showFilterDialog();
                        break;
                    case 5:
                        fragment5.showFilterDialog();
                        break;
                    case 6:
                        fragment6.showFilterDialog();
                        break;
                }

                break;
        }
        // Every item, including ones not handled above, is reported as consumed.
        return true;
    }
}
