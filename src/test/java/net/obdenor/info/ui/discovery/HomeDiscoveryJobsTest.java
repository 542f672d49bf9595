/*
 * Opens the hall's discovery entries from the main screen and checks the lists and pages they show
 * and the screens their rows open. start() first checks that the intent fired by the main screen
 * targets the expected class, then launches that activity. rows() and tapRow() work on any view
 * holding an android.R.id.list backed by a BaseQuickAdapter of ActiveEntity. The lists fill
 * asynchronously, so each list test waits on the adapter's data count before reading or tapping.
 */
package net.obdenor.info.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ActiveEntity;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.main.FindFragment;
import net.obdenor.info.ui.main.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Screens the hall's discovery entries open (cxm://activecenter, cxm://professorclass, cxm://find),
 * reached from the main screen: B29, B30, B41 with A32.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryJobsTest {

    /** From the main screen, the hall's discovery entry opens the screen. */
    private static <T extends Activity> T start(String entry, Class<T> type) {
        // openEntry yields the intent the entry fired instead of starting it, so the intent is
        // checked and then launched here.
        Intent intent = HomeJobsTest.openEntry(HomeJobsTest.startMain(), entry);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Host.launch(type, intent);
        Host.settle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ActiveEntity, ?> rows(View page) {
        // Unchecked cast: the list has to carry a BaseQuickAdapter, or this throws
        // ClassCastException.
        return (BaseQuickAdapter<ActiveEntity, ?>) ((RecyclerView) page.findViewById(android.R.id.list)).getAdapter();
    }

    private static Intent tapRow(View page, int index) {
        RecyclerView list = page.findViewById(android.R.id.list);
        // Adapter positions count header views first, so data index 1 under one header is adapter
        // position 2.
        int position = rows(page).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        // Scrolling first gets the row laid out, so findViewHolderForAdapterPosition returns a
        // holder instead of null; the short idle lets that layout pass run.
        Host.idleFor(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle();
        // Null when the row's click started no activity.
        return Host.nextStarted();
    }

    @Test
    public void activityCentreOnlineAndOfflineLists() {
        ActiveCenterActivity centre = start("活动中心", ActiveCenterActivity.class);
        ViewPager pager = centre.findViewById(R.id.fragment_view_pager);
        // instantiateItem on the pager's adapter yields the fragments for pages 0 and 1, so both
        // lists can be read without swiping.
        View online = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        View offline = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // Both tabs load in the background; the wait ends once each list holds its two entries.
        Host.waitUntil(() -> rows(online).getData().size() == 2 && rows(offline).getData().size() == 2);
        Host.idleFor(100);
        assertEquals("新人注册送红包", rows(online).getData().get(0).getBannerName());
        assertEquals("线下观赛派对", rows(offline).getData().get(1).getBannerName());
        String screen = Host.screen(centre);
        assertTrue(screen, screen.contains("线上活动 | 线下活动") && screen.contains("欧冠竞猜季") && screen.contains("去看看"));
        Intent web = tapRow(online, 1);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("app.server") + "h5/activity/ucl", web.getStringExtra("url"));
        // the offline tab, chosen on the tab strip: its activities are over and open nothing
        centre.findViewById(R.id.match_after_group).performClick();
        // Gives the pager time to settle on page 1 before the current item is checked.
        Host.idleFor(400);
        assertEquals(1, pager.getCurrentItem());
        // The first offline row shows its active_off marker.
        assertEquals(View.VISIBLE, ((RecyclerView) offline.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.active_off).getVisibility());
        // Tapping an ended activity starts nothing, so tapRow returns null.
        assertNull(tapRow(offline, 0));
    }

    @Test
    public void noviceClassroomLessons() {
        ProfessorClassActivity lessons = start("新手课堂", ProfessorClassActivity.class);
        // The decor view is enough here because rows() and tapRow() only need a view that contains
        // the list.
        View root = lessons.getWindow().getDecorView();
        Host.waitUntil(() -> rows(root).getData().size() == 3);
        Host.idleFor(100);
        String screen = Host.screen(lessons);
        assertTrue(screen, screen.contains("竞彩足球怎么玩") && screen.contains("串关与胆码"));
        // Data index 2, the third lesson, opens its H5 page in WebViewActivity.
        Intent web = tapRow(root, 2);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("app.server") + "h5/daletou/whatDantuo", web.getStringExtra("url"));
    }

    @Test
    public void findPageShowsTheNewsPage() {
        FindActivity find = start("赛事资讯", FindActivity.class);
        // This screen hides the bottom tab bar, and of the two tagged fragments only FindFragment
        // is shown.
        assertEquals(View.GONE, find.findViewById(R.id.main_tab_bottom).getVisibility());
        FindFragment page = (FindFragment) find.getSupportFragmentManager().findFragmentByTag("FindFragment");
        assertTrue(page.isVisible());
        assertTrue(find.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        WebView view = Host.find(page.getView(), WebView.class);
        ShadowWebView web = shadowOf(view);
        // The page loads with from, showtitle and showBar query parameters appended to the
        // h5/faxian/zixun path.
        assertEquals(System.getProperty("app.server") + "h5/faxian/zixun?from=app_find&showtitle=1&showBar=1", web.getLastLoadedUrl());
        // links on the page: an H5 link loads in place, an app link opens its screen
        assertTrue(!web.getWebViewClient().shouldOverrideUrlLoading(view, System.getProperty("app.server") + "h5/article?id=101"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "cxm://article?data=101"));
        Intent article = Host.nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("data"));
    }
}
