/*
 * Robolectric tests for Super Lotto number picking on BallLotteryMainActivity. They cover standard
 * and dan-tuo counting, their limits, random picks by button and by shake, the more menu, and
 * confirming into the cart. They also hold static helpers that SuperLottoCartTest reuses: reset,
 * area, tap, picked, range, hint, text, clickForPopup, visibleDialogButton and ticketInfo. A tap
 * is a real touch: the BallView is drawn so its balls have positions, and DOWN and UP events are
 * sent at a ball's center. Expected texts are built from the server's ticket info, which is
 * fetched directly through the app's service.
 */
package net.obdenor.info.Lottery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.List;
import java.util.TreeSet;

import net.obdenor.info.Lottery.model.BallItem;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.Lottery.view.BallView;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.discovery.OpenPrizeNumListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Super Lotto number picking (JOBS.md B42–B46) on BallLotteryMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SuperLottoPickTest {

    @Before
    public void freshApp() {
        // The cart state is static, so every test starts from the defaults that reset puts back.
        reset();
    }

    /** What a fresh start of the app leaves: an empty cart, the screen size MainActivity stores, an accelerometer. */
    static void reset() {
        // Called only for its side effect; the returned server is dropped.
        Host.server();
        CommonApp.bettingList.clear();
        // -1 means no cart line is chosen. The multiple goes back to 1 and the add-on back to off.
        CommonApp.selectedPosition = -1;
        CommonApp.betMultiple = 1;
        CommonApp.betAddChip = false;
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The screen size is copied from Robolectric's display metrics.
        CommonApp.screenWidth = dm.widthPixels;
        CommonApp.screenHeight = dm.heightPixels;
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer, so the shake test can get it from getDefaultSensor and send
        // events to it.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    // ---- helpers: the push, the picking areas, taps ----

    /** The push "type 3, id 2" arrives; the user taps its notification. */
    static BallLotteryMainActivity fromPush(String subid) {
        // The subid picks the mode: "0" opens standard picking and "1" opens dan-tuo.
        String payload = "{\"type\":\"3\",\"id\":\"2\",\"subid\":\"" + subid + "\",\"title\":\"大乐透\",\"content\":\"今晚开奖\"}";
        List<Notification> all = Host.push(payload);
        // Uses the newest notification. The intent saved in its PendingIntent is what a tap would
        // send.
        Intent tapped = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        return open(tapped);
    }

    static BallLotteryMainActivity open(Intent intent) {
        BallLotteryMainActivity a = Host.launch(BallLotteryMainActivity.class, intent);
        // Waits until the date line shows the deadline text, so the server's ticket info has
        // reached the screen before any tap.
        Host.waitUntil(() -> text(area(a, R.id.lottery_date_des)).contains("截止时间"));
        return a;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The view of the shown picking mode. */
    static View area(FragmentActivity a, int id) {
        // Several fragments can hold views with the same id. Only a visible fragment counts, so
        // the id resolves in the mode on screen. The first match wins, and no match throws an
        // AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no visible view " + id);
    }

    /** The hint under the balls, without spaces: "共18注合计36.00". */
    static String hint(Activity a) {
        return text(a.findViewById(R.id.ball_total_des)).replaceAll("\\s", "");
    }

    /** Taps the numbered balls of a BallView, as a finger does after the view was drawn. */
    static void tap(View view, int... nums) {
        BallView balls = (BallView) view;
        for (int num : nums) {
            // The view is drawn before every tap so each BallItem has screen positions. The size
            // is at least 1×1, because Bitmap.createBitmap rejects a zero width or height.
            balls.draw(new Canvas(Bitmap.createBitmap(Math.max(1, balls.getWidth()), Math.max(1, balls.getHeight()), Bitmap.Config.ARGB_8888)));
            BallItem ball = null;
            // The last ball with that number is used. A number the view lacks leaves ball null,
            // and the next line fails.
            for (BallItem b : balls.getBallData()) {
                if (b.getNum() == num) {
                    ball = b;
                }
            }
            float x = (ball.getPositionX_Start() + ball.getPositionX_Stop()) / 2f;
            float y = (ball.getPositionY_Start() + ball.getPositionY_Stop()) / 2f;
            long t = SystemClock.uptimeMillis();
            // The touch aims at the center of the ball's bounds. It is a DOWN, then an UP 50 ms
            // later at the same point.
            balls.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            balls.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Selected ball numbers in sorted order, so they compare equal to range().
     */
    static TreeSet<Integer> picked(View view) {
        TreeSet<Integer> s = new TreeSet<>();
        for (BallItem b : ((BallView) view).getBallData()) {
            if (b.isSelect()) {
                s.add(b.getNum());
            }
        }
        return s;
    }

    /**
     * Both ends are included: range(1, 4) is {1, 2, 3, 4}.
     */
    static TreeSet<Integer> range(int from, int to) {
        TreeSet<Integer> s = new TreeSet<>();
        for (int i = from; i <= to; i++) {
            s.add(i);
        }
        return s;
    }

    /**
     * Both ends are included: nums(1, 18) has 18 entries.
     */
    static int[] nums(int from, int to) {
        int[] n = new int[to - from + 1];
        for (int i = from; i <= to; i++) {
            n[i - from] = i;
        }
        return n;
    }

    static PopupWindow clickForPopup(View v) {
        v.performClick();
        // Host.idle runs after the click, and then the popup must be showing.
        Host.idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p;
    }

    /**
     * The newest dialog must exist and be showing before its button is looked up.
     */
    static View visibleDialogButton(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.findViewById(id);
    }

    // ---- B42: standard picking, reached by the push ----

    @Test
    public void pushOpensStandardPickingThatCountsBetsAndPrice() {
        BallLotteryMainActivity a = fromPush("0");
        assertTrue(Host.screen(a), Host.screen(a).contains("标准选号"));
        LotteryTicketInfo info = ticketInfo();
        // The expected label is built from the server's current term number and end date, not from
        // fixed text.
        assertEquals(info.getTerm_num() + "期 截止时间 " + info.getEndDate(), text(area(a, R.id.lottery_date_des)));

        tap(area(a, R.id.ballview1), 1, 2, 3, 4, 5, 6);
        tap(area(a, R.id.ballview3), 1, 2, 3);
        assertEquals("共18注合计36.00", hint(a));   // C(6,5)·C(3,2) = 18 bets, 2 yuan each

        // Harmless mistake: only 4 reds left; the hint asks for more and confirm does nothing.
        tap(area(a, R.id.ballview1), 5, 6);
        assertEquals("请至少选择5个红球2个蓝球", hint(a));
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        // nextStarted is null because confirm started no screen.
        assertNull(Host.nextStarted());
        assertTrue(CommonApp.bettingList.isEmpty());
    }

    @Test
    public void standardCountingCapsRedsAtEighteenAndMoneyAtTwentyThousand() {
        BallLotteryMainActivity a = open(new Intent());
        View red = area(a, R.id.ballview1);
        View blue = area(a, R.id.ballview3);
        // All of 1–18 are tapped first, which is the largest allowed red set.
        tap(red, nums(1, 18));
        tap(blue, 1, 2);
        assertEquals("共8568注合计17136.00", hint(a));  // C(18,5) = 8568
        // A 19th red is refused with a toast and the set stays 1–18.
        tap(red, 19);
        assertEquals(range(1, 18), picked(red));
        assertEquals("最多只能选择18个红球", ShadowToast.getTextOfLatestToast());
        tap(blue, 3);                                  // 25704 bets = 51408 yuan > 20000
        // The third blue is refused without changing the hint, because it would give 8568 × 3 =
        // 25704 bets, which is 51408.00.
        assertEquals(range(1, 2), picked(blue));
        assertEquals("共8568注合计17136.00", hint(a));
    }

    // ---- B43: dan-tuo picking, reached by the push with subid 1 and by the mode popup ----

    @Test
    public void pushWithDanTuoOpensDanTuoPickingThatCountsBets() {
        BallLotteryMainActivity a = fromPush("1");
        assertTrue(Host.screen(a).contains("胆拖选号"));
        // ballview1 to ballview4 are front dan, front tuo, back dan and back tuo in dan-tuo mode.
        tap(area(a, R.id.ballview1), 1, 2);            // front dan
        tap(area(a, R.id.ballview2), 3, 4, 5, 6, 7);   // front tuo
        tap(area(a, R.id.ballview4), 1, 2, 3);         // back tuo
        assertEquals("共30注合计60.00", hint(a));       // C(5,3)·C(3,2)

        // Harmless mistake: dans and tuos only make 5 front numbers, so no bet is formed.
        tap(area(a, R.id.ballview2), 6, 7);
        assertEquals("请至少选择6个红球2个蓝球", hint(a));
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        assertNull(Host.nextStarted());
    }

    @Test
    public void danTuoRulesDanLimitsPairedAreasAndCapAtSubmit() {
        BallLotteryMainActivity a = open(new Intent());
        // the mode popup (the server allows dan-tuo: isShowDragOn 1)
        PopupWindow modes = clickForPopup(a.findViewById(R.id.lottery_select_group));
        modes.getContentView().findViewById(R.id.select_lottery_right).performClick();
        Host.settle();
        assertTrue(Host.screen(a).contains("胆拖选号"));
        View frontDan = area(a, R.id.ballview1), frontTuo = area(a, R.id.ballview2);
        View backDan = area(a, R.id.ballview3), backTuo = area(a, R.id.ballview4);

        tap(frontDan, 1, 2, 3, 4, 5);                  // at most 4 front dans
        assertEquals(range(1, 4), picked(frontDan));
        // Picking 2 as back dan unselects 1.
        tap(backDan, 1, 2);                            // one back dan: the new one replaces it
        assertEquals(range(2, 2), picked(backDan));
        tap(frontTuo, 4, 5, 6, 7);                     // 4 is a dan: picking it as tuo drops the dan
        assertEquals(range(1, 3), picked(frontDan));
        tap(backTuo, 3, 4);
        assertEquals("共12注合计24.00", hint(a));       // 3 dans: C(4,2); 1 back dan: the 2 tuos


        // Over 20000 yuan is refused when confirming: 1 dan + 15 tuos, 12 back tuos.
        tap(frontDan, 2, 3);
        // Front tuos become 4–18, which is 15 numbers.
        tap(frontTuo, nums(8, 18));
        // Tapping 2 again unselects it, so no back dan is left.
        tap(backDan, 2);
        // Back tuos are now all of 1–12.
        tap(backTuo, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12);
        // C(15,4)·C(12,2) = 1365 · 66 = 90090 bets, 180180.00. In dan-tuo the hint still counts
        // over the limit, and confirm refuses it.
        assertEquals("共90090注合计180180.00", hint(a));
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        assertEquals("单次投注最多2万元", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        assertTrue(CommonApp.bettingList.isEmpty());
    }

    // ---- B44: random pick by button and by shaking, and clearing ----

    @Test
    public void randomButtonAndShakePickFivePlusTwoAndDeleteClears() {
        BallLotteryMainActivity a = open(new Intent());
        View red = area(a, R.id.ballview1), blue = area(a, R.id.ballview3);

        // Harmless mistake: clearing an empty pick asks nothing.
        a.findViewById(R.id.lottery_delete_img).performClick();
        // getLatestDialog is null because clearing an empty pick opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The random button sits in the shown mode's fragment, so it is found through area.
        area(a, R.id.lottery_shock_btn).performClick();
        assertEquals(5, picked(red).size());
        assertEquals(2, picked(blue).size());
        assertEquals("共1注合计2.00", hint(a));

        a.findViewById(R.id.lottery_delete_img).performClick();
        // Clearing a non-empty pick asks first, and button1 is the positive button.
        visibleDialogButton(android.R.id.button1).performClick();
        assertTrue(picked(red).isEmpty() && picked(blue).isEmpty());

        // Shake: a still phone, then a jolt 0.15 s later.
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        // A still reading of about 1 g on the z axis is sent first.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.8f}).build());
        SystemClock.sleep(150);                        // the app's clock
        sleepReal(150);                                // and the wall clock it reads
        // This jolt is a large change on all three axes from the still reading.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{25, 20, -15}).build());
        assertEquals(5, picked(red).size());
        assertEquals(2, picked(blue).size());
        assertEquals("共1注合计2.00", hint(a));
    }

    /**
     * InterruptedException is turned into an unchecked exception so callers need no throws clause.
     */
    static void sleepReal(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void randomPicksReachEveryBallIncluding35And12() {
        BallLotteryMainActivity a = open(new Intent());
        View red = area(a, R.id.ballview1), blue = area(a, R.id.ballview3);
        TreeSet<Integer> reds = new TreeSet<>(), blues = new TreeSet<>();
        // Collects the union of 300 random 5+2 picks. Together they must cover every red from 1 to
        // 35 and every blue from 1 to 12.
        for (int i = 0; i < 300; i++) {
            area(a, R.id.lottery_shock_btn).performClick();
            reds.addAll(picked(red));
            blues.addAll(picked(blue));
        }
        assertEquals(range(1, 35), reds);
        assertEquals(range(1, 12), blues);

        // the cart's "+1 / +5 random" lines draw from the same ranges: 1 + 60·5 of them after the last pick
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        Activity cart = Host.startNext(LotteryBettingConfirmActivity.class);
        Host.settle();
        Host.click(cart.findViewById(R.id.lottery_bet_select1));
        for (int i = 0; i < 60; i++) {
            Host.click(cart.findViewById(R.id.lottery_bet_select2));
        }
        // 302 = the last random pick, plus 1 from +1, plus 60 × 5 from +5.
        assertEquals(302, CommonApp.bettingList.size());
        reds.clear();
        blues.clear();
        // Index 0 is the pick from the picking screen. The other 301 random cart lines must cover
        // both ranges too.
        for (LotteryBettingEntity e : CommonApp.bettingList.subList(1, 302)) {
            for (String n : e.getmBefores()) {
                reds.add(Integer.parseInt(n));
            }
            for (String n : e.getmAfters()) {
                blues.add(Integer.parseInt(n));
            }
        }
        assertEquals(range(1, 35), reds);
        assertEquals(range(1, 12), blues);
    }

    // ---- B45: miss numbers, recent draws, rules, draw history, trend ----

    @Test
    public void moreMenuShowsMissNumbersRecentDrawsAndOpensHelpHistoryAndTrend() {
        BallLotteryMainActivity a = open(new Intent());
        LotteryTicketInfo info = ticketInfo();
        BallView red = (BallView) area(a, R.id.ballview1);
        // The height is taken before the toggle, to show that the miss rows make the view taller.
        int before = red.getMeasuredHeight();

        PopupWindow more = clickForPopup(a.findViewById(R.id.lottery_more_iv));
        more.getContentView().findViewById(R.id.lottery_more3).performClick();
        Host.settle();
        // After the toggle, the menu item offers to hide the miss numbers again.
        assertEquals("隐藏遗漏", text(more.getContentView().findViewById(R.id.lottery_more_tv_3)));
        assertTrue(red.getMeasuredHeight() > before);  // a miss row under every ball row
        for (int i = 0; i < 35; i++) {
            // Ball i shows the miss count at index i of the server's preList.
            assertEquals(info.getPreList().get(i), red.getBallData().get(i).getMissNum());
        }

        PopupWindow history = clickForPopup(area(a, R.id.lottery_history_btn));
        RecyclerView list = history.getContentView().findViewById(R.id.lottery_history_listview);
        assertEquals(info.getPrizeList().size(), list.getAdapter().getItemCount());
        // The server's prize list holds 10 recent draws, and the popup lists them all.
        assertEquals(10, list.getAdapter().getItemCount());
        history.dismiss();

        clickForPopup(a.findViewById(R.id.lottery_more_iv)).getContentView().findViewById(R.id.lottery_more1).performClick();
        Intent rules = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/h5/daletou/playHelp"));

        clickForPopup(a.findViewById(R.id.lottery_more_iv)).getContentView().findViewById(R.id.lottery_more2).performClick();
        Intent draws = Host.nextStarted();
        assertEquals(OpenPrizeNumListActivity.class.getName(), draws.getComponent().getClassName());
        // The lotteryid extra must be "2", the same id that the push payload uses.
        assertEquals("2", draws.getStringExtra("lotteryid"));

        clickForPopup(a.findViewById(R.id.lottery_more_iv)).getContentView().findViewById(R.id.lottery_more0).performClick();
        assertEquals(LotteryTrendActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // The dan-tuo explanation link is only in the dan-tuo fragment, so the test switches mode
        // first.
        clickForPopup(a.findViewById(R.id.lottery_select_group)).getContentView().findViewById(R.id.select_lottery_right).performClick();
        Host.settle();
        area(a, R.id.ball_select_what_dantuo).performClick();
        Intent help = Host.nextStarted();
        assertTrue(help.getStringExtra("url").endsWith("/h5/daletou/whatDantuo"));
    }

    static LotteryTicketInfo ticketInfo() {
        try {
            JSONObject o = new JSONObject();
            // Some key must be in the request body. The test puts in an empty string.
            o.put("emptyStr", "");
            // A direct blocking call to the service the app uses. It gives the same ticket info
            // the screens show, for building expected text.
            return RetrofitManage.getInstance().getService().getLotteryTicketInfo(o).execute().body().data;
        } catch (java.io.IOException e) {
            // IOException is rethrown as unchecked so tests can call ticketInfo without a throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    // ---- B46: the pick goes into the cart and the confirm screen opens ----

    @Test
    public void confirmPutsThePickInTheCartAndOpensTheConfirmScreen() {
        BallLotteryMainActivity a = open(new Intent());
        // Harmless mistake: confirm with nothing picked does nothing.
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        assertNull(Host.nextStarted());

        tap(area(a, R.id.ballview1), 3, 9, 17, 28, 35);
        tap(area(a, R.id.ballview3), 4, 12);
        a.findViewById(R.id.ball_lottery_confirm).performClick();
        // Confirm finishes the picking screen and passes the mode as "type" 0 for standard.
        assertTrue(a.isFinishing());
        Intent next = Host.nextStarted();
        assertEquals(0, next.getIntExtra("type", -1));
        Activity cart = Host.launch(LotteryBettingConfirmActivity.class, next);
        Host.settle();
        String screen = Host.screen(cart).replaceAll("\\s+", " ");
        assertTrue(screen, screen.contains("03 09 17 28 35 04 12 单式 1注 1倍 2.00"));
        assertTrue(screen, screen.contains("1注1倍 共需: 2.00"));

        // dan-tuo lines go in with "type" 1
        BallLotteryMainActivity b = open(new Intent().putExtra("type", 1));
        tap(area(b, R.id.ballview1), 1);
        tap(area(b, R.id.ballview2), 2, 3, 4, 5, 6);
        // Front dan 1, front tuo 2–6, back tuo 7 and 8: C(5,4)·C(2,2) = 5 bets, 10.00.
        tap(area(b, R.id.ballview4), 7, 8);
        b.findViewById(R.id.ball_lottery_confirm).performClick();
        Intent next2 = Host.nextStarted();
        assertEquals(1, next2.getIntExtra("type", -1));
        Activity cart2 = Host.launch(LotteryBettingConfirmActivity.class, next2);
        Host.settle();
        String screen2 = Host.screen(cart2).replaceAll("\\s+", " ");
        assertTrue(screen2, screen2.contains("01 - 02 03 04 05 06 - 07 08 胆拖 5注 1倍 10.00"));
        // The earlier 1-bet line is still in the static cart. 1 + 5 = 6 bets, 12.00.
        assertTrue(screen2, screen2.contains("6注1倍 共需: 12.00"));
        assertFalse(CommonApp.bettingList.isEmpty());
    }
}
