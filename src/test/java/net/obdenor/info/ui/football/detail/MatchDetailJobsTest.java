/*
 * Checks the match detail screen reached through the 赛事 tab. open() walks the main screen, date
 * picker and day list to the match row, then starts MatchDetailActivity while the test server is
 * held, so the first frame comes before the server data. Helpers find a tab's list by fragment
 * type and a laid-out row by its text. The tests then compare joined row texts, visibilities and
 * progress bars with the server catalogue. The header test replaces RxJava's computation
 * scheduler, which tearDown resets after every test, and the lineup drawing is checked by painting
 * the pitch view onto PitchRecorder, a canvas that records where each player's icon lands.
 */
package net.obdenor.info.ui.football.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalmevia.selltool.launch.Host.text;
import static com.jalmevia.selltool.launch.Host.texts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.CustomerModel;
import net.obdenor.info.model.MatchLiveEventEntity;
import net.obdenor.info.model.MatchingItem;
import net.obdenor.info.ui.dialog.TimeDialogFragment;
import net.obdenor.info.ui.main.MatchFragment;
import net.obdenor.info.ui.view.MatchLineDrawView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs B19–B22: the match detail header (refreshed every minute) and its live, analysis and lineup
 * tabs, opened from the match's row on the 赛事 tab of a started app. A tall
 * screen lets every list row lay out. Catalogue: 1006 曼城 2:1 利物浦 (yesterday, half 1:0),
 * 1010 扎马雷克 0:1 阿赫利 (two days ago), 2011 神户–川崎 (in two days, no history).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MatchDetailJobsTest {

    /**
     * Computed once when the class loads, in the ISO yyyy-MM-dd form that the analysis rows show.
     */
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    @After
    public void tearDown() {
        // Undoes the scheduler handler that the header test installs; without this, later tests in
        // the same JVM would keep sending computation work to the main thread.
        RxJavaPlugins.reset();
    }

    /**
     * Launcher, splash and main screen; on the 赛事 tab the match's day (days from today) and list
     * (finished before today), then a tap on its row.
     */
    private static MatchDetailActivity open(String matchId, int day) {
        MainActivity main = Host.startMain(null);
        main.findViewById(R.id.main_layout_tab1).performClick();
        Host.settle();
        MatchFragment tab = (MatchFragment) main.getSupportFragmentManager().findFragmentByTag("MatchFragment");
        main.findViewById(R.id.matching_date_iv).performClick();
        Host.idle();
        // Picker rows are named by ISO date, so the day is picked by matching that text; a day of
        // −1 is yesterday.
        String date = LocalDate.now().plusDays(day).toString();
        Host.tapItem(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(TimeDialogFragment.class.getName()))
                .getDialog().findViewById(android.R.id.list), o -> date.equals(((CustomerModel) o).getName()));
        Host.settle();
        // Matches that finished before today sit in a separate list; the toggle switches to it,
        // which is pager page 1 instead of 0.
        if (day < 0) {
            main.findViewById(R.id.match_after_group).performClick();
            Host.settle();
        }
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the chosen page's list and taps the row whose match id matches.
        Host.tapItem(tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_view_pager
                + ":" + (day < 0 ? 1 : 0)).getView().findViewById(android.R.id.list), o -> matchId.equals(((MatchingItem) o).getMatchId()));
        // Started while the server is held so the first frame lays out before the detail data
        // arrives; settle then lets the answers land.
        MatchDetailActivity d = drawnFirst(() -> Host.startNext(MatchDetailActivity.class));
        Host.settle();
        return d;
    }

    /** Starts the screen as a device does: its first frame is drawn before the server's answers arrive. */
    private static <T extends Activity> T drawnFirst(Supplier<T> start) {
        // Holds the monitor of the server's state object during start, so any server code that
        // synchronizes on the same object waits until start.get() returns.
        synchronized (ReflectionHelpers.getField(Host.server(), "state")) {
            return start.get();
        }
    }

    private static View page(MatchDetailActivity d, Class<? extends Fragment> type) {
        // Searches only the activity's own fragment list and takes the first fragment of the type;
        // a missing tab fails with the type's name.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(android.R.id.list);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // Looks only at rows attached as children, which is why the class runs on a 3000dp-tall
        // screen. The first row whose joined text contains the string wins, and a miss lists the
        // whole list's text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static int progress(View row, int id) {
        return ((ProgressBar) row.findViewById(id)).getProgress();
    }

    @Test
    public void headerShowsTeamsScoreAndStatusAndRefreshesEveryMinute() {
        // Sends work meant for RxJava's computation scheduler to the main thread, so the header's
        // minute timer runs on the looper the test advances.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        MatchDetailActivity d = open("1010", -2);
        // The match was two days ago at 23:00, and there are two spaces after the league name.
        assertTrue(text(d, R.id.time), text(d, R.id.time).contains("埃及超  " + LocalDate.now().minusDays(2) + " 23:00"));
        assertEquals("[2]扎马雷克", text(d, R.id.host));
        assertEquals("[1]阿赫利", text(d, R.id.guest));
        assertEquals("已完场", text(d, R.id.match_detail_title_center_tv));
        assertEquals("0", text(d, R.id.match_detail_title_left_tv));
        assertEquals("1", text(d, R.id.match_detail_title_right_tv));
        assertEquals("半场 0:0", text(d, R.id.match_detail_title_bottom_tv));

        // The result is corrected on the server; the header shows it at the next minute.
        Host.server().finishMatch("1010", "2:1", "1:1");
        Host.settle();
        // Straight after the server change the header still shows 0; it changes only on the timer.
        assertEquals("0", text(d, R.id.match_detail_title_left_tv));
        // A minute later the refresh picks up 2:1 and the half-time 1:1.
        Host.idleFor(60_000);
        Host.settle();
        assertEquals("2", text(d, R.id.match_detail_title_left_tv));
        assertEquals("1", text(d, R.id.match_detail_title_right_tv));
        assertEquals("半场 1:1", text(d, R.id.match_detail_title_bottom_tv));

        // A match id the server doesn't know: its message, and no header.
        MatchDetailActivity unknown = drawnFirst(() -> Host.launch(MatchDetailActivity.class,
                new Intent(d, MatchDetailActivity.class).putExtra("data", "9999")));
        Host.settle();
        assertEquals("比赛不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(unknown, R.id.host));
    }

    @Test
    public void liveTabListsEventsAndStatisticBars() {
        MatchDetailActivity d = open("1006", -1);
        View live = page(d, MatchLiveFragment.class);
        View goal = row(live, "哈兰德");
        // The home scorer's row uses the left half and hides the right one; the away scorer's row
        // below uses the right half.
        assertEquals(View.VISIBLE, goal.findViewById(R.id.match_live_left_group).getVisibility());
        assertEquals(View.INVISIBLE, goal.findViewById(R.id.match_live_right_group).getVisibility());
        assertEquals(R.drawable.match_live_goals_img,
                shadowOf(goal.findViewById(R.id.match_live_left_img).getBackground()).getCreatedFromResId());
        View away = row(live, "萨拉赫");
        assertEquals(View.VISIBLE, away.findViewById(R.id.match_live_right_group).getVisibility());
        // When events exist, the list starts with the events heading and shows no 暂无 placeholder.
        assertTrue(texts(live), texts(live).startsWith("比赛事件 | ") && !texts(live).contains("暂无"));
        View stats = row(live, "控球率");
        assertTrue(texts(stats), texts(stats).startsWith("曼城 | 利物浦 | 65% | 控球率 | 35% | 15 | 射门 | 8"));
        ViewGroup bars = stats.findViewById(R.id.match_live_total_group);
        // Each statistic splits into two bars; possession is 65 and 35, as the server gives it.
        assertEquals(65, progress(bars.getChildAt(0), R.id.host_progress));
        assertEquals(35, progress(bars.getChildAt(0), R.id.guest_progress));
        assertEquals(65, progress(bars.getChildAt(1), R.id.host_progress)); // 15 of 23 shots
        // No yellow card on either side yet is a tie: both bars at half, the guest not ahead.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) live).getAdapter();
        // Edits the adapter's own data: the totals entry at index 3 is set to 0 for both teams,
        // then the list is rebound, and the fourth bar of the group shows it.
        for (Object item : adapter.getData()) {
            if (item instanceof MatchLiveEventEntity && ((MatchLiveEventEntity) item).getMatchTotals() != null) {
                ((MatchLiveEventEntity) item).getMatchTotals().get(3).setTeamHData("0");
                ((MatchLiveEventEntity) item).getMatchTotals().get(3).setTeamAData("0");
            }
        }
        adapter.notifyDataSetChanged();
        Host.idle();
        ViewGroup cards = row(live, "黄牌").findViewById(R.id.match_live_total_group);
        assertEquals(50, progress(cards.getChildAt(3), R.id.host_progress));
        assertEquals(50, progress(cards.getChildAt(3), R.id.guest_progress));

        // Before kick-off: no events, and ten empty statistic rows at zero.
        View none = page(open("2011", 2), MatchLiveFragment.class);
        assertTrue(texts(none), texts(none).startsWith("暂无比赛事件 | 神户 | 川崎 | 0% | 控球率 | 0% | 0 | 射正 | 0 | "));
        ViewGroup empty = row(none, "控球率").findViewById(R.id.match_live_total_group);
        // Ten statistic rows appear even without data, each at progress 0.
        assertEquals(10, empty.getChildCount());
        assertEquals(0, progress(empty.getChildAt(0), R.id.host_progress));
    }

    @Test
    public void analysisTabShowsHistoryFormTablesAndFixtures() {
        MatchDetailActivity d = open("1006", -1);
        View analysis = page(d, AnalysisFragment.class);
        View history = row(analysis, "历史交锋");
        assertEquals("历史交锋 近1场 主 1胜 0平 0负", texts(history));
        // One past meeting, won at home: 1 of 1 puts the host bar at 100 and the guest bar at 0.
        assertEquals(100, progress(history, R.id.host));
        assertEquals(0, progress(history, R.id.guest));
        String all = texts(analysis);
        // Each team's recent form lists yesterday's 2:1 with the result from that team's side: 胜
        // for 曼城 and 负 for 利物浦.
        assertTrue(all, all.contains("近期战绩 1场 曼城(主) 1胜 0平 0负 | 英超 | " + YESTERDAY + " | 曼城 | 2:1 | 利物浦 | 胜"));
        assertTrue(all, all.contains("近期战绩 1场 利物浦(客) 0胜 0平 1负 | 英超 | " + YESTERDAY + " | 曼城 | 2:1 | 利物浦 | 负"));
        // Goals for/against/difference: all, home and away games, one line each.
        assertTrue(all, all.contains("曼彻斯特城 | 14 7 7 | 10 6 4 | 3 1 2 | 1 0 1 | 30/13/17 18/5/13 12/8/4"));
        // Today's 22:00 match is a fixture only until it kicks off.
        String today = LocalTime.now().isBefore(LocalTime.of(22, 0)) ? "英超 | " + LocalDate.now() + " | 曼城 | 阿森纳 | " : "";
        assertTrue(all, all.contains("曼城 | " + today + "欧冠 | " + LocalDate.now().plusDays(1) + " | 曼城 | 皇马"));
        assertTrue(all, all.contains("利物浦 | 英超 | " + LocalDate.now().plusDays(1) + " | 利物浦 | 切尔西"));

        // Teams that never met and have no other fixture: zero history, "no data" for fixtures.
        String none = texts(page(open("2011", 2), AnalysisFragment.class));
        // The 2011 teams show 近0场 with zero counts, and each team's fixtures end with 暂无数据.
        assertTrue(none, none.startsWith("历史交锋 近0场 主 0胜 0平 0负 | 近期战绩 0场 神户(主)"));
        assertTrue(none, none.endsWith("神户 | 暂无数据 | 川崎 | 暂无数据"));
    }

    @Test
    public void lineupTabListsBenchAndInjuredSideBySide() {
        MatchDetailActivity d = open("1006", -1);
        View lineup = page(d, MatchTeamFragment.class);
        // Rows pair a home player with an away player. 曼城 has three on the bench and 利物浦 two, so
        // B席 is alone in the third row; among the injured, 利物浦 has the extra player, 埃利奥特.
        assertEquals("替补 | 曼城 | 利物浦 | 18 | 奥尔特加 | 62 | 凯莱赫 | 25 | 斯通斯 | 18 | 加克波 | 20 | B席 | "
                + "伤停 | 曼城 | 利物浦 | 47 | 格拉利什 | 21 | 齐米卡斯 | 19 | 埃利奥特", texts(lineup));
        View third = row(lineup, "B席");
        // The side with no player in that row is INVISIBLE rather than GONE, so the remaining name
        // keeps its column.
        assertEquals(View.INVISIBLE, third.findViewById(R.id.line_person_right).getVisibility());
        assertEquals(View.INVISIBLE, row(lineup, "埃利奥特").findViewById(R.id.line_person_left).getVisibility());

        String none = texts(page(open("2011", 2), MatchTeamFragment.class));
        // With no data, each section shows one 暂无数据 row under the team names.
        assertEquals("替补 | 神户 | 川崎 | 暂无数据 | 伤停 | 神户 | 川崎 | 暂无数据", none);
    }

    /** Records where each player's icon is drawn: "name@side" to {left, top}; the home side is drawn first. */
    private static final class PitchRecorder extends Canvas {
        /**
         * Keeps icons in drawing order; a named icon counts as home while fewer than homePlayers
         * are already recorded.
         */
        final Map<String, float[]> icons = new LinkedHashMap<>();
        private final int homePlayers;
        final List<String> texts = new ArrayList<>();
        private float[] lastIcon;

        PitchRecorder(int w, int h, int homePlayers) {
            // Backed by a real bitmap, so drawing calls that are not overridden still work.
            super(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
            this.homePlayers = homePlayers;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Records the icon's top-left corner instead of drawing it; the next text drawn is
            // taken as that player's name.
            lastIcon = new float[]{left, top};
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Every text is kept in order; a text that follows no icon, such as the referee's
            // line, is not added to icons.
            texts.add(text);
            if (lastIcon != null) {
                icons.put(text + (icons.size() < homePlayers ? "@home" : "@away"), lastIcon);
                lastIcon = null;
            }
        }
    }

    @Test
    public void lineupDrawingPlacesRowsFromEachGoalAndCentresThem() {
        MatchDetailActivity d = open("1006", -1);
        MatchLineDrawView pitch = page(d, MatchTeamFragment.class).findViewById(R.id.match_lineup_in_view);
        // Reads the view's own computed size and icon size from its private fields.
        int w = ReflectionHelpers.getField(pitch, "viewWidth");
        int h = ReflectionHelpers.getField(pitch, "viewHeight");
        int icon = ReflectionHelpers.getField(pitch, "iconSize");
        assertEquals(CommonApp.screenWidth, w);
        // Height is 1364/750 of the width in integer maths; for example, a 720-pixel width gives
        // 982080 / 750 = 1309.
        assertEquals(1364 * w / 750, h);
        assertEquals(h, pitch.getHeight());
        // 8 home players (keeper, three defenders, two midfielders, two forwards), so the 16
        // recorded icons split 8 and 8.
        PitchRecorder canvas = new PitchRecorder(w, h, 8);
        pitch.draw(canvas);
        // The referee's line is drawn before any player.
        assertEquals("主裁奥利弗", canvas.texts.get(0));
        assertEquals(16, canvas.icons.size());

        // Home (曼城) from the top: keeper, three defenders R-C-L, two midfielders, two forwards.
        float[] keeper = canvas.icons.get("埃德森@home");
        float[] right = canvas.icons.get("迪亚斯@home");
        float[] centre = canvas.icons.get("阿坎吉@home");
        float[] left = canvas.icons.get("格瓦迪奥尔@home");
        float[] mid1 = canvas.icons.get("罗德里@home");
        float[] mid2 = canvas.icons.get("德布劳内@home");
        float[] forward = canvas.icons.get("福登@home");
        // Centred to within a pixel: an icon's centre is left + icon/2, and for a pair the
        // midpoint of both centres, (mid1 + mid2 + icon)/2, must be w/2.
        assertEquals(w / 2f, keeper[0] + icon / 2f, 1);
        assertEquals(w / 2f, centre[0] + icon / 2f, 1);
        assertEquals(w / 2f, (mid1[0] + mid2[0] + icon) / 2f, 1);
        assertTrue(right[0] < centre[0] && centre[0] < left[0]);
        assertEquals(right[1], left[1], 0);
        // The home keeper's top sits at one seventeenth of the height; with h = 1309 that is 77.
        assertEquals(h / 17f, keeper[1], 1);
        // Home rows step down toward the middle and stay in the top half.
        assertTrue(keeper[1] < right[1] && right[1] < mid1[1] && mid1[1] < forward[1] && forward[1] < h / 2f);

        // Away (利物浦) mirrored from the bottom: keeper lowest, forwards nearest the middle.
        float[] awayKeeper = canvas.icons.get("阿利松@away");
        float[] awayBack = canvas.icons.get("范戴克@away");
        float[] awayForward = canvas.icons.get("萨拉赫@away");
        assertEquals(w / 2f, awayKeeper[0] + icon / 2f, 1);
        // Away rows climb from the bottom. The away forwards stay more than an icon below the home
        // forwards, so the halves do not overlap, and the keeper's icon ends inside the view.
        assertTrue(awayKeeper[1] > awayBack[1] && awayBack[1] > awayForward[1] && awayForward[1] > forward[1] + icon);
        assertTrue(awayKeeper[1] + icon < h);
    }
}
