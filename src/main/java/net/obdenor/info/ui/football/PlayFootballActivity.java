/*
 * Hosts seven football play modes, each in its own PlayFootballFragment, chosen from a popup of
 * tabs that drops below the toolbar. onCreate inflates the popup content, wires its tabs through
 * initSelectViews, then simulates a click on the starting tab. From then on, tabClickListener sets
 * playType, highlights the clicked tab and retitles the screen, and showFragment hides every
 * created fragment and lazily creates and shows the chosen one. currentIndex and playType are
 * rewritten on each tab switch and drive the filter and help actions and their tracking events.
 * The three tab lists are parallel and follow the same order as the FRAGMENT_ constants.
 */
package net.obdenor.info.ui.football;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.util.Constants;

public class PlayFootballActivity extends BaseActivity {
    @BindView(R.id.lottery_select_arrow)
    ImageView mSelectArrow;
    @BindView(R.id.lottery_select_group)
    LinearLayout mSelectGroup;
    @BindView(R.id.mmfragment)
    FrameLayout ffMpg;
    /**
     * Popup content, inflated once in onCreate and reused on every showing; its tabs are wired and
     * clickable before any popup exists.
     */
    private View selectView;
    /**
     * Parallel lists filled by initSelectViews: entry i of each holds the title, arrow and layout
     * of tab i, so the three always have the same length.
     */
    private List<TextView> titleViews;
    private List<ImageView> tabArrows;
    private List<RelativeLayout> tabLayouts;
    /**
     * Created lazily by showFragment the first time their tab is chosen and null until then, which
     * is why hideAllFragments checks each for null.
     */
    PlayFootballFragment fragment0; // 混合投注 play_type = 6
    PlayFootballFragment fragment1; // 胜平负 play_type = 2
    PlayFootballFragment fragment2; // 让球胜平负 play_type = 1
    PlayFootballFragment fragment3; // 总进球数 play_type = 4
    PlayFootballFragment fragment4; // 半全场 play_type = 5
    PlayFootballFragment fragment5; // 比分 play_type = 3
    PlayFootballFragment fragment6; // 2串1 play_type = 7
    private FragmentManager fragmentManager;
    /**
     * Created on the first showListPopupWindow call, so it is still null during onCreate's initial
     * tab click.
     */
    private PopupWindow selectPopup;
    /**
     * Each constant is the tab's position in the lists, the switch key in showFragment and
     * toFilter, and, through String.valueOf, the fragment's tag.
     */
    private static final int FRAGMENT_0 = 0;
    private static final int FRAGMENT_1 = 1;
    private static final int FRAGMENT_2 = 2;
    private static final int FRAGMENT_3 = 3;
    private static final int FRAGMENT_4 = 4;
    private static final int FRAGMENT_5 = 5;
    private static final int FRAGMENT_6 = 6;

