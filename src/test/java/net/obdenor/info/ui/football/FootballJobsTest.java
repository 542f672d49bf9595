/*
 * Robolectric tests drive the football betting screens through Host: opening a play type from the
 * hall grid or from a push, picking cells in list rows and dialogs, filtering leagues, then
 * confirming into FootballTakeOrderActivity, where series, multiples, bankers and prices are
 * checked and orders are placed and read back from the server. The static helpers share a cached
 * MainActivity (home) and a sign-in counter (users). Most interactions go through tap, tapItem or
 * row, which call Host.settle so that posted work and layout finish before the next view lookup.
 * Every test relies on matches 2004 to 2011 being listed, and lookups by match id go through the
 * adapter data rather than the screen.
 */
package net.obdenor.info.ui.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.model.PlayFootballModel;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.BlendDialogFragment;
import net.obdenor.info.ui.dialog.FootballMatchIntroduceDialogFragment;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.dialog.ScoreDialogFragment;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.main.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Football betting (JOBS §5 B1–B15): PlayFootballActivity, PlayFootballFragment, their dialogs
 * and FootballTakeOrderActivity against the stand-in server. The window is tall so that every match
 * row is laid out. Matches of the next two days (2004–2011) are on sale whatever the hour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h5000dp")
public class FootballJobsTest {

    // ---- helpers ----

    private static MainActivity home;

    /** The main screen, started from the launcher (as whoever is signed in) on the first use in a test. */
    static MainActivity home() {
        // Robolectric gives each test a fresh application, so an activity cached by an earlier
        // test is recognised by its application differing and is replaced rather than reused.
        if (home == null || home.getApplication() != RuntimeEnvironment.getApplication()) {
            home = Host.startMain(null);
            // Drains every screen launched as a side effect of startup, so the next started() sees
            // only the screen the test itself opens.
            while (Host.nextStarted() != null) {
                // permission requests and the like
            }
        }
        return home;
    }

    /** The hall's 竞彩足球 cell (the mixed play), then the play type chosen in the popup under the title. */
    static PlayFootballActivity play(String playType) {
        // HomeJobsTest.cell finds the grid child labelled 竞彩足球; tapping it always opens the mixed
        // play first.
        Host.click(HomeJobsTest.cell(home().findViewById(R.id.grid), "竞彩足球"));
        PlayFootballActivity a = started();
        // The list order matches the tab ids in the array below, so a play type's index picks its
        // tab: "4" is index 3 and gives select1_lottery_left, "3" is index 5 and gives
        // select1_lottery_right. Index 0 ("6") is the play the cell already opened, and an unknown
        // type gives -1, so neither opens the popup.
        int i = Arrays.asList("6", "2", "1", "4", "5", "3", "7").indexOf(playType);
        if (i > 0) {
            choose(a, new int[]{0, R.id.select0_lottery_mid, R.id.select0_lottery_right, R.id.select1_lottery_left,
                    R.id.select1_lottery_mid, R.id.select1_lottery_right, R.id.select2_lottery_left}[i]);
        }
        return a;
    }

