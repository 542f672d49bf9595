/*
 * Serves a ViewPager fragment pages from two parallel lists: tab i supplies the title and type for
 * page i, and fragment i is that page. Before a fragment is handed out, it receives its tab's type
 * and the current extra parameter through the ComonFragmentImpl interface, so every fragment in
 * the list must implement it. The two lists must stay the same length, because getCount uses the
 * tab list while getItem indexes both.
 */
package net.obdenor.info.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.CommonTab;

public class CommonFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<CommonTab> tabs;

    /**
     * Read only inside getItem, so a new value reaches only fragments requested after
     * setExtraParam is called.
     */
    private String extraParam = "";

    public CommonFragmentPageAdapter(FragmentManager fm, List tabs, List fragments) {
        super(fm);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        CommonTab commonTab = tabs.get(position);
        ((ComonFragmentImpl) fragment).onTabChanged(commonTab.getType());
        ((ComonFragmentImpl) fragment).onTitleChanged(extraParam);
        return fragment;
    }

    /**
     * Empties the two lists that were passed to the constructor. They are the caller's own list
     * objects, so the caller sees them emptied too.
     */
    public void clearAll() {
        try {
            for (Fragment fragment : fragments) {

            }
            fragments.clear();
            tabs.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
