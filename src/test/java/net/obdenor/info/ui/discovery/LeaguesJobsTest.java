/*
 * Walks the league-information screens the way a user does: views are found by their visible text,
 * taps go to the nearest clickable ancestor, and each RecyclerView row is read as the space-joined
 * text it shows. LeaguesHomeActivity is reached from the main screen through the more page.
 * LeagueDetailActivity and TeamDetailActivity are launched directly, after Host.server(), with the
 * extras their grids pass: a String leagueId and an int teamId. Fragments are looked up by type in
 * each activity's fragment manager. Since find() and rows() only read views that are visible and
 * laid out, the tall w360dp-h1400dp screen lets whole lists fit at once.
 */
package net.obdenor.info.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Discovery: leagues home, a league's tabs and a team's profile (JOBS.md §9, B31–B36). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LeaguesJobsTest {

    // ---- helpers: what a user sees and taps ----

    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree, so text inside a collapsed grid is
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Exact whole-text match on a TextView; a partial text does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order, so the first match in layout order wins.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    private static String texts(View v) {
        return String.join(" ", Host.shownTexts(v));
    }

    /** The rows of a fragment's list as the user reads them, one string a row. */
    private static List<String> rows(Fragment f) {
        // The short idle lets the list lay out after a tab change or a data load before its
        // children are read.
        Host.idleFor(50);
        RecyclerView list = f.getView().findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        // A hidden list reads as no rows at all, so its leftover children are not reported.
        if (list.getVisibility() != View.VISIBLE) return out;
        // Only attached children are read, so rows scrolled off screen are absent from the result.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        // Searches only the activity's own fragment list and returns the first fragment of the
        // type, or null if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static View noData(Fragment f) {
        return f.getView().findViewById(R.id.no_data_tv);
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        Activity a = Host.launch(type, intent);
        Host.settle();
        return a;
    }

    /** LeagueDetailActivity as the hot and region grids start it. */
    private static LeagueDetailActivity league(String leagueId) {
        Host.server();
        // leagueId goes in as a String; the tests use 1 for a league, 4 for a cup and 7 for a
        // league without fixtures.
        return (LeagueDetailActivity) start(LeagueDetailActivity.class,
                new Intent(CommonApp.getInstance(), LeagueDetailActivity.class).putExtra("leagueId", leagueId));
    }

    /** TeamDetailActivity as the league's team grid starts it. */
    private static TeamDetailActivity team(int teamId) {
        Host.server();
        // teamId goes in as an int, as getIntExtra in the team-tab test reads it; team 62 has
        // fixtures to come and team 81 has none.
        return (TeamDetailActivity) start(TeamDetailActivity.class,
                new Intent(CommonApp.getInstance(), TeamDetailActivity.class).putExtra("teamId", teamId));
    }

    // ---- B31 ----

    @Test
    public void leaguesHomeFromMoreShowsHotAndRegionLeaguesAndPicksOneByCountry() {
        Activity main = Host.startMain(null);
        assertTrue(main instanceof MainActivity);
        while (Host.nextStarted() != null) ;
        tap(main.getWindow().getDecorView(), "更多");
        Activity more = Host.startNext();
        Host.settle();
        tap(more.getWindow().getDecorView(), "联赛资料");
        LeaguesHomeActivity home = (LeaguesHomeActivity) Host.startNext();
        Host.settle();

        // Hot page: the hot leagues of the catalogue, four a row.
        assertEquals(Arrays.asList("英超", "西甲", "中超", "欧冠"), rows(frag(home, LeagueHotFragment.class)));
        // 中超 in the hot grid opens league "3".
        tap(frag(home, LeagueHotFragment.class).getView(), "中超");
        Intent hot = Host.nextStarted();
        assertEquals(LeagueDetailActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("3", hot.getStringExtra("leagueId"));

        // 国际 (group 4) has leagues but no country section.
        tap(home.getWindow().getDecorView(), "国际");
        Host.settle();
        // Fragment 1 is the 国际 page; its single row holds only leagues, with no country grid.
        assertEquals(Arrays.asList("欧冠 欧联"), rows(home.getSupportFragmentManager().getFragments().get(1)));

        // The 欧洲 tab is page 2 but group 1: its countries, then its leagues (padded to rows of 3).
        tap(home.getWindow().getDecorView(), "欧洲");
        Host.settle();
        ViewPager pager = home.findViewById(R.id.fragment_view_pager);
        assertEquals(2, pager.getCurrentItem());
        Fragment europe = ((LeaguesHomeFragment) home.getSupportFragmentManager().getFragments().get(2));
        // The whole Europe section is one list row: title, then countries, then leagues.
        assertEquals(Arrays.asList("欧洲赛事 英格兰 西班牙 英超 西甲"), rows(europe));
        for (int grid : new int[]{R.id.league_home_header_list, R.id.league_home_content_list}) {
            // Two countries and two leagues are each padded to a row of three, so 2 items plus 1
            // blank cell gives 3 in both grids.
            assertEquals(3, ((RecyclerView) europe.getView().findViewById(grid)).getAdapter().getItemCount());
        }

        // A country opens the single-choice league picker; confirming with none picked opens nothing.
        tap(europe.getView(), "英格兰");
        // The picker is found by its class-name tag in the activity's fragment manager.
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MatchFilterDialogFragment.class.getName());
        View pickerView = picker.getDialog().getWindow().getDecorView();
        assertEquals("英格兰", ((TextView) pickerView.findViewById(R.id.matc_filter_title)).getText().toString());
        // button1 is the dialog's positive button; with no league picked, confirming closes it
        // without starting anything.
        pickerView.findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertNull(Host.nextStarted());

        // Picking 英超 and confirming opens that league.
        tap(europe.getView(), "英格兰");
        // The first picker has been dismissed, so the newly shown dialog is fetched again by tag.
        pickerView = ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MatchFilterDialogFragment.class.getName())).getDialog().getWindow().getDecorView();
        tap(pickerView, "英超");
        pickerView.findViewById(android.R.id.button1).performClick();
        Host.settle();
        Intent picked = Host.nextStarted();
        assertEquals(LeagueDetailActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("1", picked.getStringExtra("leagueId"));
        // Confirming starts exactly one screen; no second intent is queued.
        assertNull(Host.nextStarted());
    }

    // ---- B32 ----

    @Test
    public void leagueDetailShowsInfoAndStandingsOfAllHomeAndAway() {
        LeagueDetailActivity a = league("1");
        assertEquals("英超", ((TextView) a.findViewById(R.id.league_detail_title)).getText().toString());
        assertEquals("2024/2025", ((TextView) a.findViewById(R.id.league_season)).getText().toString());
        assertEquals("联赛规则", ((TextView) a.findViewById(R.id.rule_title)).getText().toString());
        // The rules text is long, so only its opening is checked.
        assertTrue(((TextView) a.findViewById(R.id.league_des)).getText().toString().startsWith("20支球队"));

        LeagueScoreFragment score = frag(a, LeagueScoreFragment.class);
        List<String> all = rows(score);
        // Row 0 is the all/home/away switch; subList(1, 6) takes the header row and the four team
        // rows.
        assertEquals("全部 主场 客场", all.get(0));
        // Points are 3 per win plus 1 per draw: 曼城 10×3+3 = 33, and 阿森纳 9×3+3 = 30.
        assertEquals(Arrays.asList("总积分 排名 球队 赛 胜 平 负 进球 失球 积分", "1 曼城 14 10 3 1 30 13 33",
                "2 阿森纳 14 9 3 2 26 11 30", "3 利物浦 14 9 2 3 29 16 29", "4 切尔西 14 6 3 5 19 20 21"), all.subList(1, 6));
        // 主场 refills the same list with home figures, and the first word of the header changes
        // with it.
        tap(score.getView(), "主场");
        assertEquals(Arrays.asList("主场积分 排名 球队 赛 胜 平 负 进球 失球 积分", "1 曼城 7 6 1 0 18 5 19",
                "2 阿森纳 7 5 2 0 15 4 17", "3 利物浦 7 5 1 1 16 7 16", "4 切尔西 7 3 2 2 10 9 11"), rows(score).subList(1, 6));
        tap(score.getView(), "客场");
        // Home and away figures add up to the totals above: 曼城 plays 7+7 = 14, wins 6+4 = 10 and
        // scores 19+14 = 33 points.
        assertEquals(Arrays.asList("客场积分 排名 球队 赛 胜 平 负 进球 失球 积分", "1 曼城 7 4 2 1 12 8 14",
                "2 阿森纳 7 4 1 2 11 7 13", "3 利物浦 7 4 1 2 13 9 13", "4 切尔西 7 3 1 3 9 11 10"), rows(score).subList(1, 6));
    }

    @Test
    public void cupDetailListsEachGroupUnderItsTitleAndHidesAnEmptyRule() {
        LeagueDetailActivity a = league("4");
        // League 4 is a cup: the rule title changes, and its empty description leaves the text
        // blank.
        assertEquals("杯赛规则", ((TextView) a.findViewById(R.id.rule_title)).getText().toString());
        assertEquals("", ((TextView) a.findViewById(R.id.league_des)).getText().toString());
        // Each group's title row also carries the column headings and is followed only by that
        // group's own teams.
        assertEquals(Arrays.asList("A组 排名 球队 赛 胜 平 负 进球 失球 积分", "1 曼城 4 3 1 0 8 3 10", "2 皇马 4 2 1 1 7 5 7",
                "B组 排名 球队 赛 胜 平 负 进球 失球 积分", "1 巴萨 4 2 1 1 8 5 7", "2 阿森纳 4 2 1 1 7 5 7"),
                rows(frag(a, LeagueScoreFragment.class)));
        // Cup fixtures: one header row per group, then its matches.
        List<String> fixtures = rows(frag(a, LeagueDetailMatchFragment.class));
        // Row 0 names the current round; after it each group adds a column header and one match,
        // five rows in all.
        assertTrue(fixtures.get(0), fixtures.get(0).contains("小组赛第3轮"));
        assertEquals(5, fixtures.size());
        assertEquals("时间 主队 比分 客队", fixtures.get(1));
        assertTrue(fixtures.get(2), fixtures.get(2).contains("曼城") && fixtures.get(2).contains("皇马"));
        assertEquals("时间 主队 比分 客队", fixtures.get(3));
        assertTrue(fixtures.get(4), fixtures.get(4).contains("巴萨") && fixtures.get(4).contains("阿森纳"));
    }

    // ---- B33 ----

    @Test
    public void shooterTabListsTopScorersByGoals() {
        LeagueDetailActivity a = league("1");
        assertEquals(Arrays.asList("排名 球员 球队 进球", "1 哈兰德 曼城 14", "2 萨拉赫 利物浦 12", "3 帕尔默 切尔西 10", "4 萨卡 阿森纳 9"),
                rows(frag(a, LeagueShooterFragment.class)));
    }

    // ---- B34 ----

    @Test
    public void fixturesGoByRoundWithArrowsThatWrapAndTheRoundGrid() {
        LeagueDetailActivity a = league("1");
        LeagueDetailMatchFragment match = frag(a, LeagueDetailMatchFragment.class);
        TextView title = match.getView().findViewById(R.id.match_bar_title);
        // For this league the fixture tab opens on round 11.
        assertEquals("第11轮", title.getText().toString());
        List<String> r = rows(match);
        assertEquals("时间 主队 比分 客队", r.get(1));
        // Row 0 is the round bar and row 1 the column header, so the first match is row 2.
        assertTrue(r.get(2), r.get(2).endsWith("20:00 切尔西 0:0 阿森纳"));

        tap(match.getView(), "下一轮");
        assertEquals("第12轮", title.getText().toString());
        assertTrue(rows(match).get(2).endsWith("20:30 曼城 2:1 利物浦"));
        tap(match.getView(), "上一轮");
        // From round 12 the first press goes to 11, and the second wraps past the first round to
        // 14.
        tap(match.getView(), "上一轮");
        assertEquals("第14轮", title.getText().toString());
        assertTrue(rows(match).get(2).contains("利物浦") && rows(match).get(2).contains("切尔西"));

        // The title opens the grid of rounds; a round picked there is shown and the grid closes.
        RecyclerView grid = match.getView().findViewById(R.id.league_bar_list);
        // The round grid is GONE at this point, so find() skips it and can only match the title
        // text.
        tap(match.getView(), "第14轮");
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Lets the newly visible grid lay out its cells before one of them is searched for.
        Host.idleFor(50);
        tap(grid, "第12轮");
        assertEquals("第12轮", title.getText().toString());
        // Choosing a round hides the grid again.
        assertEquals(View.GONE, grid.getVisibility());

        // A league without fixtures shows the no-data text.
        LeagueDetailActivity empty = league("7");
        // League 7 has no fixtures, so the fixture fragment shows its no_data_tv.
        assertEquals(View.VISIBLE, noData(frag(empty, LeagueDetailMatchFragment.class)).getVisibility());
    }

    // ---- B35 ----

    @Test
    public void teamTabListsTheLeaguesTeamsAndOpensOne() {
        LeagueDetailActivity a = league("1");
        LeagueDetailTeamFragment teams = frag(a, LeagueDetailTeamFragment.class);
        // One row per team, in the same order as the standings.
        assertEquals(Arrays.asList("曼城", "阿森纳", "利物浦", "切尔西"), rows(teams));
        tap(teams.getView(), "利物浦");
        Intent next = Host.nextStarted();
        assertEquals(TeamDetailActivity.class.getName(), next.getComponent().getClassName());
        // 利物浦 carries team id 13, passed as an int extra.
        assertEquals(13, next.getIntExtra("teamId", 0));
    }

    // ---- B36 ----

    @Test
    public void teamDetailShowsProfileSquadRecordAndFixtures() {
        TeamDetailActivity a = team(62);
        // container holds the profile header; its shown texts, joined with spaces, have to include
        // this whole sequence.
        String header = texts(a.findViewById(R.id.container));
        assertTrue(header, header.contains("奥兰多海盗 成立时间: 1937 球   场: 奥兰多体育场 国家地区: 南非 球场容量: 37139 所在城市: 约翰内斯堡 球队价值: 2300万欧元"));

        // Squad by position in two columns; an odd position gets a blank cell.
        String squad = texts(frag(a, TeamPersonListFragment.class).getView());
        // Position labels head each group of players in reading order.
        assertEquals("守门员 1号-奇尔维 后卫 4号-谢莱 5号-菲利 3号-希泰 中场 6号-马科基 8号-穆辛戈 前锋 10号-马比亚兹 9号-麦克里纳", squad);

        // Recent record: the W/D/L line and one row a played match, then the fixtures to come.
        List<String> record = rows(frag(a, TeamPersonRecordFragment.class));
        // Row 0 is the summary line: one match played, one win.
        assertEquals("近期战绩  1场  海盗  1胜  0平  0负", record.get(0));
        // The match date is not fixed, so only its yyyy-MM-dd shape is matched.
        assertTrue(record.get(1), record.get(1).matches("南非超 \\d{4}-\\d\\d-\\d\\d 海盗 1:0 日落 胜"));
        List<String> future = rows(frag(a, TeamPersonFutureFragment.class));
        assertEquals("赛事 时间 主队 客队", future.get(0));
        // The fixture date is not fixed, so only the competition, the time and the two teams are
        // checked.
        assertTrue(future.get(1), future.get(1).startsWith("南非超") && future.get(1).endsWith("19:00 日落 海盗"));

        // A team with nothing to come shows the no-data text there.
        TeamDetailActivity done = team(81);
        // Team 81 has nothing to come, so its future tab shows the no-data text.
        assertEquals(View.VISIBLE, noData(frag(done, TeamPersonFutureFragment.class)).getVisibility());
        // The record tab for the same team still lists rows.
        assertFalse(rows(frag(done, TeamPersonRecordFragment.class)).isEmpty());
    }
}
