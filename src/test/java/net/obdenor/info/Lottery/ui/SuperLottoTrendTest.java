/*
 * Robolectric tests for the Super Lotto trend screen, reached from the picking screen through its
 * "more" pop-up with openTrend. Each test drives the screen by clicking views, then checks the
 * draw list, the hot/cold tables, the settings dialog and the quick-bet hint against the server's
 * chart data. chartData fetches that data straight from the chart service for comparison. chart
 * draws the chart view into a bitmap, and latestCell counts pixels inside one cell of it, so ball
 * colours and miss counts are checked from the drawing itself. The @Before reset gives each test a
 * fresh app state.
 */
package net.obdenor.info.Lottery.ui;

import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.area;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.clickForPopup;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.hint;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.text;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.visibleDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.Lottery.dialog.TrendSettingDialog;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.Lottery.view.HorizontalBallView;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.net.RetrofitManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Super Lotto trend screen, its settings and its quick bet (JOBS.md B54–B56); charts are drawn for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperLottoTrendTest {
    /**
     * Opaque ARGB values that latestCell compares for exact equality, so only pixels painted in
     * exactly these colours count, not blended edge pixels.
     */
    private static final int RED = 0xFFE83A3A, BLUE = 0xFF2F7BE5;

    @Before
    public void freshApp() {
        // Runs before each test so no picks, cart lines or login carry over from an earlier test.
        SuperLottoPickTest.reset();
    }

    /** Picking screen → "more" → trend, once the trend data is shown. */
    static LotteryTrendActivity openTrend() {
        BallLotteryMainActivity main = SuperLottoPickTest.open(new Intent());
        // The trend screen is entered the way a user reaches it: the more icon opens a pop-up, and
        // its first item starts the trend activity.
        clickForPopup(main.findViewById(R.id.lottery_more_iv)).getContentView().findViewById(R.id.lottery_more0).performClick();
        LotteryTrendActivity t = (LotteryTrendActivity) Host.startNext();
        // The screen shows the deadline label only once the chart data has arrived, so waiting for
        // it means the list and chart can be read.
        Host.waitUntil(() -> text(t.findViewById(R.id.trend_bottom_timer_tv)).contains("截止时间"));
        Host.settle();
        return t;
    }

    /**
     * Fetches the data the screen shows, using the same settings flags with a given period count,
     * so tests can compare the screen with it.
     */
    static TrendChartData chartData(int count) {
        try {
            JSONObject o = new JSONObject();
            o.put("compute", 1);
            o.put("count", count);
            o.put("drop", 1);
            o.put("sort", 0);
            o.put("tab", 0);
            // Runs a synchronous call; a null body would throw here rather than return null.
            return RetrofitManage.getInstance().getService().getLotteryChartData(o).execute().body().data;
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets callers use chartData inside lambdas and tests without
            // declaring it.
            throw new IllegalStateException(e);
        }
    }

    static void tab(LotteryTrendActivity t, int id) {
        t.findViewById(id).performClick();
        Host.settle();
    }

    /** Row i of the draw list: "issue|numbers". */
    static String row(LotteryTrendActivity t, int i) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so i must be
        // a row currently on screen.
        View v = ((RecyclerView) area(t, R.id.trend_listview)).findViewHolderForAdapterPosition(i).itemView;
        // Whitespace is stripped from the numbers, so balls shown as "01 03" compare as "0103".
        return text(v.findViewById(R.id.trend_prize_name_tv)) + "|" + text(v.findViewById(R.id.trend_prize_num_tv)).replaceAll("\\s", "");
    }

    static int rows(LotteryTrendActivity t) {
        // Counts the adapter's items, not the rows on screen, so it covers the whole list.
        return ((RecyclerView) area(t, R.id.trend_listview)).getAdapter().getItemCount();
    }

    /** The chart as the screen draws it. */
    static Bitmap chart(LotteryTrendActivity t) {
        View v = area(t, R.id.ltv_trendView);
        // The view must already be laid out with a non-zero size, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Pixels of the given colour (or, with color 0, pixels unlike the cell's background) inside the
     * cell of number n in the latest issue's row, which the chart shows first, just above its four
     * statistics rows.
     */
    static int latestCell(Bitmap b, int n, int color) {
        Resources r = CommonApp.getInstance().getResources();
        int w = r.getDimensionPixelSize(R.dimen.trend_x_item_width), h = r.getDimensionPixelSize(R.dimen.trend_y_item_height);
        int left = r.getDimensionPixelSize(R.dimen.trend_y_item_width), bottom = r.getDimensionPixelSize(R.dimen.trend_x_item_height);
        // The latest issue's row sits five row-heights above the bottom axis: four statistics rows
        // plus the row itself. Column n starts after n-1 cells, e.g. n=3 gives left + 2w.
        int top = b.getHeight() - bottom - 5 * h, x0 = left + (n - 1) * w;
        // The cell's background is sampled at its inner top-left corner. The scan below stays 2
        // pixels inside each edge, so the cell's edge pixels are never counted.
        int background = b.getPixel(x0 + 2, top + 2), count = 0;
        for (int x = x0 + 2; x < x0 + w - 2; x++) {
            for (int y = top + 2; y < top + h - 2; y++) {
                int p = b.getPixel(x, y);
                if (color == 0 ? p != background : p == color) {
                    count++;
                }
            }
        }
        return count;
    }

    // ---- B54: the trend screen ----

    @Test
    public void trendShowsDrawsFrontAndBackChartsAndHotColdTables() {
        // The server's next Super Lotto draw is fixed, so the latest row of each chart has known
        // balls.
        Host.server().drawSuperLotto("02 04 06 08 10|03 05");
        LotteryTrendActivity t = openTrend();
        TrendChartData data = chartData(100);
        String[] stop = data.getStopTime().split("\\|");
        assertEquals(stop[0] + "期  截止时间  " + stop[1], text(t.findViewById(R.id.trend_bottom_timer_tv)));
        assertEquals(data.getLottoNums().size(), rows(t));
        assertEquals(data.getLottoNums().get(0).getTermNum() + "|" + String.join("", data.getLottoNums().get(0).getNumList()), row(t, 0));

        tab(t, R.id.trend_select_group1);               // front chart
        assertEquals(View.VISIBLE, t.findViewById(R.id.trend_bottom_betting_layout).getVisibility());
        Bitmap front = chart(t);
        // Each drawn red ball fills its cell with well over 100 pixels of RED.
        for (int n : new int[]{2, 4, 6, 8, 10}) {
            assertTrue("ball " + n, latestCell(front, n, RED) > 100);
        }
        assertEquals(0, latestCell(front, 3, RED));
        // Undrawn 03 gets no red fill but still shows its miss count, so some pixels differ from
        // the background.
        assertTrue("miss count of 03", latestCell(front, 3, 0) > 0);

        tab(t, R.id.trend_select_group2);               // back chart
        Bitmap back = chart(t);
        assertTrue(latestCell(back, 3, BLUE) > 100);
        assertTrue(latestCell(back, 5, BLUE) > 100);
        assertEquals(0, latestCell(back, 4, BLUE));

        tab(t, R.id.trend_select_group3);               // front hot/cold
        // The front table has one row per red number (35) and the back table one per blue number
        // (12).
        assertEquals(35, rows(t));
        tab(t, R.id.trend_select_group4);               // back hot/cold
        assertEquals(12, rows(t));
        // Position 2 is blue 03, since the rows run from 01.
        View blue03 = ((RecyclerView) area(t, R.id.trend_listview)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("03", text(blue03.findViewById(R.id.trend_heat_num)));
        assertEquals(data.getPostHeatColds().get(2).getCountA(), text(blue03.findViewById(R.id.trend_heat_num30)));
        // 03 was drawn in the latest issue, so its miss value is 0.
        assertEquals("0", text(blue03.findViewById(R.id.trend_heat_leave)));   // drawn last time
    }

    // ---- B55: trend settings ----

    @Test
    public void settingsChangePeriodsOrderAndMissAndCancelChangesNothing() {
        Host.server().drawSuperLotto("01 03 05 07 09|02 04");
        LotteryTrendActivity t = openTrend();
        int all = rows(t);
        // With more than 30 rows, switching to 30 periods later makes a visible change.
        assertTrue(all > 30);
        tab(t, R.id.trend_select_group1);
        assertTrue(latestCell(chart(t), 2, 0) > 0);     // miss counts shown

        // Harmless mistake: changing, then cancelling, sends nothing.
        DialogFragment d = settings(t);
        clickIn(d, R.id.trend_setting_30);
        // button2 is the dialog's cancel button and button1 its confirm button.
        clickIn(d, android.R.id.button2);
        Host.settle();
        tab(t, R.id.trend_select_group0);
        // Going back to the list tab and finding the same count shows the cancelled change sent no
        // new request.
        assertEquals(all, rows(t));

        d = settings(t);
        clickIn(d, R.id.trend_setting_30);
        clickIn(d, R.id.trend_setting_leave_off);
        clickIn(d, android.R.id.button1);
        // A confirmed change reloads the data asynchronously, so the test waits for the 30-row
        // list.
        Host.waitUntil(() -> rows(t) == 30);
        tab(t, R.id.trend_select_group1);
        Bitmap front = chart(t);
        assertTrue(latestCell(front, 1, RED) > 100);
        // With miss display off, the undrawn 02 and 04 cells hold nothing but background.
        assertEquals(0, latestCell(front, 2, 0) + latestCell(front, 4, 0));  // no miss counts

        tab(t, R.id.trend_select_group0);
        d = settings(t);
        clickIn(d, R.id.trend_setting_sort_off);
        clickIn(d, android.R.id.button1);
        // Asks the server for one period to learn the latest issue number.
        String latest = chartData(1).getLottoNums().get(0).getTermNum();
        Host.waitUntil(() -> row(t, 0).equals(latest + "|01030507090204"));  // newest first
        assertEquals("30,1,1,0", settingsText(t));   // count, sort, compute, drop
    }

    static DialogFragment settings(LotteryTrendActivity t) {
        t.findViewById(R.id.trend_setting).performClick();
        Host.settle();
        // The settings dialog is found by its class-name tag, so it must be shown under that tag.
        return (DialogFragment) t.getSupportFragmentManager().findFragmentByTag(TrendSettingDialog.class.getName());
    }

    static String settingsText(LotteryTrendActivity t) {
        DialogFragment d = settings(t);
        // Reads the settings the dialog was opened with, then cancels so nothing changes.
        String s = d.getArguments().getSerializable("params").toString();
        clickIn(d, android.R.id.button2);
        return s;
    }

    static void clickIn(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
        // Only idles the main looper, unlike tab, which settles.
        Host.idle();
    }

    // ---- B56: quick bet on the trend screen ----

    static void tapEasy(LotteryTrendActivity t, int id, int... nums) {
        // Ball n is child n-1 of the ball strip, and clicking its inner group toggles it.
        HorizontalBallView balls = t.findViewById(id);
        for (int n : nums) {
            ((ViewGroup) balls.getChildAt(n - 1)).findViewById(R.id.lottery_easy_ball_group).performClick();
        }
    }

    @Test
    public void quickBetPlacesAOneLineOrderFromTheTrendScreen() {
        // Placing the order needs a signed-in user.
        SuperLottoCartTest.signIn();
        // An earlier cart line is added so the test can see what the quick bet does to the cart.
        CommonApp.bettingList.add(new net.obdenor.info.Lottery.model.LotteryBettingEntity());  // an earlier cart line
        LotteryTrendActivity t = openTrend();
        CommonApp.selectedPosition = 0;  // that line being edited, as when the cart's ✎ opened picking
        tab(t, R.id.trend_select_group1);

        tapEasy(t, R.id.lottery_easy_before, 11, 22, 33, 34);
        tapEasy(t, R.id.lottery_easy_after, 1, 12);
        // Harmless mistake: 4 reds make no bet; confirm does nothing.
        assertEquals("请至少选择5个红球2个蓝球", hint(t));
        t.findViewById(R.id.ball_lottery_confirm).performClick();
        Host.settle();
        // Nothing is started, so the 4-red pick placed no order.
        assertNull(Host.nextStarted());

        // clear asks first, then empties the pick
        t.findViewById(R.id.lottery_delete_img).performClick();
        Host.idle();
        // Clear asks for confirmation first; button1 confirms it.
        visibleDialogButton(android.R.id.button1).performClick();
        Host.idle();
        assertEquals("请至少选择5个红球2个蓝球", hint(t));
        for (net.obdenor.info.Lottery.model.BallItem b : ((HorizontalBallView) t.findViewById(R.id.lottery_easy_before)).getBallData()) {
            assertFalse(b.isSelect());
        }
        tapEasy(t, R.id.lottery_easy_before, 11, 22, 33, 34, 35);
        tapEasy(t, R.id.lottery_easy_after, 1, 12);
        assertEquals("共1注合计2.00", hint(t));
        tapEasy(t, R.id.lottery_easy_after, 6);
        // 5 reds with 3 blues make C(5,5)·C(3,2) = 3 notes at 2.00 each.
        assertEquals("共3注合计6.00", hint(t));           // C(3,2)
        // Tapping blue 06 again deselects it, back to one note.
        tapEasy(t, R.id.lottery_easy_after, 6);

        t.findViewById(R.id.ball_lottery_confirm).performClick();
        Intent[] next = new Intent[1];
        // The array holds the started intent because a lambda can only capture effectively final
        // locals.
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        LotteryOrderDetailActivity detail = SuperLottoCartTest.openDetail(next[0]);
        String s = SuperLottoCartTest.screen(detail);
        assertTrue(s, s.contains("11 | 22 | 33 | 34 | 35 | 01 | 12"));
        // The order detail shows a single line: 1 note, 1 multiple, 2.00.
        assertTrue(s, s.contains("单式 1注 1倍 2.00"));
        assertFalse(s, s.contains("已追加"));
        // After the quick bet is placed, the cart list, including the earlier line, is empty.
        assertTrue(CommonApp.bettingList.isEmpty());
    }

    @Test
    public void quickBetRefusesANineteenthRed() {
        LotteryTrendActivity t = openTrend();
        tab(t, R.id.trend_select_group1);
        // Taps reds 1 to 19; the nineteenth is refused, since at most 18 reds may be picked.
        tapEasy(t, R.id.lottery_easy_before, SuperLottoPickTest.nums(1, 19));
        HorizontalBallView red = t.findViewById(R.id.lottery_easy_before);
        // Index 18 is ball 19.
        assertFalse(red.getBallData().get(18).isSelect());
        assertEquals("最多只能选择18个红球", ShadowToast.getTextOfLatestToast());
        tapEasy(t, R.id.lottery_easy_after, 1, 2);
        // 18 reds and 2 blues give C(18,5)·C(2,2) = 8568 notes, times 2.00 = 17136.00.
        assertEquals("共8568注合计17136.00", hint(t));
        // A third blue would make 8568·C(3,2) = 25704 notes, or 51408.00, over the 20000 limit for
        // one bet.
        tapEasy(t, R.id.lottery_easy_after, 3);          // 51408 yuan
        assertFalse(((HorizontalBallView) t.findViewById(R.id.lottery_easy_after)).getBallData().get(2).isSelect());
        assertEquals("单次投注最多2万元", ShadowToast.getTextOfLatestToast());
    }
}
