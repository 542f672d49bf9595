/*
 * Shows the coupon list as a row of tabs over a swipeable pager, with one CouponsFragment for each
 * entry of the tab string array. Each fragment is given its index, which it uses as the coupon
 * status it queries. The tab strip is linked to the pager, and selecting a page sends an analytics
 * event and stores the index in mPosition. mPosition is kept across recreation, so onCreate can
 * reopen the same page. onResume and onPause report page start and end to the stats service, and
 * onDestroy tears down the pager, the tabs and the adapter.
 */
package net.obdenor.info.ui.coupons;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.CommonFragmentPageAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.CommonTab;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    /**
     * Index of the current page, saved in instance state and applied to the pager as the last step
     * of onCreate.
     */
    @State
    int mPosition;
    private CommonFragmentPageAdapter adapter;
    /**
     * Besides keeping the tab strip in step, each page change sends one of three event names: one
     * for index 0, one for index 1, and a shared one for every higher index.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            String mobClick = "";
            if (position == 0) {
                mobClick = "wdkqweishiyong";
            } else if (position == 1) {
                mobClick = "wdkqyishiyong";
            } else {
                mobClick = "wdkqyiguoqi";
            }
            AppHelper.trackSimpleEvent(mobClick);
            mPosition = position;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupons;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("wdkqfanhui");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] array = getResources().getStringArray(R.array.TAB_COUPONS_ARRAY);
        List fragments = new ArrayList<>();
        List<CommonTab> tabs = new ArrayList<>();
        for (int j = 0; j < array.length; j++) {
            CouponsFragment fragment = new CouponsFragment();
            tabs.add(new CommonTab(j, array[j]));
            // The fragment's index doubles as its coupon status and is set before the adapter
            // exists, so the fragment's first load already sends it.
            fragment.onTabChanged(j);
            fragments.add(fragment);
        }
        adapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first child of a TabLayout is the strip that holds the tab views, so dividers set on
        // it are drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps neighbouring pages alive so swiping between tabs does not destroy them and make
        // them load again.
        mViewPager.setOffscreenPageLimit(3);
        // On a fresh start mPosition is 0 and the first tab opens; after recreation the saved tab
        // opens.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; any exception is printed rather than thrown, so destruction
        // always completes.
        try {
            mViewPager.removeAllViews();
            mTabLayout.removeAllTabs();
            adapter.clearAll();
            pageChangeListener = null;
            adapter = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "wodekaquan-view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the stats service can pair the start and end of
        // each visit.
        StatService.onPageStart(this, "wodekaquan-view");
    }
}
