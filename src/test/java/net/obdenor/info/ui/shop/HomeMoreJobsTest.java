/*
 * Drives the hall's 更多 entry into MoreActivity under Robolectric, checks the seven entries its
 * grid shows, then taps three of them to see which screen each starts. tap hands back the intent
 * that a tap started, so a null result means that entry opened no screen.
 */
package net.obdenor.info.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.ui.discovery.LeaguesHomeActivity;
import net.obdenor.info.ui.discovery.OpenPrizeActivity;
import net.obdenor.info.ui.main.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MoreActivity (A67), opened by the hall's "更多" entry (cxm://more). */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreJobsTest {

    /**
     * Only cells attached as children of the grid are searched, so an entry scrolled out of view
     * counts as missing and ends in the AssertionError below. The click goes to mold_group, not to
     * the label.
     */
    private static Intent tap(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.home_mold_grid_tv)).getText().toString().equals(name)) {
                cell.findViewById(R.id.mold_group).performClick();
                Host.idle();
                return Host.nextStarted();
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void moreDiscoveryClasses() {
        Intent intent = HomeJobsTest.openEntry(HomeJobsTest.startMain(), "更多");
        MoreActivity more = Host.launch(MoreActivity.class, intent);
        RecyclerView grid = more.findViewById(android.R.id.list);
        // The grid fills only once its data arrives, so the test waits for all seven items and
        // settles before it reads the screen text.
        Host.waitUntil(() -> grid.getAdapter().getItemCount() == 7);
        Host.settle();
        String screen = Host.screen(more);
        assertTrue(screen, screen.contains("开奖结果 | 赛事资讯 | 联赛资料 | 活动中心 | 新手课堂 | 每日签到 | 专家推荐"));
        assertEquals(LeaguesHomeActivity.class.getName(), tap(grid, "联赛资料").getComponent().getClassName());
        assertEquals(OpenPrizeActivity.class.getName(), tap(grid, "开奖结果").getComponent().getClassName());
        // A null intent here goes with the toast checked next: 专家推荐 opens no screen and only shows
        // a message.
        assertNull(tap(grid, "专家推荐"));
        assertEquals("功能升级中", ShadowToast.getTextOfLatestToast());
    }
}
