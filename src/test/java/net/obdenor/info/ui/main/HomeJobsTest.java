/*
 * Robolectric tests for the Home tab and the Service tab of MainActivity. startMain grants
 * location, signs in a new mobile built from the clock, and drains every intent started on the
 * way, so that later reads of Host.nextStarted see only what a tap starts. open clicks a view,
 * idles, and returns the next started intent, or null for entries that only show a toast. cell
 * finds a grid child by its text through Host.rawTexts. The system properties location.city and
 * stub.turnOn steer the stubs in some tests and are cleared after each test.
 */
package net.obdenor.info.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalmevia.selltool.launch.Host.rawTexts;
import static com.jalmevia.selltool.launch.Host.pullToRefresh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.Lottery.ui.BallLotteryMainActivity;
import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.bgabanner.BGABanner;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.discovery.ActiveCenterActivity;
import net.obdenor.info.ui.discovery.FindActivity;
import net.obdenor.info.ui.discovery.ProfessorClassActivity;
import net.obdenor.info.ui.football.PlayFootballActivity;
import net.obdenor.info.ui.shop.MoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home (A9–A12) and Service (A16) tabs of the main screen, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void tearDown() {
        System.clearProperty("location.city");
        System.clearProperty("stub.turnOn");
    }

    /** The launcher, the splash timer, then the main screen (logged in, location allowed). */
    public static MainActivity startMain() {
        // Location permissions are granted before the app starts, so the city lookup can run
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // "13911" is followed by six zero-padded digits of the clock in microseconds. For example,
        // nanoTime 5,123,456,789,000 becomes 5,123,456,789 µs, taken mod 1,000,000 gives 456789,
        // and the mobile is 13911456789. The number varies from one call to the next.
        Activity main = Host.startMain(String.format("13911%06d", System.nanoTime() / 1000 % 1000000));
        assertTrue(main instanceof MainActivity);
        // Empties the started-intent queue until it returns null.
        while (Host.nextStarted() != null) {
            // the permission request and the like
        }
        return (MainActivity) main;
    }

    /**
     * Scrolls, idles 50 ms for layout, and returns the holder. The result is null if that position
     * is still not laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.idleFor(50);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The grid's cell that shows the text. */
    public static View cell(RecyclerView grid, String text) {
        // Only children currently attached to the grid are searched, so the cell must be on screen
        // or the test fails with an AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (rawTexts(child, false).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** Taps a discovery entry of the hall; returns the intent it started. */
    public static Intent openEntry(MainActivity main, String name) {
        // The click goes to the mold_group view inside the cell, which carries the entry's click
        // handler.
        return open(cell((RecyclerView) main.findViewById(R.id.grid_mold), name).findViewById(R.id.mold_group));
    }

    private static Intent open(View view) {
        view.performClick();
        Host.idle();
        // Null when the click started no screen.
        return Host.nextStarted();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ArticleItem, ?> articles(Activity main) {
        return (BaseQuickAdapter<ArticleItem, ?>) ((RecyclerView) main.findViewById(android.R.id.list)).getAdapter();
    }

    @Test
    public void hallFeedLoadMoreRefreshCacheAndCity() {
        MainActivity main = startMain();
        String screen = Host.screen(main);
        // A12: the city the location reports; A9: winners, the lottery grid and the discovery grid
        assertTrue(screen, screen.contains("深圳市"));
        // and the device header the requests carry: the city, and no province, which nothing sets
        com.alibaba.fastjson.JSONObject device = net.obdenor.info.helper.AppHelper.getDeviceInfo(main);
        // The header value is compared in its percent-encoded form, not as raw text.
        assertEquals("%E6%B7%B1%E5%9C%B3%E5%B8%82", device.get("city"));
        assertFalse(device.containsKey("province"));
        // The winners line shows a masked mobile: "1" and two digits, four asterisks, then four
        // digits.
        assertTrue(screen, screen.matches(".*恭喜1\\d\\d\\*{4}\\d{4}喜中.+元.*"));
        assertTrue(screen, screen.contains("竞彩足球 | 返奖率高达73% | 大乐透 | 2元可中1000万 | 竞彩篮球"));
        assertTrue(screen, screen.contains("赛事资讯 | 活动中心 | 新手课堂 | 每日签到 | 专家推荐 | 更多"));
        // This entry is not among the discovery entries the server sends, so it must not appear.
        assertFalse(screen, screen.contains("联赛资料"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.action).getVisibility());
        // A11: the newest 20 of 22 articles, then the last 2 when the list is scrolled to its end
        BaseQuickAdapter<ArticleItem, ?> feed = articles(main);
        assertEquals(20, feed.getData().size());
        // Index 1 of the data is the feed's second article.
        assertEquals("国家德比前瞻：皇马巴萨锋线火力对决", feed.getData().get(1).getTitle());
        RecyclerView list = main.findViewById(android.R.id.list);
        // Scrolling to the last adapter position triggers loading the next page, which adds the
        // remaining 2 of 22.
        row(list, feed.getItemCount() - 1);
        Host.waitUntil(() -> feed.getData().size() == 22);
        Host.settle();
        assertEquals("大乐透奖池突破8亿元", feed.getData().get(21).getTitle());
        // The adapter holds one item beyond the 22 articles, so its count is 23.
        assertEquals(1 + 22, feed.getItemCount());
        // back at the top, pull to refresh: page 1 again replaces the list
        row(list, 0);
        pullToRefresh(main.findViewById(R.id.refresh));
        // A refresh replaces the list with page 1, so the size drops back to 20.
        Host.waitUntil(() -> feed.getData().size() == 20);
        // the page-1 answer is cached and drawn on the next start, before the server answers
        assertFalse(CommonApp.store.getString("key_home_data").contains("大乐透奖池突破8亿元"));
        assertTrue(CommonApp.store.getString("key_home_data").contains("国家德比前瞻"));
        // A second MainActivity, created and started but not yet resumed, already shows the 20
        // cached articles with the progress view hidden.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, new Intent()).create().start();
        assertEquals(20, articles(again.get()).getData().size());
        assertEquals(View.GONE, again.get().findViewById(R.id.progress).getVisibility());
        again.resume().visible();
        // an article of the feed opens the article screen
        RecyclerView.ViewHolder first = row(list, 1);
        Intent article = open(first.itemView);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(feed.getData().get(0).getArticleId(), article.getStringExtra("data"));
    }

    @Test
    public void locationFailureToastsOnce() {
        // An empty city makes the location lookup fail.
        System.setProperty("location.city", "");
        MainActivity main = startMain();
        assertEquals("定位失败，请在系统设置中开启定位功能", ShadowToast.getTextOfLatestToast());
        assertNotEquals("深圳市", ((TextView) main.findViewById(R.id.location_tv)).getText().toString());
        // The toast is reset so the later null check proves that the second main screen shows no
        // new toast.
        ShadowToast.reset();
        Host.idleFor(2500);
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Host.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hallEntriesOpenTheirLinks() {
        MainActivity main = startMain();
        // URLs from the server are compared against the app.server property as their base.
        String base = System.getProperty("app.server");
        // banners: the first is an H5 page, the second an app link to the activity centre
        BGABanner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        Intent web = open(page(pages));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "h5/activity/newuser", web.getStringExtra("url"));
        assertEquals("banner-view", web.getStringExtra("eventId"));
        // Moves to the next page without animation; the short idle lets page() see the new scroll
        // position.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        Host.idleFor(50);
        assertEquals(ActiveCenterActivity.class.getName(), open(page(pages)).getComponent().getClassName());
        // the activity image
        Intent act = open(main.findViewById(R.id.action));
        assertEquals(base + "h5/activity/recharge", act.getStringExtra("url"));
        assertEquals("xinrenhuodong-view", act.getStringExtra("eventId"));
        // lottery types: open ones go to their screen, a closed one tells why
        RecyclerView grid = main.findViewById(R.id.grid);
        Intent football = open(cell(grid, "竞彩足球"));
        assertEquals(PlayFootballActivity.class.getName(), football.getComponent().getClassName());
        assertEquals("6", football.getStringExtra("playType"));
        Intent lotto = open(cell(grid, "大乐透"));
        assertEquals(BallLotteryMainActivity.class.getName(), lotto.getComponent().getClassName());
        assertEquals(0, lotto.getIntExtra("type", -1));
        // A lottery that is not on sale starts nothing and explains why in a toast.
        assertNull(open(cell(grid, "竞彩篮球")));
        assertEquals("暂未开售，敬请期待", ShadowToast.getTextOfLatestToast());
        // the discovery grid
        RecyclerView mold = main.findViewById(R.id.grid_mold);
        assertEquals(FindActivity.class.getName(), open(cell(mold, "赛事资讯").findViewById(R.id.mold_group)).getComponent().getClassName());
        assertEquals(ActiveCenterActivity.class.getName(), open(cell(mold, "活动中心").findViewById(R.id.mold_group)).getComponent().getClassName());
        assertEquals(ProfessorClassActivity.class.getName(), open(cell(mold, "新手课堂").findViewById(R.id.mold_group)).getComponent().getClassName());
        assertEquals(base + "h5/activity/sign", open(cell(mold, "每日签到").findViewById(R.id.mold_group)).getStringExtra("url"));
        assertEquals(MoreActivity.class.getName(), open(cell(mold, "更多").findViewById(R.id.mold_group)).getComponent().getClassName());
        // The expert entry starts nothing and shows a toast instead.
        assertNull(open(cell(mold, "专家推荐").findViewById(R.id.mold_group)));
        assertEquals("功能升级中", ShadowToast.getTextOfLatestToast());
    }

    /** A9 and A10 with the deal switch off: the lottery grid is hidden, the discovery entries show and open. */
    @Test
    public void switchOffHidesLotteriesKeepsDiscovery() {
        System.setProperty("stub.turnOn", "0");
        MainActivity main = startMain();
        Host.settle();
        // The default is true, so false must have been stored from the switch.
        assertFalse(CommonApp.store.getBoolean("key_deal_version", true));
        // isShown also checks the ancestors, so a hidden container counts as hidden.
        assertFalse(main.findViewById(R.id.grid).isShown());
        assertTrue(main.findViewById(R.id.grid_mold).isShown());
        assertEquals(FindActivity.class.getName(), openEntry(main, "赛事资讯").getComponent().getClassName());
    }

    /** The banner page on screen. */
    public static View page(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's horizontal
            // scroll.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page");
    }

    @Test
    public void serviceTabListsServicesAndOpensOne() {
        MainActivity main = startMain();
        main.findViewById(R.id.main_layout_tab2).performClick();
        Host.settle();
        // The fragment is found by its tag after the second tab is clicked and settled.
        View tab = main.getSupportFragmentManager().findFragmentByTag("ServiceFragment").getView();
        RecyclerView list = tab.findViewById(android.R.id.list);
        // The server's list holds three services; waiting for the count covers the request.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        String screen = Host.screen(main);
        assertTrue(screen, screen.contains("比分直播") && screen.contains("开奖查询") && screen.contains("在线客服"));
        // Row 1 is the prize lookup, which opens WebViewActivity with the openprize page under the
        // server base.
        Intent web = open(row(list, 1).itemView);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("app.server") + "h5/openprize", web.getStringExtra("url"));
    }
}
