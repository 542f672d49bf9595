/*
 * Robolectric tests that start MainActivity for a signed-in user through Host and open the match
 * tab. They read its three ViewPager pages (unfinished, finished, mine) as joined row text. The
 * helpers locate the tab fragment by tag, each page's fragment by its pager tag, and a row by the
 * text it shows. The tests compare the collect star through the resource its background was
 * created from. Some steps go straight to the server through the app's own Retrofit client, then
 * check how the screen catches up. Dialogs are found by their class name and show as null once
 * dismissed.
 */
package net.obdenor.info.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalmevia.selltool.launch.Host.texts;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.time.LocalDate;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.dialog.TimeDialogFragment;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.matching.MatchItemFragment;
import net.obdenor.info.ui.matching.MatchMainActivity;
import net.obdenor.info.util.SchemeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs A13–A15 and B25–B28: the match tab's three lists (unfinished, finished, collected) for a
 * date and leagues, the date picker, the league filter, collecting, opening a match and the scores
 * screen reached by link. Today's matches (stand-in catalogue, day 0): 海港–申花 21:35, 曼城–阿森纳
 * 22:00, 皇马–巴萨 23:30; yesterday's four are all finished.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    @After
    public void tearDown() {
        // Undoes the computation-scheduler handler installed in the polling test, so later tests
        // get RxJava's default schedulers again.
        RxJavaPlugins.reset();
    }

    /**
     * The click must settle before the lookup, because the fragment is found by the tag
     * "MatchFragment". After an activity is recreated, calling this again returns the new
     * instance.
     */
    private static MatchFragment matchTab(MainActivity main) {
        main.findViewById(R.id.main_layout_tab1).performClick();
        Host.settle();
        return (MatchFragment) main.getSupportFragmentManager().findFragmentByTag("MatchFragment");
    }

    private static RecyclerView page(MatchFragment tab, int i) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme,
        // so only pages the pager has already created are found. The tests switch to a page (for
        // example the match_after_group click) before reading it; otherwise f is null and the next
        // line throws.
        MatchItemFragment f = (MatchItemFragment) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_view_pager + ":" + i);
        return f.getView().findViewById(android.R.id.list);
    }

    private static void click(Activity root, int id) {
        // The click is followed by settle and then idle, so the screen is updated before the
        // caller reads it.
        root.findViewById(id).performClick();
        Host.settle();
        Host.idle();
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached child views are scanned, not every adapter item, so the row must be laid
        // out. The first match wins, so "皇马" finds the first row whose text contains it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message carries the whole list text, so a failed lookup shows what was on screen.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static int collectIcon(View row) {
        // Robolectric's drawable shadow reports the resource id the background was inflated from,
        // which is compared with R.mipmap ids such as ic_collected.
        return shadowOf(row.findViewById(R.id.matching_item_collect_iv).getBackground()).getCreatedFromResId();
    }

    private static DialogFragment dialog(MainActivity main, Class<?> type) {
        // The tag is the dialog class's full name. The result is null when no such dialog is
        // shown, which the date test relies on after it confirms or picks a day.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void matchTabListsTodaysMatchesByStateAndPollsTheOpenList() throws IOException {
        // Work on the computation scheduler is redirected to the main thread, so a timed refresh
        // runs on the main looper, where Host.idleFor can advance it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        MainActivity main = Host.startMain("13914000011");
        MatchFragment tab = matchTab(main);
        assertEquals("未完赛 | 已完赛 | 我的关注", texts(main.findViewById(R.id.matching_select_view)));
        // On opening, the unfinished header has the highlight colour.
        assertEquals(main.getResources().getColor(R.color.orange_primary),
                ((TextView) main.findViewById(R.id.match_before_tv)).getCurrentTextColor());
        String open = texts(page(tab, 0));
        // The page's text begins with the date header, here today's ISO date.
        assertTrue(open, open.startsWith(TODAY));
        assertTrue(open, open.contains("皇马 | VS | 巴萨"));
        click(main, R.id.match_after_group);
        String finished = texts(page(tab, 1));
        // Each of today's matches is in exactly one of the two lists.
        for (String m : new String[]{"海港 | VS | 申花", "曼城 | VS | 阿森纳", "皇马 | VS | 巴萨"}) {
            // XOR passes only when the match is in one list: a match found in both lists, or in
            // neither, fails.
            assertTrue(m, open.contains(m) ^ finished.contains(m));
        }
        click(main, R.id.match_before_group);
        assertEquals(R.mipmap.ic_collect_normal, collectIcon(row(page(tab, 0), "皇马")));

        // Another device of the same user collects 皇马–巴萨; the open list shows it after a minute.
        JSONObject body = new JSONObject();
        body.put("dateStr", TODAY);
        body.put("matchId", "2002");
        // The collect goes through the app's Retrofit service synchronously, not through the UI,
        // and code 0 is the success reply.
        assertEquals(0, RetrofitManage.getInstance().getService().collectMatch(body).execute().body().code);
        Host.settle();
        // Right after the request the row still shows the plain star, because the open list has
        // not refetched yet.
        assertEquals(R.mipmap.ic_collect_normal, collectIcon(row(page(tab, 0), "皇马")));
        // Sixty seconds of virtual time let the list refresh, after which the star reads
        // collected.
        Host.idleFor(60_000);
        Host.settle();
        assertEquals(R.mipmap.ic_collected, collectIcon(row(page(tab, 0), "皇马")));
        click(main, R.id.match_mine_group);
        String mine = texts(page(tab, 2));
        // The mine page counts one match in its header and lists 皇马–巴萨 after a separator.
        assertTrue(mine, mine.startsWith(TODAY) && mine.contains("共1场比赛 | ") && mine.contains(" | 皇马 | VS | 巴萨"));
    }

    @Test
    public void turningTheScreenKeepsTheMatchListsWorking() {
        MainActivity main = Host.startMain("13914000017");
        // A second MainActivity is built from the same intent through an ActivityController, so
        // that it can be recreated.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        matchTab(c.get());
        c.recreate();
        Host.settle();
        MatchFragment tab = matchTab(c.get());
        // Switching to the finished page and back makes the open page be read after the
        // recreation.
        click(c.get(), R.id.match_after_group);
        click(c.get(), R.id.match_before_group);
        String open = texts(page(tab, 0));
        assertTrue(open, open.startsWith(TODAY) && open.contains("皇马 | VS | 巴萨"));
    }

    @Test
    public void pickingADateListsThatDaysMatches() {
        MainActivity main = Host.startMain("13914000012");
        MatchFragment tab = matchTab(main);
        click(main, R.id.matching_date_iv);
        DialogFragment dates = dialog(main, TimeDialogFragment.class);
        RecyclerView days = dates.getDialog().findViewById(android.R.id.list);
        // The picker offers five days, including yesterday, and today's row has the highlight
        // colour.
        assertEquals(5, days.getAdapter().getItemCount());
        assertTrue(texts(days), texts(days).contains(YESTERDAY));
        assertEquals(main.getResources().getColor(R.color.orange_primary),
                ((TextView) row(days, TODAY).findViewById(R.id.text)).getCurrentTextColor());

        // Confirming without a pick only closes the dialog.
        dates.getDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertNull(dialog(main, TimeDialogFragment.class));
        assertTrue(texts(page(tab, 0)).startsWith(TODAY));

        // Idle before reopening, so the first dialog's dismissal has finished.
        Host.idle();
        click(main, R.id.matching_date_iv);
        days = dialog(main, TimeDialogFragment.class).getDialog().findViewById(android.R.id.list);
        // Tapping a day closes the dialog by itself, with no confirm needed.
        row(days, YESTERDAY).performClick();
        Host.settle();
        assertNull(dialog(main, TimeDialogFragment.class));
        // All of yesterday's matches are finished, so the unfinished page shows only its empty
        // text.
        assertEquals("暂无比赛", texts(page(tab, 0)));
        click(main, R.id.match_after_group);
        String finished = texts(page(tab, 1));
        assertTrue(finished, finished.startsWith(YESTERDAY) && finished.contains("共4场比赛"));
        // A finished row ends with the full-time and half-time scores, here 2:1 and 1:0.
        assertTrue(finished, finished.contains("曼城 | VS | 利物浦 | 全场2:1 半场 1:0"));
    }

    @Test
    public void filteringByLeagueShowsOnlyThoseLeagues() {
        MainActivity main = Host.startMain("13914000013");
        MatchFragment tab = matchTab(main);
        click(main, R.id.matching_setting_tv);
        DialogFragment filter = dialog(main, MatchFilterDialogFragment.class);
        RecyclerView leagues = filter.getDialog().findViewById(android.R.id.list);
        // The filter lists exactly the three leagues of today's matches.
        assertEquals("中超 | 英超 | 西甲", texts(leagues));
        // Tapping a league row toggles its selection, and only the chosen league's single match is
        // listed after confirming.
        row(leagues, "西甲").performClick();
        Host.idle();
        filter.getDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        String shown = texts(page(tab, 0));
        assertTrue(shown, shown.contains("共1场比赛") && shown.contains("皇马 | VS | 巴萨"));

        // Taking the only pick back and confirming (no league chosen) lists every league again.
        Host.idle();
        click(main, R.id.matching_setting_tv);
        filter = dialog(main, MatchFilterDialogFragment.class);
        leagues = filter.getDialog().findViewById(android.R.id.list);
        // A second tap on the same row clears the only selection.
        row(leagues, "西甲").performClick();
        Host.idle();
        filter.getDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        click(main, R.id.match_after_group);
        click(main, R.id.match_before_group);
        // Today's matches are split between the unfinished and finished pages, so both are joined
        // before checking that all three teams are back.
        String all = texts(page(tab, 0)) + texts(page(tab, 1));
        assertTrue(all, all.contains("海港") && all.contains("曼城") && all.contains("皇马"));
    }

    @Test
    public void collectingAndUncollectingAMatch() {
        MainActivity main = Host.startMain("13914000014");
        MatchFragment tab = matchTab(main);
        // The tap goes to the star's surrounding group view, not to the icon itself.
        row(page(tab, 0), "皇马").findViewById(R.id.matching_item_collect_iv_group).performClick();
        Host.settle();
        assertEquals(R.mipmap.ic_collected, collectIcon(row(page(tab, 0), "皇马")));
        // Collecting one match leaves the other rows' stars unchanged.
        assertEquals(R.mipmap.ic_collect_normal, collectIcon(row(page(tab, 0), "海港")));
        click(main, R.id.match_mine_group);
        assertTrue(texts(page(tab, 2)), texts(page(tab, 2)).contains("共1场比赛 | ") && texts(page(tab, 2)).contains("皇马"));

        // Uncollecting from the mine page removes the row, leaving its empty text.
        row(page(tab, 2), "皇马").findViewById(R.id.matching_item_collect_iv_group).performClick();
        Host.settle();
        assertEquals("暂无比赛", texts(page(tab, 2)));

        // With the session gone, the star sends the user to the login screen.
        CommonApp.clearUserInfo();
        Host.idle();
        click(main, R.id.match_before_group);
        // Drains the queue of started intents, so the next one read is caused by the star tap.
        while (Host.nextStarted() != null) {
            // drop what the app started before
        }
        row(page(tab, 0), "海港").findViewById(R.id.matching_item_collect_iv_group).performClick();
        Host.settle();
        Intent login = Host.nextStarted();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Without a session the tap opens login and the star stays uncollected.
        assertEquals(R.mipmap.ic_collect_normal, collectIcon(row(page(tab, 0), "海港")));
    }

    @Test
    public void tappingAMatchOpensItsDetailOnlyInTheDealVersion() {
        MainActivity main = Host.startMain("13914000015");
        // The signed-in start leaves key_deal_version true in the app store, which enables the
        // detail arrow.
        assertTrue(CommonApp.store.getBoolean("key_deal_version", false));
        MatchFragment tab = matchTab(main);
        while (Host.nextStarted() != null) {
            // drop what the app started before
        }
        View match = row(page(tab, 0), "皇马");
        assertEquals(View.VISIBLE, match.findViewById(R.id.matching_item_go_iv).getVisibility());
        // A click on the list's first child starts no activity, unlike the match row used below.
        page(tab, 0).getChildAt(0).performClick();
        assertNull(Host.nextStarted());
        Host.idle();
        match.performClick();
        Intent detail = Host.nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the match id, 2002 for 皇马–巴萨, in the "data" extra.
        assertEquals("2002", detail.getStringExtra("data"));

        CommonApp.store.putBoolean("key_deal_version", false);
        Host.idle();
        // Switching pages and back rebinds the rows, so they read the flag again; the arrow is
        // then gone and a tap starts nothing.
        click(main, R.id.match_after_group);
        click(main, R.id.match_before_group);
        assertEquals(View.GONE, row(page(tab, 0), "皇马").findViewById(R.id.matching_item_go_iv).getVisibility());
        row(page(tab, 0), "皇马").performClick();
        assertNull(Host.nextStarted());
    }

    @Test
    public void scoresScreenOpensFromItsLinkWithABackArrow() {
        MainActivity main = Host.startMain("13914000016");
        while (Host.nextStarted() != null) {
            // drop what the app started before
        }
        // handleScheme returns true for the matches link, and Host.startNext then launches the
        // intent it queued.
        assertTrue(SchemeUtil.handleScheme(main, "cxm://matches", ""));
        Activity scores = Host.startNext();
        assertTrue(scores instanceof MatchMainActivity);
        Host.settle();
        Host.idle();
        Host.settle();
        // The visible fragment is taken from the scores activity's own fragment manager.
        MatchFragment shown = (MatchFragment) MatchMainActivity.findVisibleFragment(
                ((MatchMainActivity) scores).getSupportFragmentManager());
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.match_left).getVisibility());
        String open = texts(page(shown, 0));
        assertTrue(open, open.startsWith(TODAY) && open.contains("皇马 | VS | 巴萨"));
        // The back arrow, shown only here, finishes the scores screen but not the main activity
        // under it.
        shown.getView().findViewById(R.id.match_left).performClick();
        assertTrue(scores.isFinishing());
        assertFalse(main.isFinishing());
    }
}
