/*
 * Hosts two ActiveFragment pages in a ViewPager, with a SelectScrollView tab strip inside a
 * HorizontalScrollView. Each page receives its index through onTabChanged, which selects the list
 * it shows. A tab tap calls onMatchingSelected, which moves the pager. A page change calls
 * onPageSelected, which records currentPage, highlights the tab and animates the strip to
 * itemWidth * position.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.interfaces.MatchingSelectCallBack;
import net.obdenor.info.ui.view.SelectScrollView;
import net.obdenor.info.widgets.DefLoading;

public class ActiveCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MatchingSelectCallBack {
    private Context context;
    private ActiveFragment firstFragment;
    private ActiveFragment secondFragment;
    private MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<ActiveFragment> fragments;
    public int currentPage = 0;
    @BindView(R.id.matching_select_view)
    SelectScrollView mSelectView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;
    @BindView(R.id.fragment_view_pager)
    ViewPager fragment_view_pager;

    /**
     * position is a target scroll x in pixels, not a page index. Over 300 ms the strip moves from
     * its current scroll toward it. With startX 0 and target 400, an interpolatedTime of 0.5 gives
     * detX 400, availableX 200 and a scroll to 200.
     */
    private void scrollTabTo(final int position) {

        final int startX = scroll_view.getScrollX();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int detX = position - startX;
                int availableX = (int) (detX * interpolatedTime);
                int moveToX = startX + availableX;
                scroll_view.scrollTo(moveToX, 0);
            }
        };
        animation.setDuration(300);
        scroll_view.startAnimation(animation);
    }

    /**
     * The insertion order sets the adapter positions: page 0 first, then page 1. onTabChanged is
     * also called on reused fragments, so their list type is set again after recreation.
     */
    private ArrayList<ActiveFragment> createFragments() {
        fragments = new ArrayList<>();
        firstFragment = (ActiveFragment) findOrCreatePage(0, ActiveFragment.newInstance());
        firstFragment.onTabChanged(0);
        fragments.add(firstFragment);
        secondFragment = (ActiveFragment) findOrCreatePage(1, ActiveFragment.newInstance());
        secondFragment.onTabChanged(1);
        fragments.add(secondFragment);
        return fragments;
    }

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming.
     * After recreation, the restored fragment is returned and the freshly created one is dropped,
     * so the list matches what the fragment manager holds.
     */
    private Fragment findOrCreatePage(int position, Fragment created) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.fragment_view_pager + ":" + position);
        return existing != null ? existing : created;
    }

    /**
     * Serves the fixed list passed in, so the page count is the list size, which is two here.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<ActiveFragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<ActiveFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onMatchingSelected(int index) {
        if (currentPage == index) {

        }
        // The tab strip and scroll position are updated afterwards through onPageSelected, not
        // here.
        fragment_view_pager.setCurrentItem(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.active_center_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = new DefLoading(context);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), createFragments());
        fragment_view_pager.setAdapter(pagerAdapter);
        fragment_view_pager.addOnPageChangeListener(this);
        // A limit of 3 is above the two pages, so both pages are kept alive together once created.
        fragment_view_pager.setOffscreenPageLimit(3);
        mSelectView.setCallBack(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //通知一下,currentpage变化
        currentPage = position;
        mSelectView.setPageSelected(position);
        // For example, an itemWidth of 360 and position 1 scroll the strip to x = 360.
        int scrollToX = mSelectView.itemWidth * position;
        scrollTabTo(scrollToX);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
