/*
 * Hosts six league pages in a ViewPager, with a tab strip above it. onCreate fixes the tab titles
 * and a title-to-group-id map. createFragments then builds a LeagueHotFragment for page 0 and a
 * LeaguesHomeFragment for each later page, reusing any fragment the FragmentManager already holds.
 * Tab taps move the pager. Each page change highlights the tab, scrolls the strip and asks the
 * shown page to load.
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
import java.util.HashMap;
import java.util.List;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.interfaces.MatchingSelectCallBack;
import net.obdenor.info.ui.view.HornorSelectView;
import net.obdenor.info.widgets.DefLoading;

//联赛页面
public class LeaguesHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MatchingSelectCallBack {

    @BindView(R.id.select_view)
    HornorSelectView mSelectView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scroll_view;

    @BindView(R.id.fragment_view_pager)
    ViewPager fragment_view_pager;

    private Context context;
    private List<String> tabTitles;
    /**
     * Maps each title to its group id. Page order comes from tabTitles, so a page's id is looked
     * up through its title; for example, page 2's title maps to 1.
     */
    private HashMap<String, Integer> tabPositions = new HashMap<String, Integer>();
    private MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    public int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.hornor_pager_layout;
    }

    /**
     * Animates the strip from its current scroll position to x over 300 ms. Going from 0 to 400,
     * it sits at 200 when interpolatedTime is 0.5. The start position is read once, before the
     * animation runs.
     */
    private void scrollTabsTo(final int x) {
        final int scrollX = scroll_view.getScrollX();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation
                    t) {
                int dx = x - scrollX;
                scroll_view.scrollTo((int) (dx * interpolatedTime) + scrollX, 0);
            }
        };

        a.setDuration(300);
        scroll_view.startAnimation(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        tabTitles = new ArrayList<>();
        tabTitles.add("热门");
        tabTitles.add("国际");
        tabTitles.add("欧洲");
        tabTitles.add("亚洲");
        tabTitles.add("美洲");
        tabTitles.add("非洲");

        // The ids are not in page order: pages 1 to 5 get 4, 1, 3, 2 and 5.
        tabPositions.put("热门", 0);
        tabPositions.put("国际", 4);
        tabPositions.put("欧洲", 1);
        tabPositions.put("亚洲", 3);
        tabPositions.put("非洲", 5);
        tabPositions.put("美洲", 2);

        mSelectView.setup(this, tabTitles);

        loadingDialog = new DefLoading(context);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), createFragments());
        fragment_view_pager.setAdapter(pagerAdapter);
        fragment_view_pager.addOnPageChangeListener(this);
        // A limit of 6 with six pages keeps every page in memory once it has been created.
        fragment_view_pager.setOffscreenPageLimit(6);
    }

    private ArrayList<Fragment> createFragments() {
        fragments = new ArrayList<>();

        LeagueHotFragment controverAndPopular = (LeagueHotFragment) findOrCreatePage(0, new LeagueHotFragment());
        // ViewPager does not fire onPageSelected for the initial page, so page 0 gets its group
        // here and loads it once its views exist.
        controverAndPopular.setInitialGroupId(tabPositions.get(tabTitles.get(0)));
        fragments.add(controverAndPopular);

        for (int index = 1; index < tabTitles.size(); index++) {
            LeaguesHomeFragment leaguesFragment = (LeaguesHomeFragment) findOrCreatePage(index, new LeaguesHomeFragment());
            leaguesFragment.setGroup(tabPositions.get(tabTitles.get(index)), tabTitles.get(index));
            fragments.add(leaguesFragment);
        }
        return fragments;
    }

    /**
     * FragmentPagerAdapter tags its fragments with this "android:switcher:<pager id>:<position>"
     * name. After recreation, the restored fragment is found and used instead of the new one
     * passed in, so later calls on the fragments list reach the page that is shown.
     */
    private Fragment findOrCreatePage(int position, Fragment created) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.fragment_view_pager + ":" + position);
        return existing != null ? existing : created;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        mSelectView.setPageSelected((position));
        // Assumes equal-width tabs: with itemWidth 180, selecting page 3 scrolls to 540.
        scrollTabsTo(mSelectView.itemWidth * position);

        // Page 0's setGroupId fetches only if its first load has not started yet; other pages are
        // sent loadOnce.
        if (position == 0) {
            ((LeagueHotFragment) fragments.get(0)).setGroupId(tabPositions.get(tabTitles.get(0)));
        } else {
            ((LeaguesHomeFragment) fragments.get(position)).loadOnce();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onMatchingSelected(int position) {
        if (currentPage == position) {
        }
        // A tap only changes the page. The pager's onPageSelected then does the highlighting,
        // scrolling and loading, so taps and swipes share one path.
        fragment_view_pager.setCurrentItem(position);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions that have no fragment in the
     * FragmentManager yet; it returns the prebuilt instance from the list.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
