/*
 * Shows the bet records as tabs, one OrderRecordFragment per title in the
 * TAB_PURCHASE_RECORD_ARRAY string array, paged by a ViewPager linked to the TabLayout. Each
 * fragment is given a type through onTabChanged before the pager adapter is built. Page changes
 * and back presses send analytics events. The page start and end are reported to StatService in
 * onResume and onPause.
 */
package net.obdenor.info.ui.order;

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

/**
 * 投注记录
 */

public class OrderRecordActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    private CommonFragmentPageAdapter pageAdapter;

    @State
    int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] title_str = getResources().getStringArray(R.array.TAB_PURCHASE_RECORD_ARRAY);

        List list = new ArrayList<>();
        List<CommonTab> title = new ArrayList<>();

        for (int i = 0; i < title_str.length; i++) {
            OrderRecordFragment kaiJiangPrize = new OrderRecordFragment();
            CommonTab tab = new CommonTab(i, title_str[i]);
            // Tabs 0, 1 and 2 get types -1, 5 and 3. Any further title keeps the type CommonTab
            // starts with.
            if (i == 0) {
                tab.setType(-1);
            } else if (i == 1) {
                tab.setType(5);
            } else if (i == 2) {
                tab.setType(3);
            }
            title.add(tab);
            kaiJiangPrize.onTabChanged(tab.getType());
            list.add(kaiJiangPrize);
        }

        pageAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), title, list);

        mViewPager.setAdapter(pageAdapter);

        // Runs after setAdapter because it builds the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The TabLayout's first child is the strip that holds the tab views. Dividers are drawn
        // only between tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));

        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mPosition);

    }

    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Pages 0 and 1 have their own event names. Every other index reports the third name.
            AppHelper.trackSimpleEvent(position == 0 ? "tzjlquanbu" : (position == 1 ? "tzjlzhongjiang" : "tzjldaikaijiang"));
            mPosition = position;
        }
    };

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("tzjlfanhui");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "touzhujilu-view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "touzhujilu-view");
    }
}