    /**
     * Last index passed to showFragment, read by toFilter to pick the fragment whose filter dialog
     * opens.
     */
    private int currentIndex = 0;
    /**
     * Play code of the selected tab; getPlayTypeName turns it into the title and the tracking
     * value.
     */
    private int playType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.football_main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The play-type popup takes this width; a start from a push may come before MainActivity.
        CommonApp.screenWidth = dm.widthPixels;
        // Overwrites the initializer's 2; the tab click at the end of onCreate sets it again from
        // the chosen tab.
        playType = 6;
        final View toolbar = findViewById(R.id.toolbar);
        mSelectGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showListPopupWindow(toolbar);
            }
        });
        // Inflated without a parent, so its views exist and can be looked up and clicked before
        // the popup ever shows them.
        selectView = View.inflate(this, R.layout.football_select_layout, null);
        fragmentManager = getSupportFragmentManager();
        // FRAGMENT_6 + 1 is seven, the count of tab fragments, whose tags are "0" through "6" as
        // showFragment adds them; this runs only on recreation, while every fragment field is
        // still null.
        if (savedInstanceState != null) {
            removeRestoredFragments("", FRAGMENT_6 + 1);
        }
        initSelectViews();
        // Must come after initSelectViews, which attaches the listener this click relies on. This
        // is how the first fragment (the tab of the starter's "playType" extra, else mixed, type
        // 6), the highlight and the title are set up. The popup is still null at this point.
        int tab = Arrays.asList("6", "2", "1", "4", "5", "3", "7").indexOf(getIntent().getStringExtra("playType"));
        tabLayouts.get(Math.max(tab, 0)).performClick();
    }

    /**
     * Hides every fragment created so far, skipping null ones, so that within showFragment's
     * transaction only the fragment shown afterwards stays visible.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (fragment0 != null) {
            transaction.hide(fragment0);
        }
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
        if (fragment4 != null) {
            transaction.hide(fragment4);
        }
        if (fragment5 != null) {
            transaction.hide(fragment5);
        }
        if (fragment6 != null) {
            transaction.hide(fragment6);
        }
    }


    /**
     * Looks up the seven tabs in selectView, two rows of three and a row of one, and appends each
     * tab's title, arrow and layout in the same order. That order must match the indexes used in
     * tabClickListener and the array in onCreate.
     */
    private void initSelectViews() {
        titleViews = new ArrayList<>();
        tabArrows = new ArrayList<>();
        tabLayouts = new ArrayList<>();
        // The listener goes on the same RelativeLayout that is stored in tabLayouts, so
        // performClick on a stored layout runs tabClickListener.
        selectView.findViewById(R.id.select0_lottery_left).setOnClickListener(tabClickListener);
        TextView select0LeftTv = (TextView) selectView.findViewById(R.id.select0_lottery_left_tv);
        ImageView select0LeftImg = (ImageView) selectView.findViewById(R.id.select0_lottery_left_img);
        RelativeLayout select0Left = (RelativeLayout) selectView.findViewById(R.id.select0_lottery_left);
        titleViews.add(select0LeftTv);
        tabArrows.add(select0LeftImg);
        tabLayouts.add(select0Left);

        selectView.findViewById(R.id.select0_lottery_mid).setOnClickListener(tabClickListener);
        TextView select0MidTv = (TextView) selectView.findViewById(R.id.select0_lottery_mid_tv);
        ImageView select0MidImg = (ImageView) selectView.findViewById(R.id.select0_lottery_mid_img);
        RelativeLayout select0Mid = (RelativeLayout) selectView.findViewById(R.id.select0_lottery_mid);
        titleViews.add(select0MidTv);
        tabArrows.add(select0MidImg);
        tabLayouts.add(select0Mid);

        selectView.findViewById(R.id.select0_lottery_right).setOnClickListener(tabClickListener);
        TextView select0RightTv = (TextView) selectView.findViewById(R.id.select0_lottery_right_tv);
        ImageView select0RightImg = (ImageView) selectView.findViewById(R.id.select0_lottery_right_img);
        RelativeLayout select0Right = (RelativeLayout) selectView.findViewById(R.id.select0_lottery_right);
        titleViews.add(select0RightTv);
        tabArrows.add(select0RightImg);
        tabLayouts.add(select0Right);

        selectView.findViewById(R.id.select1_lottery_left).setOnClickListener(tabClickListener);
        TextView select1LeftTv = (TextView) selectView.findViewById(R.id.select1_lottery_left_tv);
        ImageView select1LeftImg = (ImageView) selectView.findViewById(R.id.select1_lottery_left_img);
        RelativeLayout select1Left = (RelativeLayout) selectView.findViewById(R.id.select1_lottery_left);
        titleViews.add(select1LeftTv);
        tabArrows.add(select1LeftImg);
        tabLayouts.add(select1Left);

        selectView.findViewById(R.id.select1_lottery_mid).setOnClickListener(tabClickListener);
        TextView select1MidTv = (TextView) selectView.findViewById(R.id.select1_lottery_mid_tv);
        ImageView select1MidImg = (ImageView) selectView.findViewById(R.id.select1_lottery_mid_img);
        RelativeLayout select1Mid = (RelativeLayout) selectView.findViewById(R.id.select1_lottery_mid);
        titleViews.add(select1MidTv);
        tabArrows.add(select1MidImg);
        tabLayouts.add(select1Mid);

        selectView.findViewById(R.id.select1_lottery_right).setOnClickListener(tabClickListener);
        TextView select1RightTv = (TextView) selectView.findViewById(R.id.select1_lottery_right_tv);
        ImageView select1RightImg = (ImageView) selectView.findViewById(R.id.select1_lottery_right_img);
        RelativeLayout select1Right = (RelativeLayout) selectView.findViewById(R.id.select1_lottery_right);
        titleViews.add(select1RightTv);
        tabArrows.add(select1RightImg);
        tabLayouts.add(select1Right);

        selectView.findViewById(R.id.select2_lottery_left).setOnClickListener(tabClickListener);
        TextView select2LeftTv = (TextView) selectView.findViewById(R.id.select2_lottery_left_tv);
        ImageView select2LeftImg = (ImageView) selectView.findViewById(R.id.select2_lottery_left_img);
        RelativeLayout select2Left = (RelativeLayout) selectView.findViewById(R.id.select2_lottery_left);
        titleViews.add(select2LeftTv);
        tabArrows.add(select2LeftImg);
        tabLayouts.add(select2Left);
    }

    /**
     * 处理tab选择
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears every tab first so that only the clicked one ends up highlighted.
            resetTabs();
            switch (v.getId()) {
                case R.id.select0_lottery_left://混合投注
                    playType = 6;
                    titleViews.get(0).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(0).setVisibility(View.VISIBLE);
                    tabLayouts.get(0).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_0);
                    break;
                case R.id.select0_lottery_mid://胜平负
                    playType = 2;
                    titleViews.get(1).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(1).setVisibility(View.VISIBLE);
                    tabLayouts.get(1).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_1);
                    break;
                case R.id.select0_lottery_right://让球胜平负
                    playType = 1;
                    titleViews.get(2).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(2).setVisibility(View.VISIBLE);
                    tabLayouts.get(2).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_2);
                    break;
                case R.id.select1_lottery_left://总进球数
                    playType = 4;
                    titleViews.get(3).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(3).setVisibility(View.VISIBLE);
                    tabLayouts.get(3).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_3);
                    break;
                case R.id.select1_lottery_mid://半全场
                    playType = 5;
                    titleViews.get(4).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(4).setVisibility(View.VISIBLE);
                    tabLayouts.get(4).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_4);
                    break;
                case R.id.select1_lottery_right://比分
                    playType = 3;
                    titleViews.get(5).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(5).setVisibility(View.VISIBLE);
                    tabLayouts.get(5).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_5);
                    break;
                case R.id.select2_lottery_left://2串1
                    playType = 7;
                    titleViews.get(6).setTextColor(getResources().getColor(R.color.orange_primary));
                    tabArrows.get(6).setVisibility(View.VISIBLE);
                    tabLayouts.get(6).setBackgroundResource(R.drawable.lottery_select_pre_bg);
                    showFragment(FRAGMENT_6);
                    break;
                // An unknown id leaves all tabs cleared and playType unchanged, but the popup is
                // still dismissed and the title rewritten.
                default:
                    break;
            }
            // Null during onCreate's programmatic click, since the popup is created only when the
            // toolbar group is first tapped.
            if (selectPopup != null) {
                selectPopup.dismiss();
            }
            // With playType 4, for example, the title becomes "模拟" followed by the C_ALL_GOALS
            // string.
            String title = getPlayTypeName();
            ((TextView) findViewById(com.sobot.chat.R.id.title))
                    .setText("模拟" + title);
        }
    };

    /**
     * Restores every tab to the normal color and background and hides its arrow; INVISIBLE keeps
     * the arrow's space, so the layout does not shift. Relies on the three lists having equal
     * length.
     */
    private void resetTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(getResources().getColor(R.color.primary_text));
            tabArrows.get(i).setVisibility(View.INVISIBLE);
            tabLayouts.get(i).setBackgroundResource(R.drawable.lottery_select_nor_bg);
        }
    }

    /**
     * Maps play codes 1 to 7 to their string resources; any other value falls through and returns
     * the initial empty name.
     */
    private String getPlayTypeName() {
        String name = "";
        switch (playType) {
            case 1:
                name = getString(R.string.C_VICTORY_AND_DEFEAT_1);
                break;
            case 2:
                name = getString(R.string.C_VICTORY_AND_DEFEAT);
                break;
            case 3:
                name = getString(R.string.C_SCORE);
                break;
            case 4:
                name = getString(R.string.C_ALL_GOALS);
                break;
            case 5:
                name = getString(R.string.C_HALF_AND_ALL);
                break;
            case 6:
                name = getString(R.string.C_BLEND);
                break;
            case 7:
                name = getString(R.string.C_2_IN_1);
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Records flag as currentIndex, then builds one transaction that hides every created fragment,
     * lazily creates and adds the requested one into the mmfragment container with its index as
     * tag, and shows it. Index 0 gets play code 6, 1 gets 2, 2 gets 1, 3 gets 4, 4 gets 5, 5 gets
     * 3 and 6 gets 7, matching tabClickListener. An unknown flag still updates currentIndex but
     * shows no fragment.
     */
    public void showFragment(int flag) {
        currentIndex = flag;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        switch (flag) {
            case FRAGMENT_0:
                if (fragment0 == null) {
                    fragment0 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment0, String.valueOf(FRAGMENT_0));
                    // Set before commit, so the fragment carries its play code before the
                    // transaction runs.
                    fragment0.setPlayType(6);
                }
                ft.show(fragment0);
                break;
            case FRAGMENT_1:
                if (fragment1 == null) {
                    fragment1 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment1, String.valueOf(FRAGMENT_1));
                    fragment1.setPlayType(2);
                }
                ft.show(fragment1);
                break;
            case FRAGMENT_2:
                if (fragment2 == null) {
                    fragment2 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment2, String.valueOf(FRAGMENT_2));
                    fragment2.setPlayType(1);
                }
                ft.show(fragment2);
                break;
            case FRAGMENT_3:
                if (fragment3 == null) {
                    fragment3 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment3, String.valueOf(FRAGMENT_3));
                    fragment3.setPlayType(4);
                }
                ft.show(fragment3);
                break;
            case FRAGMENT_4:
                if (fragment4 == null) {
                    fragment4 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment4, String.valueOf(FRAGMENT_4));
                    fragment4.setPlayType(5);
                }
                ft.show(fragment4);
                break;
            case FRAGMENT_5:
                if (fragment5 == null) {
                    fragment5 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment5, String.valueOf(FRAGMENT_5));
                    fragment5.setPlayType(3);
                }
                ft.show(fragment5);
                break;
            case FRAGMENT_6:
                if (fragment6 == null) {
                    fragment6 = new PlayFootballFragment();
                    ft.add(R.id.mmfragment,
                            fragment6, String.valueOf(FRAGMENT_6));
                    fragment6.setPlayType(7);
                }
                ft.show(fragment6);
                break;

            default:
                break;
        }
        // commit schedules the transaction rather than running it at once, so the fragment's views
        // do not exist yet when this returns.
        ft.commit();
    }


    /**
     * Toggles the popup. A call while it is showing only dismisses it. Otherwise it sets
     * selectView as content, shows the masking view, sizes the popup to CommonApp.screenWidth,
     * drops it below the given view and turns mSelectArrow 180 degrees over 300 ms. The dismiss
     * listener undoes the arrow turn and hides the masking, whether the popup closes through a tab
     * click, an outside touch or this toggle.
     */
    public void showListPopupWindow(View button) {
        if (selectPopup == null) {
            selectPopup = new PopupWindow(this);
        }
        selectPopup.setFocusable(true);

        if (selectPopup.isShowing()) {
            selectPopup.dismiss();
        } else {
            selectPopup.setContentView(selectView);
            selectPopup.setBackgroundDrawable(null);
            selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mSelectArrow.animate().setDuration(300).rotation(0).start();
                    findViewById(R.id.masking).setVisibility(View.GONE);
                }
            });
            // Made visible only here and hidden only by the dismiss listener above.
            findViewById(R.id.masking).setVisibility(View.VISIBLE);
            selectPopup.setOutsideTouchable(true);
            // Uses the width stored in onCreate; it is set before showAsDropDown, so it applies to
            // this showing.
            selectPopup.setWidth(CommonApp.screenWidth);
            selectPopup.showAsDropDown(button);
            mSelectArrow.animate().setDuration(300).rotation(180).start();
        }
    }

    /**
     * Logs the current play name, then opens the filter dialog of the fragment at currentIndex.
     * That fragment exists after onCreate's initial click, because showFragment creates it in the
     * same call that sets currentIndex.
     */
    @OnClick(R.id.filter)
    void toFilter() {
        AppHelper.trackEvent("shaixuansszc", new String[]{getString(R
                .string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});
        switch (currentIndex) {
            case FRAGMENT_0:
                fragment0.showFilterDialog();
                break;
            case FRAGMENT_1:
                fragment1.showFilterDialog();
                break;
            case FRAGMENT_2:
                fragment2.showFilterDialog();
                break;
            case FRAGMENT_3:
                fragment3.showFilterDialog();
                break;
            case FRAGMENT_4:
                fragment4.showFilterDialog();
                break;
            case FRAGMENT_5:
                fragment5.showFilterDialog();
                break;
            case FRAGMENT_6:
                fragment6.showFilterDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Logs the current play name, then opens WebViewActivity with the help address in its "url"
     * extra, built from Constants.H5_BASE_URL followed by the H5_PLAY_INTRODUCE string.
     */
    @OnClick(R.id.btn_help)
    void toHelp() {
        AppHelper.trackEvent("saishibangzhuzc", new String[]{getString(R
                .string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});
        StringBuilder sb = new StringBuilder();
        sb.append(Constants.H5_BASE_URL).append(getString(R.string.H5_PLAY_INTRODUCE));
        String URL = sb.toString();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", URL);
        startActivity(intent);
    }
}
