/*
 * Hosts the message center: a tab bar over a swipeable pager whose pages come from the
 * TAB_MESSAGE_ARRAY string resource. onCreate turns each string into a CommonTab and a fragment,
 * with a NoticeFragment for the first string and a MessageFragment for every later one. It hands
 * both lists to CommonFragmentPageAdapter and links the tabs to the pager. A page-change listener
 * sends an analytics event for each selection and records the page in mPosition, which onCreate
 * then uses to pick the first page shown. Resume and pause bracket a page-view statistic.
 */
package net.obdenor.info.ui.message;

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
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    /**
     * Index of the last selected page. The page listener writes it, and onCreate reads it once at
     * the end to choose the starting page.
     */
    @State
    int mPosition;
    private CommonFragmentPageAdapter pagerAdapter;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener =
            new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    AppHelper.trackSimpleEvent(position==0?"xxzxtongzhi":"xxzxxiaoxi");
                    mPosition=position;
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupons;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("xxzxfanhui");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tabs[] = getResources().getStringArray(R.array.TAB_MESSAGE_ARRAY);
        List fragments = new ArrayList<>();
        List<CommonTab> tabdatas = new ArrayList<>();
        // Each fragment gets its tab's type through onTabChanged before any of its views exist,
        // and later sends that value as msgType.
        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                NoticeFragment frag = new NoticeFragment();
                CommonTab mTab = new CommonTab(i, tabs[i]);
                tabdatas.add(mTab);
                frag.onTabChanged(mTab.getType());
                fragments.add(frag);
            } else {
                MessageFragment frag = new MessageFragment();
                CommonTab mTab = new CommonTab(i, tabs[i]);
                tabdatas.add(mTab);
                frag.onTabChanged(mTab.getType());
                fragments.add(frag);
            }
        }

        pagerAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), tabdatas, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first child of a TabLayout is the strip that holds the tab views, so this cast lets
        // dividers be drawn between neighbouring tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps one page on each side of the current one alive, so with two tabs neither fragment
        // is torn down when the user switches.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "xiaoxizhongxin-view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "xiaoxizhongxin-view");
    }
}
