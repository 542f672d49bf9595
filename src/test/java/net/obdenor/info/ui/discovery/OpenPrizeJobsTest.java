package net.obdenor.info.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.pullToRefresh;
import static com.jalmevia.selltool.launch.Host.rawTexts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.obdenor.info.model.DltPrizeEntity;
import net.obdenor.info.model.NumberPrizeEntity;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.main.HomeJobsTest;
import net.obdenor.info.ui.shop.MoreActivity;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Draw results (JOBS.md §8): the result centre, reached from the discovery entry "开奖结果" on the
 * "more" page of the hall, football results by a date picked in the time picker, the Super Lotto
 * draw history in pages of 20 and one draw's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPrizeJobsTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(android.R.id.list);
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rawTexts(list.getChildAt(i), true).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** The result centre as a user opens it: from the launcher, the hall's "更多" page (cxm://more), then "开奖结果". */
    private static OpenPrizeActivity openResultCentre() {
        RecyclerView hall = HomeJobsTest.startMain().findViewById(R.id.grid_mold);
        Host.click(HomeJobsTest.cell(hall, "更多").findViewById(R.id.mold_group));
        MoreActivity more = Host.startNext(MoreActivity.class);
        Host.settle();
        rowWith(list(more), "开奖结果").findViewById(R.id.mold_group).performClick();
        Activity centre = Host.startNext();
        assertTrue(String.valueOf(centre), centre instanceof OpenPrizeActivity);
        Host.settle();
        return (OpenPrizeActivity) centre;
    }

    /** The latest Super Lotto draws, newest first, as the stand-in server holds them (app's client). */
    private static NumberPrizeEntity history(int page) throws Exception {
        JSONObject q = new JSONObject();
        q.put("lotteryClassify", "2");
        q.put("page", page);
        q.put("size", "20");
        return RetrofitManage.getInstance().getService().getSzcDetailList(q).execute().body().data.getSzcPrizePageInfo();
    }

    private static String balls(DltPrizeEntity d) {
        StringBuilder b = new StringBuilder();
        for (Object n : d.getRedPrizeNumList()) b.append(n).append('|');
        for (Object n : d.getBluePrizeNumList()) b.append(n).append('|');
        return b.toString();
    }

    // B37
    @Test
    public void resultCentreShowsTheLatestResultOfEachLottery() throws Exception {
        Host.server();
        OpenPrizeActivity centre = openResultCentre();
        RecyclerView rows = list(centre);
        assertEquals(2, rows.getChildCount());
        String football = rawTexts(rows.getChildAt(0), true);
        // Name, session, day, then home team, score and away team of the last finished match.
        assertTrue(football, football.matches("竞彩足球\\|周.\\d{3}\\|\\d{4}-\\d\\d-\\d\\d\\|[^|]+\\|\\d+:\\d+\\|[^|]+\\|"));
        DltPrizeEntity last = history(1).getList().get(0);
        assertEquals("大乐透|" + last.getPeriod() + "|" + last.getPrizeDate() + "|" + balls(last), rawTexts(rows.getChildAt(1), true));
    }

    // B38
    @Test
    public void footballResultsForAPickedDate() {
        Host.server();
        OpenPrizeActivity centre = openResultCentre();
        rowWith(list(centre), "竞彩足球").performClick();
        Intent intent = Host.nextStarted();
        // The centre hands "7", which the football screen does not read.
        assertEquals("7", intent.getStringExtra("lotteryid"));
        Activity results = Host.launch(OpenPrizeFootballAcitivity.class, intent);
        Host.settle();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        assertTrue(rawTexts(list(results).getChildAt(0), true).startsWith(day.format(c.getTime()) + "|"));

        // Pick yesterday, when several matches were played.
        c.add(Calendar.DAY_OF_MONTH, -1);
        results.findViewById(R.id.matching_date_iv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        pick(picker, c);
        Host.settle();
        RecyclerView rows = list(results);
        String header = rawTexts(rows.getChildAt(0), true);
        int n = rows.getAdapter().getItemCount() - 1;
        assertTrue(header + n, n > 1 && header.startsWith(day.format(c.getTime()) + "|") && header.endsWith(" 共" + n + "场比赛已开奖|"));
        String match = rawTexts(rows.getChildAt(1), true);
        // Session and time, league, teams, full-time and half-time score, then the five plays' results.
        assertTrue(match, match.matches("周.\\d{3}  \\d\\d:\\d\\d\\|[^|]+\\|[^|]+\\|\\d+:\\d+\\|[^|]+\\|半场\\d+:\\d+\\|(胜|平|负)\\|(让胜|让平|让负)\\([+-]?\\d\\)\\|[^|]+\\|[^|]+\\|[^|]+\\|"));

        // A day without results: the header says none, and no match rows follow.
        c.add(Calendar.DAY_OF_MONTH, 10);
        results.findViewById(R.id.matching_date_iv).performClick();
        pick(ShadowDialog.getLatestDialog(), c);
        Host.settle();
        assertEquals(1, list(results).getAdapter().getItemCount());
        assertTrue(rawTexts(list(results).getChildAt(0), true).endsWith(" 共0场比赛已开奖|"));
    }

    private static void pick(Dialog picker, Calendar c) {
        DatePicker date = Host.find(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Button ok = Host.find(picker.getWindow().getDecorView(), Button.class);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
    }

    // B39, B40 and the paging of the draw history
    @Test
    public void drawHistoryPagesAndOpensADraw() throws Exception {
        Host.server();
        int total = 0;
        for (int page = 1; ; page++) {
            NumberPrizeEntity p = history(page);
            total += p.getList().size();
            if (!p.isHasNextPage()) break;
        }
        assertTrue(total > 20);
        OpenPrizeActivity centre = openResultCentre();
        rowWith(list(centre), "大乐透").performClick();
        Activity numbers = Host.startNext();
        assertTrue(numbers instanceof OpenPrizeNumListActivity);
        Host.settle();
        assertEquals("大乐透历史开奖", ((TextView) numbers.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = list(numbers);
        // The first page: 20 draws and the load-more row.
        assertEquals(21, rows.getAdapter().getItemCount());
        List<DltPrizeEntity> page1 = history(1).getList();
        assertEquals(page1.get(0).getPeriod() + "|" + page1.get(0).getPrizeDate() + "|" + balls(page1.get(0)), rawTexts(rows.getChildAt(0), true));

        // Scrolling to the end loads the next page; the last page ends the loading.
        for (int loaded = 20; loaded < total; loaded += 20) {
            rows.scrollToPosition(loaded);
            Host.settle();
            // Each page adds up to 20 draws; the load-more row stays while another page exists.
            assertEquals(Math.min(loaded + 20, total) + (loaded + 20 < total ? 1 : 0), rows.getAdapter().getItemCount());
        }
        rows.scrollToPosition(total - 1);
        Host.idle();
        DltPrizeEntity oldest = history((total + 19) / 20).getList().get((total - 1) % 20);
        assertEquals(oldest.getPeriod() + "|" + oldest.getPrizeDate() + "|" + balls(oldest),
                rawTexts(rows.findViewHolderForAdapterPosition(total - 1).itemView, true));

        // Pulling down starts again from the first page.
        rows.scrollToPosition(0);
        Host.idle();
        pullToRefresh((SmartRefreshLayout) numbers.findViewById(R.id.refresh));
        assertEquals(21, rows.getAdapter().getItemCount());

        // One draw: numbers, sales, pool and the nine prize tiers.
        DltPrizeEntity second = page1.get(1);
        rowWith(rows, second.getPeriod()).performClick();
        Intent intent = Host.nextStarted();
        assertEquals("2", intent.getStringExtra("lotteryClassify"));
        assertEquals(Integer.parseInt(second.getTermNum()), intent.getIntExtra("termNum", 0));
        Activity detail = Host.launch(OpenPrizeDetailActivity.class, intent);
        Host.settle();
        String header = rawTexts(list(detail).getChildAt(0), true);
        assertTrue(header, header.startsWith("大乐透|" + second.getPeriod() + "|" + second.getPrizeDate() + "|" + balls(second)));
        assertTrue(header, header.matches(".*\\|[\\d,]+元\\|.*\\|[\\d,]+元\\|.*"));
        RecyclerView tiers = list(detail);
        // Header, nine tiers, footer.
        assertEquals(11, tiers.getAdapter().getItemCount());
        assertTrue(rawTexts(tiers.getChildAt(1), true), rawTexts(tiers.getChildAt(1), true).matches("一等奖\\|\\d+\\|[\\d,]+\\|"));
        assertNotNull(rowWith(tiers, "二等奖"));
    }
}
