/*
 * Hosts MatchFragment in the container. On first creation a MatchFragment is placed under the tag
 * "MatchFragment". After onCreate, a posted task sets the static back-button flag. On a fresh
 * start it also adds a second new MatchFragment while hiding the visible one, then marks the
 * tagged fragment as user-visible. The static helpers look up fragments in the manager.
 */
package net.obdenor.info.ui.matching;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.ui.main.MatchFragment;

public class MatchMainActivity extends BaseActivity {


    /**
     * Returns the first non-null fragment that reports isVisible, or null when the list is null,
     * empty or has no visible fragment.
     */
    public static Fragment findVisibleFragment(android.support.v4.app.FragmentManager fragmentManager) {

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return null;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }


    public static Fragment findFragmentByTag(android.support.v4.app.FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * The new fragment is added under its class's simple name and the active one is only hidden,
     * so both stay in the manager.
     */
    public void switchFragment(android.support.v4.app.FragmentManager fragmentManager, final Fragment fragment, final Fragment activeFragment) {

        final FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.hide(activeFragment);

        ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());

        ft.commit();

    }

    private android.support.v4.app.FragmentManager fragmentManager;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.match_main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            android.support.v4.app.FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
            ts.replace(R.id.container, net.obdenor.info.ui.main.MatchFragment.newInstance(), "MatchFragment");

            ts.commit();
        }


        // Captured as a final local so the posted task can tell a first creation from a restore.
        final boolean freshStart = savedInstanceState == null;
        // The lookups are posted to run after onCreate returns, not straight after the commit call
        // above.
        container.post(new Runnable() {
            @Override
            public void run() {
                net.obdenor.info.ui.main.MatchFragment.showBackButton = true;
                Fragment visibleFragment = findVisibleFragment(fragmentManager);
                net.obdenor.info.ui.main.MatchFragment matchFragment = (net.obdenor.info.ui.main.MatchFragment) findFragmentByTag(fragmentManager, "MatchFragment");
                if (freshStart) {
                    switchFragment(fragmentManager, net.obdenor.info.ui.main.MatchFragment.newInstance(), visibleFragment);
                }
                // On a restore the tag lookup finds the fragment that the fragment manager
                // restored.
                matchFragment.setUserVisible(true);
            }
        });


    }
}