    /**
     * The cast is unchecked because of erasure; a screen of another type only fails where the
     * caller uses it as that type.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started() {
        Activity a = Host.startNext();
        assertNotNull("no screen started", a);
        // Settling here lets the new screen finish its first load before the caller inspects it.
        Host.settle();
        return (T) a;
    }

    /**
     * A play activity can hold several play fragments, with the ones for other play types hidden,
     * so the first one that is not hidden is the current list.
     */
    static PlayFootballFragment shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayFootballFragment && !f.isHidden()) {
                return (PlayFootballFragment) f;
            }
        }
        throw new AssertionError("no play fragment shown");
    }

    static RecyclerView list(FragmentActivity a) {
        // The fragment's list lives under the platform id android.R.id.list inside the fragment
        // view.
        return shown(a).getView().findViewById(android.R.id.list);
    }

    /** Adapter position of a match row: the last one listed (the hot section comes first). */
    static int position(RecyclerView rv, String matchId) {
        // The search runs from the end because a hot match is listed twice, once in the hot
        // section at the top and once under its day, and the day row is the one wanted; headers
        // are skipped by the instanceof check.
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof PlayFootballItem && matchId.equals(((PlayFootballItem) data.get(i)).getMatchId())) {
                return i;
            }
        }
        throw new AssertionError("match " + matchId + " not listed");
    }

    static PlayFootballItem item(RecyclerView rv, String matchId) {
        return (PlayFootballItem) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(position(rv, matchId));
    }

    static View row(RecyclerView rv, String matchId) {
        Host.settle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the tall
        // window qualifier keeps every row laid out, so a null here means the row is missing from
        // the layout.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position(rv, matchId));
        assertNotNull("row of " + matchId + " not laid out", h);
        return h.itemView;
    }

    /** Taps the item at a position of a list (after the layout its last change asked for). */
    static void tapItem(RecyclerView rv, int position) {
        Host.settle();
        // No null check: a position that is not laid out throws a NullPointerException instead of
        // an assertion message.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        Host.settle();
    }

    /** Texts of the rows and headers of a list. */
    static List<String> texts(RecyclerView rv) {
        Host.settle();
        List<String> out = new ArrayList<>();
        // Only attached children are read, in screen order, so headers and rows come out in list
        // order when the whole list is laid out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    /** The visible texts of a view, joined by " | ". */
    static String texts(View v) {
        // Hidden and gone views yield an empty string, and parents drop empty parts, so a group
        // holding "英超", a hidden "x" and "20:00" reads "英超 | 20:00".
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Line breaks become spaces so that a two-line cell compares as a single line.
            return ((TextView) v).getText().toString().replace('\n', ' ');
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = texts(((android.view.ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    // The separator goes only between non-empty parts, so a group whose children
                    // are all hidden contributes nothing to its own parent either.
                    b.append(b.length() > 0 ? " | " : "").append(t);
                }
            }
        }
        return b.toString();
    }

    /** The latest toast; clears ToastUtil's two-second repeat guard, as if that time had passed. */
    static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        try {
            // The field is found by name, so renaming it in ToastUtil turns every toast check into
            // an IllegalStateException.
            java.lang.reflect.Field f = net.obdenor.info.util.ToastUtil.class.getDeclaredField("lastShownTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return t;
    }

    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        Host.settle();
        // Returns the first fragment of that class in the manager; a dialog fragment that is still
        // attached is returned even if it is no longer the one on screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static PlayFootballModel serverList(String playType, String leagueId) throws Exception {
        JSONObject p = new JSONObject();
        p.put("playType", playType);
        p.put("leagueId", leagueId);
        // Queries the server directly and synchronously with the same parameters the screen sends,
        // so tests can compare what the screen shows with the server's own counts; an empty
        // leagueId is used as the unfiltered list.
        return RetrofitManage.getInstance().getService().getMatchList(p).execute().body().data;
    }

    /** The pick count under the list. */
    static String tip(PlayFootballActivity a) {
        // mSelectTip is a fragment field read directly; its text is the pick counter or the prompt
        // shown when nothing is picked.
        return shown(a).mSelectTip.getText().toString();
    }

    static String title(Activity a) {
        // The activity title is the TextView with id title inside the window's decor view.
        return text(a.getWindow().getDecorView(), R.id.title);
    }

    // ---- B1: the play type ----

    @Test
    public void startersOpenThePlayTypeTheyNameAndThePopupSwitchesIt() throws Exception {
        // From the hall's lottery grid (the server's link cxm://football?playType=6).
        PlayFootballActivity mixed = play("6");
        assertEquals("模拟混合过关", title(mixed));
        // The play type is read from the data of match 2004, which shows which fragment's list is
        // on screen independent of the title.
        assertEquals(6, shownPlayType(mixed));

        // A push naming 胜平负: its fragment and rows.
        PlayFootballActivity spf = fromPush("2");
        assertEquals("模拟胜平负", title(spf));
        PlayFootballItem m = item(list(spf), "2004");
        assertEquals("2", m.getPlayType());
        // In 胜平负 the host cell's text ends with 胜 followed by the home-cell odds of the match's
        // first play.
        assertTrue(text(row(list(spf), "2004"), R.id.host).endsWith("胜" + m.getMatchPlays().get(0).getHomeCell().getCellOdds()));

        // A push naming 总进球 may start the app without the main screen, which is where the screen
        // width was stored.
        CommonApp.screenWidth = 0;
        PlayFootballActivity goals = fromPush("4");
        assertEquals("模拟总进球", title(goals));
        assertEquals(4, shownPlayType(goals));

        // A play type the screen does not know opens the mixed play.
        assertEquals("模拟混合过关", title(fromPush("9")));

        // The popup under the title: full width, the mask while open, 比分 chosen.
        goals.findViewById(R.id.lottery_select_group).performClick();
        Host.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup must span the whole display width, taken from the activity's display metrics.
        assertEquals(goals.getResources().getDisplayMetrics().widthPixels, popup.getWidth());
        assertEquals(View.VISIBLE, goals.findViewById(R.id.masking).getVisibility());
        // select1_lottery_right is the tab that play() maps to "3", which is why play type 3 and
        // the 比分 title are expected afterwards.
        popup.getContentView().findViewById(R.id.select1_lottery_right).performClick();
        Host.settle();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, goals.findViewById(R.id.masking).getVisibility());
        assertEquals("模拟比分", title(goals));
        assertEquals(3, shownPlayType(goals));
        // In the 比分 play a row offers a button that opens the score dialog instead of odds cells.
        assertEquals("点击选择比分", text(row(list(goals), "2004"), R.id.btn_pay).trim());
    }

    /** A push of type 3 id 1 (football) naming the play type (subid) comes through the push service; the user taps its notification. */
    static PlayFootballActivity fromPush(String subid) throws Exception {
        // The content text is unique per subid so that, among all notifications Host.push returns,
        // only the one for this push has its content intent sent; if none matches, started() fails
        // with "no screen started".
        String content = "玩法" + subid + "开售";
        // subid goes into the JSON unescaped, which holds for the digit strings the tests pass.
        String payload = "{\"type\":\"3\",\"id\":\"1\",\"subid\":\"" + subid + "\",\"title\":\"竞彩\",\"content\":\"" + content + "\"}";
        for (Notification n : Host.push(payload)) {
            if (content.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                n.contentIntent.send();
            }
        }
        return started();
    }

    @Test
    public void turningTheScreenKeepsOnePlayOfTheSameType() throws Exception {
        PlayFootballActivity a = fromPush("2");
        // A second controller is built from the pushed intent and recreated, which mimics a
        // configuration change; fragments restored by the framework plus a fresh one would make
        // the count two.
        ActivityController<PlayFootballActivity> c = Robolectric.buildActivity(PlayFootballActivity.class, a.getIntent()).setup();
        c.recreate();
        Host.settle();
        int plays = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            plays += f instanceof PlayFootballFragment ? 1 : 0;
        }
        assertEquals(1, plays);
        assertEquals("模拟胜平负", title(c.get()));
        assertEquals(2, shownPlayType(c.get()));
    }

    static int shownPlayType(FragmentActivity a) {
        Host.settle();
        // Settles first so that a play type switched just before has replaced the list data.
        return Integer.parseInt(item(list(a), "2004").getPlayType());
    }

    // ---- B2: the play rules ----

    @Test
    public void helpOpensThePlayRulesPage() {
        PlayFootballActivity a = play("6");
        tap(a.getWindow().getDecorView(), R.id.btn_help);
        Activity web = started();
        assertTrue(web instanceof WebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // The help URL must begin with the server address given in the app.server system property
        // followed by the football help path.
        assertTrue(url, url.startsWith(System.getProperty("app.server") + "h5/help/football"));
    }
    // ---- B3: the match list ----

    @Test
    public void listShowsTheHotAndDaySectionsWithTheServerCounts() throws Exception {
        PlayFootballActivity a = play("6");
        PlayFootballModel server = serverList("6", "");
        List<String> rows = texts(list(a));
        assertEquals("热门比赛 | 热", rows.get(0));
        // Row layout is the hot header, the hot rows, then for each day its header and rows; with
        // 2 hot matches and days of 3 and 5, the headers sit at 0, 3 and 7 and the list has 13
        // rows.
        int i = 1 + server.getHotPlayList().size();
        for (net.obdenor.info.model.PlayFootballList day : server.getPlayList()) {
            assertEquals(day.getMatchDay() + " 共" + day.getPlayList().size() + "场比赛", rows.get(i));
            // Day headers read as a yyyy-MM-dd date, 周 and one weekday character, then the match
            // count.
            assertTrue(rows.get(i), rows.get(i).matches("\\d{4}-\\d\\d-\\d\\d 周. 共\\d+场比赛"));
            i += 1 + day.getPlayList().size();
        }
        // After walking all sections the index must equal the number of rows, so nothing extra is
        // listed.
        assertEquals(i, rows.size());
        assertEquals("共" + server.getAllMatchCount() + "场比赛", text(shown(a).getView(), R.id.total));
        PlayFootballItem m = item(list(a), "2004");
        String r = texts(row(list(a), "2004"));
        // A match row's text starts with the league, the changci and the 截止： deadline label.
        assertTrue(r, r.startsWith(m.getLeagueAddr() + " " + m.getChangci() + " 截止："));
        assertTrue(r, r.contains("[" + m.getHomeTeamRank() + "]" + m.getHomeTeamAbbr())
                && r.contains("[" + m.getVisitingTeamRank() + "]" + m.getVisitingTeamAbbr()));
        assertTrue(r, r.contains("胜" + m.getMatchPlays().get(0).getHomeCell().getCellOdds())
                && r.contains("胜" + m.getMatchPlays().get(1).getHomeCell().getCellOdds()));
    }

    // ---- B4: the league filter ----

    @Test
    public void leagueFilterReloadsTheListWithThePickedLeagues() throws Exception {
        PlayFootballActivity a = play("2");
        View top = a.getWindow().getDecorView();
        // A pick made before filtering checks that the reload after the filter drops it.
        tap(row(list(a), "2004"), R.id.host);
        assertEquals("已选1场比赛", tip(a));

        // One league picked by a tap; the reload drops the picks and their count.
        RecyclerView leagues = openFilter(a);
        List<String> names = texts(leagues);
        assertTrue(names.toString(), names.contains("英超") && names.contains("欧冠") && names.contains("日职"));
        // The league's position in the texts doubles as its adapter position, which holds because
        // every league item is laid out in order from position 0.
        tapItem(leagues, names.indexOf("欧冠"));
        confirmFilter(a);
        assertEquals("请至少选择1场比赛", tip(a));
        // The shown total must equal the server's count for the same play type and league id.
        assertEquals("共" + serverList("2", "4").getAllMatchCount() + "场比赛", text(shown(a).getView(), R.id.total));
        assertEquals(2, Integer.parseInt(serverList("2", "4").getAllMatchCount()));
        for (String r : texts(list(a))) {
            // Only match rows contain 截止, so headers pass and every match row must belong to the
            // picked league.
            assertTrue(r, !r.contains("截止") || r.startsWith("欧冠"));
        }

        // 五大联赛, then its inverse.
        openFilter(a);
        tap(dialog(a, MatchFilterDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.five);
        confirmFilter(a);
        List<String> five = texts(list(a));
        assertFalse("五大联赛 has no hot section here only if none is hot", five.isEmpty());
        for (String r : five) {
            assertTrue(r, !r.contains("截止") || r.startsWith("英超") || r.startsWith("西甲"));
        }
        openFilter(a);
        tap(dialog(a, MatchFilterDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.inverse);
        confirmFilter(a);
        for (String r : texts(list(a))) {
            // After the inverse no match row may belong to 英超 or 西甲.
            assertTrue(r, !r.startsWith("英超") && !r.startsWith("西甲"));
        }

        // Nothing picked (all, then inverse): every match again.
        openFilter(a);
        tap(dialog(a, MatchFilterDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.all);
        // 全选 followed by 反选 leaves no league picked, which must list every match, the same count
        // as the unfiltered server list.
        tap(dialog(a, MatchFilterDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.inverse);
        confirmFilter(a);
        assertEquals("共" + serverList("2", "").getAllMatchCount() + "场比赛", text(shown(a).getView(), R.id.total));
    }

    static RecyclerView openFilter(PlayFootballActivity a) {
        a.findViewById(R.id.filter).performClick();
        // The filter dialog is looked up after the looper runs the click, so it exists in the
        // fragment manager.
        Host.idle();
        return dialog(a, MatchFilterDialogFragment.class).getDialog().findViewById(android.R.id.list);
    }

    static void confirmFilter(PlayFootballActivity a) {
        // button1 is the dialog's confirm button; pressing it reloads the list with the chosen
        // leagues.
        tap(dialog(a, MatchFilterDialogFragment.class).getDialog().getWindow().getDecorView(), android.R.id.button1);
        Host.settle();
    }

    // ---- B5: picking cells ----

    @Test
    public void pickingCellsCountsTheMatchesAndTakesTheDialogsPicks() {
        PlayFootballActivity a = play("2");
        tap(row(list(a), "2004"), R.id.host);
        tap(row(list(a), "2005"), R.id.tie);
        // The counter counts matches, not cells: one cell each on 2004 and 2005 gives two.
        assertEquals("已选2场比赛", tip(a));
        assertTrue(row(list(a), "2004").findViewById(R.id.host).isSelected());
        // Tapping a picked cell again unpicks it and lowers the count.
        tap(row(list(a), "2004"), R.id.host);
        assertEquals("已选1场比赛", tip(a));
        assertFalse(row(list(a), "2004").findViewById(R.id.host).isSelected());

        // 比分: the row's button opens the score dialog; its pick comes back as event 8.
        choose(a, R.id.select1_lottery_right);
        tap(row(list(a), "2006"), R.id.btn_pay);
        ScoreDialogFragment score = dialog(a, ScoreDialogFragment.class);
        RecyclerView homeWins = score.getDialog().findViewById(R.id.list1);
        // The score button later shows the first space-separated word of the first item's text in
        // list1.
        String first = texts(homeWins).get(0);
        tapItem(homeWins, 0);
        tap(score.getDialog().getWindow().getDecorView(), android.R.id.button1);
        assertEquals(first.split(" ")[0], text(row(list(a), "2006"), R.id.btn_pay).trim());
        // The count is now 1 because the 比分 fragment keeps its own picks, separate from the 胜平负
        // list where 2004 was picked before.
        assertEquals("已选1场比赛", tip(a));

        // 混合过关: "more plays" opens the blend dialog; two picks there.
        choose(a, R.id.select0_lottery_left);
        tap(row(list(a), "2007"), R.id.btn_more);
        BlendDialogFragment blend = dialog(a, BlendDialogFragment.class);
        RecyclerView goals = blend.getDialog().findViewById(R.id.list6);
        tapItem(goals, 1);
        tapItem(goals, 2);
        tap(blend.getDialog().getWindow().getDecorView(), android.R.id.button1);
        // The more-plays button reports how many cells were picked in the blend dialog.
        assertEquals("已选2项", text(row(list(a), "2007"), R.id.btn_more));
        assertEquals("已选1场比赛", tip(a));
        List<ElementCellModel> picked = item(list(a), "2007").getSelectCell();
        // Both picks made in list6 come back on the item with play type "4".
        assertEquals("4", picked.get(0).getPlayType());
        assertEquals("4", picked.get(1).getPlayType());
    }

    static void choose(PlayFootballActivity a, int tab) {
        a.findViewById(R.id.lottery_select_group).performClick();
        Host.idle();
        // The tab is looked up in the content of the latest popup the application shadow recorded,
        // so the popup opened by the click just before.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(tab).performClick();
        Host.settle();
    }

    @Test
    public void pickingRulesOnePlayTypePerMatchSingleNeedsItsPlayAndFifteenMatches() {
        // One play type per match (mixed): 胜 and 让胜 on the same match.
        PlayFootballActivity a = play("6");
        tap(row(list(a), "2004"), R.id.victory1);
        tap(row(list(a), "2004"), R.id.victory2);
        tap(row(list(a), "2005"), R.id.victory1);
        // 胜 and 让胜 on 2004 still count as one match, so 2004 and 2005 give two.
        assertEquals("已选2场比赛", tip(a));
        tap(shown(a).getView(), R.id.btn_done);
        // The one-play-type rule is checked only on confirm, with a toast and no new screen.
        assertEquals("每场比赛只能选择一种玩法", toast());
        assertNull(Host.nextStarted());

        // A single match needs a play sold as 单关: 胜平负 is not, 总进球 is.
        choose(a, R.id.select0_lottery_mid);
        tap(row(list(a), "2004"), R.id.host);
        tap(shown(a).getView(), R.id.btn_done);
        assertEquals("请至少选择2场比赛", toast());
        assertNull(Host.nextStarted());
        // select1_lottery_left maps to "4", where one match is enough to reach the order screen.
        choose(a, R.id.select1_lottery_left);
        tap(row(list(a), "2004"), R.id.button2);
        tap(shown(a).getView(), R.id.btn_done);
        assertTrue(started() instanceof FootballTakeOrderActivity);

        // At most 15 matches: with 15 picked, a 16th cell is refused and stays unpicked.
        PlayFootballFragment f = shown(a);
        PlayFootballItem template = item(list(a), "2005");
        for (int k = 0; k < 14; k++) {
            // A fastjson round trip gives an independent copy of the template; a fresh match id
            // makes each copy count as its own match.
            PlayFootballItem other = JSON.parseObject(JSON.toJSONString(template), PlayFootballItem.class);
            other.setMatchId("x" + k);
            other.setSelectCell(new ArrayList<>(other.getMatchPlays().get(0).getMatchCells().subList(0, 1)));
            // onItemChanged registers each copy, with the first cell of its first play picked, as
            // a picked match; 14 copies plus 2004's pick make 15.
            f.onItemChanged(other);
        }
        assertEquals("已选15场比赛", f.mSelectTip.getText().toString());
        // The 16th match is refused with a toast, and both the cell and the counter stay as they
        // were.
        tap(row(list(a), "2005"), R.id.button1);
        assertEquals("最多只能选择15场比赛", toast());
        assertFalse(row(list(a), "2005").findViewById(R.id.button1).isSelected());
        assertEquals("已选15场比赛", f.mSelectTip.getText().toString());
    }

    // ---- B6: the match card ----

    @Test
    public void matchInfoShowsTheCardAndOpensTheDetail() {
        PlayFootballActivity a = play("2");
        PlayFootballItem m = item(list(a), "2004");
        // Tapping a row's content area opens the match card rather than picking a cell.
        tap(row(list(a), "2004"), R.id.content);
        FootballMatchIntroduceDialogFragment card = dialog(a, FootballMatchIntroduceDialogFragment.class);
        Host.settle();
        Dialog d = card.getDialog();
        // The card's host text is the bracketed rank and team name, a newline, then 主胜 with the
        // home-cell odds.
        assertEquals("[" + m.getHomeTeamRank() + "]" + m.getHomeTeamAbbr() + "\n主胜" + m.getMatchPlays().get(0).getHomeCell().getCellOdds(),
                text(d.getWindow().getDecorView(), R.id.host));
        assertTrue(text(d.getWindow().getDecorView(), R.id.time).startsWith(m.getChangci() + "  " + m.getLeagueAddr()));
        assertTrue(text(d.getWindow().getDecorView(), R.id.victory1).endsWith("%"));
        tap(d.getWindow().getDecorView(), android.R.id.button1);
        Activity detail = started();
        assertTrue(detail instanceof MatchDetailActivity);
        // The detail screen receives the match id in its data extra.
        assertEquals("2004", detail.getIntent().getStringExtra("data"));
    }

    // ---- B7: a match whose sale is suspended ----

    @Test
    public void suspendedMatchShowsTheStoppedSaleNotice() {
        // Suspension is set on the shared server, so the finally block restores it for the tests
        // that follow.
        Host.server().suspendSale("2008", true);
        try {
            PlayFootballActivity a = play("2");
            View stopped = row(list(a), "2008").findViewById(R.id.btn_float);
            assertEquals(View.VISIBLE, stopped.getVisibility());
            // 2009 is not suspended, so its float button stays gone and shows the notice is per
            // match.
            assertEquals(View.GONE, row(list(a), "2009").findViewById(R.id.btn_float).getVisibility());
            stopped.performClick();
            Host.settle();
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            // The notice dialog carries its text in the platform message view and closes on its
            // button1.
            assertEquals("该场比赛已暂停销售", text(notice.getWindow().getDecorView(), android.R.id.message));
            tap(notice.getWindow().getDecorView(), android.R.id.button1);
            assertFalse(notice.isShowing());
        } finally {
            Host.server().suspendSale("2008", false);
        }
    }

    // ---- B8, B9: clear and confirm ----

    @Test
    public void clearAndConfirmThePicks() {
        PlayFootballActivity a = play("2");
        View bar = shown(a).getView();
        tap(bar, R.id.btn_delete);
        // With nothing picked both clear and confirm answer with the same toast, and no screen
        // starts.
        assertEquals("请先选择比赛", toast());
        tap(bar, R.id.btn_done);
        assertEquals("请先选择比赛", toast());
        assertNull(Host.nextStarted());

        tap(row(list(a), "2004"), R.id.host);
        tap(row(list(a), "2005"), R.id.guest);
        tap(bar, R.id.btn_delete);
        // With picks, clearing first asks for confirmation in a dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定清空已选的比赛吗？", text(ask.getWindow().getDecorView(), android.R.id.message));
        tap(ask.getWindow().getDecorView(), android.R.id.button1);
        assertEquals("请至少选择1场比赛", tip(a));
        assertFalse(row(list(a), "2004").findViewById(R.id.host).isSelected());
        // Clearing empties the items' select lists, not just the selected state of the cell views.
        assertTrue(item(list(a), "2005").getSelectCell().isEmpty());

        tap(row(list(a), "2004"), R.id.host);
        tap(row(list(a), "2005"), R.id.guest);
        tap(bar, R.id.btn_done);
        Activity order = started();
        assertTrue(order instanceof FootballTakeOrderActivity);
        Intent in = order.getIntent();
        // The order screen receives the play type, lotteryClassifyId and playClassifyId as string
        // extras, and the picked matches as a JSON array in list order.
        assertEquals("2", in.getStringExtra("playType"));
        assertEquals("1", in.getStringExtra("lotteryClassifyId"));
        assertEquals("2", in.getStringExtra("playClassifyId"));
        List<PlayFootballItem> sent = JSON.parseArray(in.getStringExtra("data"), PlayFootballItem.class);
        assertEquals("2004", sent.get(0).getMatchId());
        // Cell codes are compared as the strings the server defines for the host cell of 2004 and
        // the guest cell of 2005.
        assertEquals("3", sent.get(0).getSelectCell().get(0).getCellCode());
        assertEquals("2005", sent.get(1).getMatchId());
        assertEquals("0", sent.get(1).getSelectCell().get(0).getCellCode());
    }

    // ---- the order screen (B10–B15) ----

    private static int users;

    static String signIn() {
        // Each call uses a new mobile number, "139130" plus the counter padded to five digits: the
        // first call gives 13913000001.
        String mobile = String.format("139130%05d", ++users);
        Host.server();
        Host.signIn(mobile, "abc123");
        return mobile;
    }

    /** Opens a play type's list, taps the given (match id, cell view id) pairs, confirms. */
    static FootballTakeOrderActivity confirm(String playType, Object... picks) {
        PlayFootballActivity a = play(playType);
        // picks holds (match id, cell view id) pairs, so an odd length throws
        // ArrayIndexOutOfBoundsException; the same match id may appear twice to pick two cells on
        // one match.
        for (int k = 0; k < picks.length; k += 2) {
            tap(row(list(a), (String) picks[k]), (Integer) picks[k + 1]);
        }
        tap(shown(a).getView(), R.id.btn_done);
        Activity o = started();
        // Host.screen(o) names the screen that did open, as the failure message.
        assertTrue(Host.screen(o), o instanceof FootballTakeOrderActivity);
        return (FootballTakeOrderActivity) o;
    }

    static View orderRow(FootballTakeOrderActivity o, String matchId) {
        // The order screen's list is searched with the same helpers as the play list, by match id.
        return row(o.mListView, matchId);
    }

    static String price(FootballTakeOrderActivity o) {
        Host.settle();
        // Settles first so that a repricing posted by the last tap is shown.
        return o.mTotalPrice.getText().toString();
    }

    static String money(double yuan) {
        // Rounds to cents before formatting, as the screen's bonus is shown: 38.8462 becomes
        // 3884.62, rounds to 3885 and gives "38.85".
        return String.format("%.2f", Math.round(yuan * 100) / 100.0);
    }

    static double odds(ElementCellModel c) {
        return Double.parseDouble(c.getCellOdds());
    }

    /** Opens the series dialog; returns its list (texts: "单关", "2串1"…; selected items are selected). */
    static RecyclerView seriesDialog(FootballTakeOrderActivity o) {
        // The series dialog is found after the looper runs the click; settling afterwards lays out
        // its items so offered() can read them.
        o.mSeries.performClick();
        Host.idle();
        RecyclerView rv = dialog(o, net.obdenor.info.ui.dialog.FootballSeriesDialogFragment.class).getDialog().findViewById(android.R.id.list);
        Host.settle();
        return rv;
    }

    static String offered(RecyclerView series) {
        StringBuilder b = new StringBuilder();
        // Builds a comma list with a trailing * on selected entries, such as "2串1*,3串1"; an item
        // that is not laid out throws a NullPointerException.
        for (int i = 0; i < series.getAdapter().getItemCount(); i++) {
            View v = series.findViewHolderForAdapterPosition(i).itemView;
            b.append(b.length() > 0 ? "," : "").append(((TextView) v).getText()).append(v.isSelected() ? "*" : "");
        }
        return b.toString();
    }

    static void confirmSeries(FootballTakeOrderActivity o) {
        // button1 confirms the series choice and reprices the order.
        tap(dialog(o, net.obdenor.info.ui.dialog.FootballSeriesDialogFragment.class).getDialog().getWindow().getDecorView(), android.R.id.button1);
    }

    @Test
    public void orderScreenEditsItsMatchesAndCells() {
        FootballTakeOrderActivity o = confirm("2", "2006", R.id.host, "2004", R.id.host, "2005", R.id.host);
        // Sorted by playCode (the day's number: 2006 plays first), with 3串1 offered and chosen.
        List<?> rows = ((BaseQuickAdapter<?, ?>) o.mListView.getAdapter()).getData();
        // Rows are in playCode order, not in the order they were picked, so 2006 comes first.
        assertEquals("2006", ((PlayFootballItem) rows.get(0)).getMatchId());
        assertEquals("2004", ((PlayFootballItem) rows.get(1)).getMatchId());
        assertEquals("2005", ((PlayFootballItem) rows.get(2)).getMatchId());
        assertEquals("过关方式    3串1", o.mSeries.getText().toString());
        // Three matches with one cell each give one 3串1 bet; at the default 5 times and 2 yuan a
        // bet that is 10.00.
        assertTrue(price(o), price(o).startsWith("1注5倍 共¥10.00元"));

        // Another cell of a match: two bets.
        tap(orderRow(o, "2004"), R.id.tie);
        assertTrue(orderRow(o, "2004").findViewById(R.id.tie).isSelected());
        // A second cell on 2004 doubles the combinations of 3串1: 2×1×1 = 2 bets, 2×5×2 = 20.00.
        assertTrue(price(o), price(o).startsWith("2注5倍 共¥20.00元"));

        // A match removed: two left, 2串1.
        tap(orderRow(o, "2006"), R.id.btn_delete);
        // rows is the adapter's live data list, so the removal shows in its size.
        assertEquals(2, rows.size());
        assertTrue(o.mTotalNum.getText().toString().startsWith("已选2场比赛"));
        assertEquals("过关方式    2串1", o.mSeries.getText().toString());
        // With 2004 (two cells) and 2005 (one cell) left, 2串1 still gives 2×1 = 2 bets, 20.00.
        assertTrue(price(o), price(o).startsWith("2注5倍 共¥20.00元"));

        // Every cell of a match unpicked: it no longer counts, and one match of 胜平负 offers no series.
        tap(orderRow(o, "2005"), R.id.host);
        assertTrue(o.mTotalNum.getText().toString().startsWith("已选1场比赛"));
        // Unpicking 2005's only cell leaves one match, which gives a toast and no bets.
        assertEquals("请至少选择1场比赛", toast());
        assertTrue(price(o), price(o).startsWith("0注5倍 共¥0.00元"));
    }

    @Test
    public void seriesFollowTheCapRulesAndBankersTheSmallestSeries() {
        // 胜平负 on 8 matches: 2串1 to 8串1, the largest chosen; no 单关 (胜平负 is not sold single).
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2005", R.id.host, "2006", R.id.host, "2007", R.id.host,
                "2008", R.id.host, "2009", R.id.host, "2010", R.id.host, "2011", R.id.host);
        // Eight matches of 胜平负 offer 2串1 through 8串1, with the largest chosen by default.
        assertEquals("2串1,3串1,4串1,5串1,6串1,7串1,8串1*", offered(seriesDialog(o)));
        confirmSeries(o);

        // 总进球 on 7 matches: 单关 (sold single) and up to 6串1.
        o = confirm("4", "2004", R.id.button1, "2005", R.id.button1, "2006", R.id.button1, "2007", R.id.button1,
                "2008", R.id.button1, "2009", R.id.button1, "2010", R.id.button1);
        // Seven matches of 总进球 stop at 6串1 and include 单关.
        assertEquals("单关,2串1,3串1,4串1,5串1,6串1*", offered(seriesDialog(o)));
        confirmSeries(o);

        // 混合过关 with a 比分 pick among 5 matches: up to 4串1; 胜平负 picks keep 单关 out.
        PlayFootballActivity a = play("6");
        for (String id : new String[]{"2004", "2005", "2006", "2008"}) {
            tap(row(list(a), id), R.id.victory1);
        }
        tap(row(list(a), "2007"), R.id.btn_more);
        BlendDialogFragment blend = dialog(a, BlendDialogFragment.class);
        // The first item of the blend dialog's list3 adds the pick that limits the mixed order to
        // 4串1 across five matches.
        tapItem((RecyclerView) blend.getDialog().findViewById(R.id.list3), 0);
        tap(blend.getDialog().getWindow().getDecorView(), android.R.id.button1);
        tap(shown(a).getView(), R.id.btn_done);
        o = started();
        assertEquals("2串1,3串1,4串1*", offered(seriesDialog(o)));
        confirmSeries(o);

        // Bankers: 3 matches with 2串1 allow one (2 − 1); 3串1 alone allows none.
        o = confirm("2", "2004", R.id.host, "2005", R.id.host, "2006", R.id.guest);
        // With only 3串1 chosen no banker can be set, so the button is disabled.
        assertFalse(orderRow(o, "2004").findViewById(R.id.btn_bold).isEnabled());
        RecyclerView series = seriesDialog(o);
        tapItem(series, 0);
        tapItem(series, 1);
        // Item 0 selects 2串1 and item 1 deselects the default 3串1.
        assertEquals("2串1*,3串1", offered(series));
        confirmSeries(o);
        assertEquals("过关方式    2串1", o.mSeries.getText().toString());
        // 2串1 over three single-cell matches gives C(3,2) = 3 bets, 3×5×2 = 30.00.
        assertTrue(price(o), price(o).startsWith("3注5倍 共¥30.00元"));
        tap(orderRow(o, "2004"), R.id.btn_bold);
        assertTrue(orderRow(o, "2004").findViewById(R.id.btn_bold).isSelected());
        assertTrue(Host.readable(orderRow(o, "2004").findViewById(R.id.btn_bold)));
        assertFalse(orderRow(o, "2005").findViewById(R.id.btn_bold).isEnabled());
        // With 2004 as banker only the two pairs containing it remain, 20.00, and no second banker
        // can be set.
        assertTrue(price(o), price(o).startsWith("2注5倍 共¥20.00元"));
        tap(orderRow(o, "2004"), R.id.btn_bold);
        // Removing the banker frees the others, so 2005 can take it.
        assertTrue(orderRow(o, "2005").findViewById(R.id.btn_bold).isEnabled());
        tap(orderRow(o, "2005"), R.id.btn_bold);
        // A new series choice clears the bankers.
        series = seriesDialog(o);
        tapItem(series, 1);
        confirmSeries(o);
        assertEquals("过关方式    2串1,3串1", o.mSeries.getText().toString());
        assertFalse(orderRow(o, "2005").findViewById(R.id.btn_bold).isSelected());
        assertFalse(orderRow(o, "2005").findViewById(R.id.btn_bold).isEnabled());
        // 2串1 and 3串1 together give 3 + 1 = 4 bets, 40.00; the new choice dropped 2005's banker.
        assertTrue(price(o), price(o).startsWith("4注5倍 共¥40.00元"));
    }

    @Test
    public void multipleFromTheKeypadRepricesAndAnEmptyOneIsOne() {
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2005", R.id.host);
        // The default multiple is 5, and the keypad opens showing it.
        assertEquals("倍数    5倍", o.mTreble.getText().toString());
        o.mTreble.performClick();
        Host.idle();
        View keypad = dialog(o, net.obdenor.info.ui.dialog.TrebleDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("5", text(keypad, R.id.num));
        keypad.findViewById(10).performClick();
        assertEquals("10", text(keypad, R.id.num));
        key(keypad, "2");
        // Key 2 appends to the shown number, "10" becoming "102".
        assertEquals("102", text(keypad, R.id.num));
        tap(keypad, R.id.btn_delete);
        tap(keypad, R.id.btn_done);
        assertEquals("倍数    10倍", o.mTreble.getText().toString());
        // The delete key brings "102" back to "10", so one bet at 10 times costs 1×10×2 = 20.00.
        assertTrue(price(o), price(o).startsWith("1注10倍 共¥20.00元"));

        o.mTreble.performClick();
        Host.idle();
        keypad = dialog(o, net.obdenor.info.ui.dialog.TrebleDialogFragment.class).getDialog().getWindow().getDecorView();
        tap(keypad, R.id.btn_delete);
        tap(keypad, R.id.btn_delete);
        // Deleting every digit leaves the keypad empty.
        assertEquals("", text(keypad, R.id.num));
        tap(keypad, R.id.btn_done);
        assertEquals("倍数    1倍", o.mTreble.getText().toString());
        // Confirming an empty keypad sets the multiple to 1, so one bet costs 2.00.
        assertTrue(price(o), price(o).startsWith("1注1倍 共¥2.00元"));
    }

    /** Taps the keypad key showing a digit. */
    static void key(View keypad, String digit) {
        // The keypad's contentPanel holds rows of keys; the first key whose text equals the digit
        // is clicked.
        android.view.ViewGroup pad = keypad.findViewById(R.id.contentPanel);
        for (int r = 0; r < pad.getChildCount(); r++) {
            if (pad.getChildAt(r) instanceof android.view.ViewGroup) {
                android.view.ViewGroup line = (android.view.ViewGroup) pad.getChildAt(r);
                for (int c = 0; c < line.getChildCount(); c++) {
                    // Each child of a row is cast to TextView, so any other view there throws
                    // ClassCastException.
                    if (digit.equals(((TextView) line.getChildAt(c)).getText().toString())) {
                        line.getChildAt(c).performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no key " + digit);
    }

    @Test
    public void priceBonusRangeAndDeadlineAreTheServers() {
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2008", R.id.guest);
        PlayFootballItem a = (PlayFootballItem) ((BaseQuickAdapter<?, ?>) o.mListView.getAdapter()).getData().get(0);
        PlayFootballItem b = (PlayFootballItem) ((BaseQuickAdapter<?, ?>) o.mListView.getAdapter()).getData().get(1);
        double ah = odds(a.getMatchPlays().get(0).getHomeCell()), at = odds(a.getMatchPlays().get(0).getFlatCell());
        double bg = odds(b.getMatchPlays().get(0).getVisitingCell());
        // betEndTime is in seconds, so it is multiplied by 1000 and formatted as HH:mm in the
        // default time zone; the first row's deadline is the one shown.
        String deadline = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(Long.parseLong(a.getBetEndTime()) * 1000));
        assertEquals("已选2场比赛，截止时间 " + deadline, o.mTotalNum.getText().toString());
        // One bet at 5 times and 2 yuan pays odds product × 10, and with one outcome per match the
        // lowest and highest bonus are equal.
        assertEquals("1注5倍 共¥10.00元\n预测奖金：" + money(ah * bg * 10) + " - " + money(ah * bg * 10) + "元", price(o));

        // Two outcomes of one match: two bets; at most one of them can win.
        tap(orderRow(o, "2004"), R.id.tie);
        // Home and tie on 2004 cannot both come true, so the range uses the lower and the higher
        // of the two odds: ah 1.5, at 3.2, bg 2.0 give 30.00 - 64.00.
        assertEquals("2注5倍 共¥20.00元\n预测奖金：" + money(Math.min(ah, at) * bg * 10) + " - " + money(Math.max(ah, at) * bg * 10) + "元",
                price(o));
    }

    @Test
    public void placingTheOrderCreatesItOnTheServerAndOpensIt() throws Exception {
        signIn();
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2005", R.id.guest);
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        Activity info = started();
        assertTrue(info instanceof net.obdenor.info.ui.order.OrderInfoActivity);
        // The order is read back from the server by the id the order detail screen was started
        // with.
        net.obdenor.info.model.OrderInfoModel order = orderOnServer(info.getIntent().getStringExtra("id"));
        assertEquals("3", order.getOrderStatus());
        assertEquals("1", order.getBetNum());
        assertEquals("10.00", order.getTicketAmount());
        assertEquals("2串1", order.getPassType());
        // getCathectic carries the multiple, the default 5.
        assertEquals("5", order.getCathectic());
        assertEquals(2, order.getMatchInfos().size());
    }

    static net.obdenor.info.model.OrderInfoModel orderOnServer(String orderId) throws Exception {
        JSONObject p = new JSONObject();
        p.put("orderId", orderId);
        net.obdenor.info.model.BaseCallModel<net.obdenor.info.model.OrderInfoModel> body =
                RetrofitManage.getInstance().getService().getOrderDetail(p).execute().body();
        assertEquals(body.msg, 0, body.code);
        return body.data;
    }

    @Test
    public void placingRulesLoginProtocolAndLimits() throws Exception {
        // Logged out: the login screen; once logged in there (event 1) the order goes in by itself.
        String mobile = signIn();
        // Clearing the local user keeps a valid account on the server while the app counts as
        // logged out.
        CommonApp.clearUserInfo();
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2005", R.id.guest);
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        Activity login = started();
        assertTrue(login instanceof net.obdenor.info.ui.login.LoginActivity);
        // Switches the login screen to its password form before the fields are filled.
        tap(login.getWindow().getDecorView(), R.id.btn_pw_login);
        ((TextView) login.findViewById(R.id.phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.password)).setText("abc123");
        // Focus is moved to the password field as if it had just been typed into, before login is
        // tapped.
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.password));
        tap(login.getWindow().getDecorView(), R.id.btn_login);
        Host.settle();
        // After the login succeeds the order goes in without another tap, so the next screen is
        // its detail.
        Activity info = started();
        assertTrue(Host.screen(info), info instanceof net.obdenor.info.ui.order.OrderInfoActivity);
        assertEquals("1", orderOnServer(info.getIntent().getStringExtra("id")).getBetNum());

        // The protocol unticked: a tip, no order.
        o = confirm("2", "2004", R.id.host, "2005", R.id.guest);
        // btn_selected unticks the protocol box; the tap itself and the later confirm both show
        // the tip.
        tap(o.getWindow().getDecorView(), R.id.btn_selected);
        assertEquals("请先阅读并同意《投注服务协议》", toast());
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        assertEquals("请先阅读并同意《投注服务协议》", toast());
        assertNull(Host.nextStarted());

        // Over 10000 bets (8 goals × 5 matches, 5串1): nothing is sent.
        List<Object> picks = new ArrayList<>();
        for (String id : new String[]{"2004", "2005", "2006", "2007", "2008"}) {
            for (int b = 0; b < 8; b++) {
                picks.add(id);
                // Resource ids button0 to button7 are looked up by name, giving 8 cells on each of
                // the 5 matches.
                picks.add(net.obdenor.info.helper.AppHelper.getResourceId("button" + b));
            }
        }
        o = confirm("4", picks.toArray());
        assertEquals("单关,2串1,3串1,4串1,5串1*", offered(seriesDialog(o)));
        confirmSeries(o);
        // 5串1 over five matches of 8 cells each gives 8^5 = 32768 bets.
        assertTrue(price(o), price(o).startsWith("32768注5倍"));
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        assertNull(Host.nextStarted());
        assertFalse("单笔投注不能超过10000注".equals(toast()));

        // Over 20000 yuan (2 bets × 9999 times × 2 yuan): nothing is sent; 10000 times the server refuses.
        o = confirm("2", "2004", R.id.host, "2004", R.id.tie, "2005", R.id.guest);
        setTimes(o, "9999");
        // Two cells on 2004 and one on 2005 under 2串1 give 2 bets; 2×9999×2 = 39996.00.
        assertTrue(price(o), price(o).startsWith("2注9999倍 共¥39996.00元"));
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        assertNull(Host.nextStarted());
        assertFalse("单笔投注金额不能超过20000元".equals(toast()));
        setTimes(o, "10000");
        // Typing 10000 on the keypad is refused with a toast about the 1–9999 range.
        assertEquals("投注倍数须在1-9999倍之间", toast());
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        assertNull(Host.nextStarted());

        // Mixed play: a pick of a second play type on a match, made on this screen, is refused.
        o = confirm("6", "2004", R.id.victory1, "2005", R.id.victory1);
        tap(orderRow(o, "2004"), R.id.btn_pay);
        BlendDialogFragment blend = dialog(o, BlendDialogFragment.class);
        // The first item of list2 in the blend dialog, opened from the order row, adds a second
        // play type to 2004.
        tapItem((RecyclerView) blend.getDialog().findViewById(R.id.list2), 0);
        tap(blend.getDialog().getWindow().getDecorView(), android.R.id.button1);
        // The row's button lists both picks of 2004, and confirm then refuses the order with the
        // one-play-type toast.
        assertEquals("胜 让胜", text(orderRow(o, "2004"), R.id.btn_pay).trim());
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        assertEquals("每场比赛只能选择一种玩法", toast());
        assertNull(Host.nextStarted());
    }

    static void setTimes(FootballTakeOrderActivity o, String times) {
        o.mTreble.performClick();
        Host.idle();
        // Each digit is typed through key(), then btn_done applies the multiple and reprices the
        // order.
        View keypad = dialog(o, net.obdenor.info.ui.dialog.TrebleDialogFragment.class).getDialog().getWindow().getDecorView();
        for (char c : times.toCharArray()) {
            key(keypad, String.valueOf(c));
        }
        tap(keypad, R.id.btn_done);
    }

    @Test
    public void twoInOnePicksGoToTheServerAsTheirStandardPlays() throws Exception {
        signIn();
        FootballTakeOrderActivity o = confirm("7", "2004", R.id.btn_host, "2005", R.id.btn_guest);
        PlayFootballItem a = (PlayFootballItem) ((BaseQuickAdapter<?, ?>) o.mListView.getAdapter()).getData().get(0);
        PlayFootballItem b = (PlayFootballItem) ((BaseQuickAdapter<?, ?>) o.mListView.getAdapter()).getData().get(1);
        ElementCellModel home = a.getMatchPlays().get(0).getHomeCell(), away = b.getMatchPlays().get(0).getVisitingCell();
        // The two-in-one cells keep their own codes on the order screen, "31" for the host and
        // "33" for the guest.
        assertEquals("31", home.getCellCode());
        assertEquals("33", away.getCellCode());
        double bonus = odds(home) * odds(away) * 10;
        // One bet over two matches at 5 times pays the odds product × 10, with equal bounds.
        assertEquals("1注5倍 共¥10.00元\n预测奖金：" + money(bonus) + " - " + money(bonus) + "元", price(o));
        tap(o.getWindow().getDecorView(), R.id.btn_done);
        net.obdenor.info.model.OrderInfoModel order = orderOnServer(started().getIntent().getStringExtra("id"));
        // On the server the order is stored as play type "6", and each pick under the standard
        // play it maps to.
        assertEquals("6", order.getPlayType());
        assertEquals("胜平负", order.getMatchInfos().get(0).getCathecticResults().get(0).getPlayType());
        assertEquals("胜[" + home.getCellOdds() + "]", order.getMatchInfos().get(0).getCathecticResults().get(0).getCathectics().get(0).getCathectic());
        // The second match's pick is stored as 让球胜平负 with the handicap in brackets, shown as 让负
        // with the guest odds.
        assertTrue(order.getMatchInfos().get(1).getCathecticResults().get(0).getPlayType().startsWith("让球胜平负("));
        assertEquals("让负[" + away.getCellOdds() + "]", order.getMatchInfos().get(1).getCathecticResults().get(0).getCathectics().get(0).getCathectic());
    }

    @Test
    public void protocolAndBankerPagesOpen() {
        FootballTakeOrderActivity o = confirm("2", "2004", R.id.host, "2005", R.id.guest);
        tap(o.getWindow().getDecorView(), R.id.btn_protocol);
        Activity web = started();
        assertTrue(web instanceof WebViewActivity);
        // The protocol link opens the web screen on the purchase protocol page.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("h5/protocol/buy"));
        android.support.v7.widget.Toolbar bar = o.findViewById(R.id.toolbar);
        // The 设胆 entry is the action view of the toolbar's btn_edit menu item, and it opens the
        // banker help page.
        View bankers = bar.getMenu().findItem(R.id.btn_edit).getActionView();
        assertEquals("设胆", ((TextView) bankers).getText().toString());
        bankers.performClick();
        web = started();
        assertTrue(web.getIntent().getStringExtra("url").endsWith("h5/help/dan"));
    }
}
