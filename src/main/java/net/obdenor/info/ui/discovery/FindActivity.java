/*
 * Reuses the act_main layout with the bottom tab bar hidden, and stores the display width and
 * height in CommonApp. On a fresh start it places HomeFragment in the container. A posted Runnable
 * then switches to FindFragment: it hides the visible fragment and either adds a FindFragment
 * tagged with its simple class name, or shows the one already present.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.ui.main.FindFragment;
import net.obdenor.info.ui.main.HomeFragment;

public class FindActivity extends BaseActivity {
    private FragmentManager fragmentManager;

    /**
     * Returns the first visible fragment in the manager's order, or null when the list is null,
     * empty, or has no visible entry.
     */
    public static Fragment findVisibleFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public static Fragment findFragmentByTag(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }


    /**
     * The "FindFragment" tag matches the getSimpleName() tag that addFragment uses, so a later
     * call finds the existing instance and shows it instead of adding another. Any exception
     * during the switch is printed and the current fragment stays on screen.
     */
    private void switchToFindFragment() {
        try {
            Fragment currentFragment = findVisibleFragment(fragmentManager);
            FindFragment tempfragment = (FindFragment) findFragmentByTag(fragmentManager,
                    "FindFragment");
            if (tempfragment == null) {
                //如果为空，添加Fragment
                addFragment(fragmentManager, FindFragment.newInstance(), currentFragment);
            } else {
                showFragment(fragmentManager, tempfragment, currentFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(FragmentManager fragmentManager, Fragment fragment,
                             Fragment currentFragment) {
        // commit() schedules the transaction rather than running it immediately.
        fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commit();

    }

    public void addFragment(FragmentManager fragmentManager, Fragment fragment,
                            Fragment currentFragment) {
        fragmentManager.beginTransaction().hide(currentFragment).add(R.id.container, fragment,
                fragment.getClass().getSimpleName()).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.main_tab_bottom).setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        fragmentManager = getSupportFragmentManager();
        CommonApp.screenWidth = dm.widthPixels;
        CommonApp.screenHeight = dm.heightPixels;
        // HomeFragment is added only on first creation; after recreation the fragment manager
        // restores the fragments it had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeFragment.newInstance(),
                    "HomeFragment").commit();
        }
        // Posting defers the switch to a later main-thread message, so it runs after onCreate
        // returns instead of inside it.
        findViewById(R.id.main_tab_bottom).post(new Runnable() {
            @Override
            public void run() {
                switchToFindFragment();
            }
        });
    }
}
