/*
 * Robolectric tests that drive the Super Lotto cart, order submission, order detail, rebet, clerk
 * contact, sharing and ticket plan screens as a user would. They pick numbers through the shared
 * helpers of SuperLottoPickTest, move to the cart screen, and check totals, rows and the static
 * CommonApp cart list. Each screen change is followed by reading the intent that Host recorded and
 * starting that screen by hand. Orders go through a signed-in user to the server that Host
 * provides. The draw and refresh steps then check the order detail before and after the draw. The
 * cart and the signed-in user are static state, so @Before clears both before every test.
 */
package net.obdenor.info.Lottery.ui;

import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.area;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.clickForPopup;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.hint;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.picked;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.range;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.tap;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.text;
import static net.obdenor.info.Lottery.ui.SuperLottoPickTest.visibleDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.pullToRefresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.life.EWMDialog;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.dialog.TrebleDialogFragment;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.shop.ShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Super Lotto cart, order, order detail and ticket plan (JOBS.md B47–B53). */
@RunWith(RobolectricTestRunner.class)
public class SuperLottoCartTest {
    private static int users;

    @Before
    public void freshApp() {
        // Puts the static cart, multiple, add-on flag, screen size and accelerometer back to a
        // fresh start, the same as the picking tests do.
        SuperLottoPickTest.reset();
        // Without this, a user signed in by an earlier test would skip the login step that
        // submitAsksForLogin expects.
        CommonApp.clearUserInfo();
    }

    // ---- helpers ----

    /** Starts a screen and, once it finishes itself, lets the system end it (its onDestroy runs). */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        Host.settle();
        return c;
    }

    /**
     * Only a screen that called finish() is driven through pause, stop and destroy, so its
     * onDestroy runs before the next screen starts. A screen still open is left as it is.
     */
    static void endIfFinished(ActivityController<?> c) {
        if (c.get().isFinishing()) {
            c.pause().stop().destroy();
        }
    }

    /** On a picking screen (opened as given): picks the numbers and confirms; returns the confirm screen. */
    static LotteryBettingConfirmActivity pickAndConfirm(Intent opening, int[] reds, int[] blues) {
        // The opening intent decides the picking mode. An empty Intent gives standard picking, and
        // the "type" extra 1 gives dan-tuo.
        ActivityController<BallLotteryMainActivity> pick = start(BallLotteryMainActivity.class, opening);
        // ballview1 is the red area and ballview3 the blue area of the mode that is shown.
        tap(area(pick.get(), R.id.ballview1), reds);
        tap(area(pick.get(), R.id.ballview3), blues);
        return confirm(pick);
    }

    /**
     * Confirm must start the cart screen; the assertion fails on any other screen. The returned
     * cart is a new activity built from that intent.
     */
    static LotteryBettingConfirmActivity confirm(ActivityController<BallLotteryMainActivity> pick) {
        pick.get().findViewById(R.id.ball_lottery_confirm).performClick();
        endIfFinished(pick);
        Intent next = Host.nextStarted();
        assertEquals(LotteryBettingConfirmActivity.class.getName(), next.getComponent().getClassName());
        return start(LotteryBettingConfirmActivity.class, next).get();
    }

    static String total(Activity cart) {
        // Whitespace is removed so that "6注1倍 共需: 12.00" compares as "6注1倍共需:12.00".
        return text(cart.findViewById(R.id.lottery_betting_total_des)).replaceAll("\\s", "");
    }

    static View row(Activity cart, int position) {
        RecyclerView list = cart.findViewById(R.id.lottery_betting_listview);
        // findViewHolderForAdapterPosition only finds rows that are laid out. Any position asked
        // for must therefore be on screen, or the call on the null holder fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity cart, int position) {
        return text(row(cart, position).findViewById(R.id.lottery_betting_item_tv)).replaceAll("\\s", "");
    }

    /**
     * Every click here is followed by Host.settle before the caller asserts on the screen.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /** Multiple dialog: the keys pressed, then done. */
    static void chooseMultiple(Activity cart, String... keys) {
        click(cart, R.id.lottery_betting_multiple);
        // The multiple dialog is found by its fragment tag, which is TrebleDialogFragment's class
        // name.
        DialogFragment f = (DialogFragment) ((android.support.v4.app.FragmentActivity) cart).getSupportFragmentManager()
                .findFragmentByTag(TrebleDialogFragment.class.getName());
        Dialog d = f.getDialog();
        for (String key : keys) {
            // A key such as "5倍" has its suffix cut off, and the number left is used as a view id
            // inside the dialog. Any other key, such as "1", is matched by the visible text of a
            // keypad button. If no view matches, k is null and the click fails.
            View k = key.endsWith("倍") ? d.findViewById(Integer.parseInt(key.replace("倍", ""))) : findText(d.getWindow().getDecorView(), key);
            k.performClick();
        }
        // Pressing done applies the keys. Leaving out this step would leave the cart's multiple
        // unchanged.
        d.findViewById(R.id.btn_done).performClick();
        Host.settle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the key, or null.
     * EditText views are skipped, so a field that shows the typed value is never chosen.
     */
    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && !(v instanceof android.widget.EditText) && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Submits the cart; returns the order detail screen the app opens, once it shows the order. */
    static LotteryOrderDetailActivity submit(Activity cart) {
        cart.findViewById(R.id.lottery_betting_btn).performClick();
        // The lambda can only assign into a holder, so a one-element array carries the intent out
        // of waitUntil.
        Intent[] next = new Intent[1];
        // Submitting goes to the server, so the test polls until a next screen has been started
        // instead of reading it once.
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(LotteryOrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        return openDetail(next[0]);
    }

    static LotteryOrderDetailActivity openDetail(Intent intent) {
        LotteryOrderDetailActivity d = Host.launch(LotteryOrderDetailActivity.class, intent);
        // Waits for either the plan-number label or any toast. The label means the order loaded; a
        // toast is the failure path, such as an unknown id. Both cases return.
        Host.waitUntil(() -> screen(d).contains("方案编号") || ShadowToast.getTextOfLatestToast() != null);
        Host.settle();
        return d;
    }

    static String screen(Activity a) {
        return Host.screen(a).replaceAll("\\s+", " ");
    }

    static void signIn() {
        // The number is zero-padded to six digits. For example, the first call signs in as
        // "13915000001" and the next as "13915000002".
        Host.signIn(String.format("13915%06d", ++users), "abc123");
    }

    /** A 5+2 order placed through the app by a signed-in user. */
    static LotteryOrderDetailActivity orderOf(int[] reds, int[] blues) {
        // The user is signed in first, so submit reaches the server instead of the login screen.
        signIn();
        return submit(pickAndConfirm(new Intent(), reds, blues));
    }

    // ---- B47: the cart ----

    @Test
    public void cartTakesRandomLinesDeletesEditsAndAddsManualLines() {
        // 6 reds and 2 blues give C(6,5)·C(2,2) = 6 bets. At 2.00 each that is 12.00.
        LotteryBettingConfirmActivity cart = pickAndConfirm(new Intent(), new int[]{1, 2, 3, 4, 5, 6}, new int[]{1, 2});
        assertEquals("010203040506 0102复式6注1倍12.00".replace(" ", ""), rowText(cart, 0));
        assertEquals("6注1倍共需:12.00", total(cart));

        click(cart, R.id.lottery_bet_select2);         // + 5 random
        assertEquals("11注1倍共需:22.00", total(cart));
        click(cart, R.id.lottery_bet_select1);         // + 1 random
        assertEquals("12注1倍共需:24.00", total(cart));
        // Seven entries: the picked line plus 5 + 1 random lines.
        assertEquals(7, CommonApp.bettingList.size());
        // Each random line has exactly 5 reds and 2 blues.
        for (LotteryBettingEntity e : CommonApp.bettingList.subList(1, 7)) {
            assertEquals(5, e.getmBefores().size());
            assertEquals(2, e.getmAfters().size());
        }
        assertTrue(rowText(cart, 1).endsWith("单式1注1倍2.00"));

        // Deleting one of the 1-bet random lines takes 12 bets back to 11.
        row(cart, 1).findViewById(R.id.lottery_bet_ite_delete).performClick();
        Host.settle();
        assertEquals("11注1倍共需:22.00", total(cart));

        // edit line 0: the picking screen opens with its numbers, one more red makes 21 bets
        row(cart, 0).findViewById(R.id.lottery_bet_ite_go).performClick();
        ActivityController<BallLotteryMainActivity> edit = start(BallLotteryMainActivity.class, Host.nextStarted());
        assertEquals(range(1, 6), picked(area(edit.get(), R.id.ballview1)));
        assertEquals(range(1, 2), picked(area(edit.get(), R.id.ballview3)));
        tap(area(edit.get(), R.id.ballview1), 7);
        assertEquals("共21注合计42.00", hint(edit.get()));
        LotteryBettingConfirmActivity cart2 = confirm(edit);
        assertEquals("01020304050607 0102复式21注1倍42.00".replace(" ", ""), rowText(cart2, 0));
        assertEquals("26注1倍共需:52.00", total(cart2));
        assertEquals(6, CommonApp.bettingList.size());

        // add a manual line: an empty picking screen, the line goes last
        click(cart2, R.id.lottery_bet_select0);
        // The new manual line is 1 bet: 26 + 1 = 27 bets, 54.00. It is stored at the end, at index
        // 6.
        LotteryBettingConfirmActivity cart3 = pickAndConfirmFrom(Host.nextStarted());
        assertEquals(7, CommonApp.bettingList.size());
        assertEquals("27注1倍共需:54.00", total(cart3));
        assertEquals("[08, 09, 10, 11, 12]", CommonApp.bettingList.get(6).getmBefores().toString());

        // Harmless mistake: deleting every line goes back to picking numbers.
        for (int i = 0; i < 7; i++) {
            row(cart3, 0).findViewById(R.id.lottery_bet_ite_delete).performClick();
            Host.settle();
        }
        assertTrue(cart3.isFinishing());
        assertEquals(BallLotteryMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /**
     * Only for the add-line path. The picking screen must open empty, and the test fills it with
     * 8–12 and 3, 4.
     */
    private static LotteryBettingConfirmActivity pickAndConfirmFrom(Intent intent) {
        assertEquals(BallLotteryMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BallLotteryMainActivity> pick = start(BallLotteryMainActivity.class, intent);
        assertTrue(picked(area(pick.get(), R.id.ballview1)).isEmpty());
        tap(area(pick.get(), R.id.ballview1), 8, 9, 10, 11, 12);
        tap(area(pick.get(), R.id.ballview3), 3, 4);
        return confirm(pick);
    }

    @Test
    public void cartTotalsFollowTheMultipleAndAppendAndBackEmptiesTheCart() {
        LotteryBettingConfirmActivity cart = pickAndConfirm(new Intent(), new int[]{1, 2, 3, 4, 5, 6}, new int[]{1, 2});
        // 6 picked bets plus 1 random bet make 7.
        click(cart, R.id.lottery_bet_select1);
        assertEquals("7注1倍共需:14.00", total(cart));

        chooseMultiple(cart, "5倍");
        assertEquals("倍数 5倍", text(cart.findViewById(R.id.lottery_betting_multiple_tv)));
        assertEquals("7注5倍共需:70.00", total(cart));
        assertTrue(rowText(cart, 0).endsWith("复式6注5倍60.00"));

        click(cart, R.id.lottery_add_chip);            // 追加: ×1.5
        assertEquals("7注5倍共需:105.00", total(cart));
        assertTrue(rowText(cart, 0).endsWith("复式6注5倍90.00"));
        // Keypad keys are matched by text. "1" then "2" make the multiple 12, so 7 × 2 × 12 × 1.5
        // = 252.00 with the add-on still on.
        chooseMultiple(cart, "1", "2");                // keypad: 12
        assertEquals("7注12倍共需:252.00", total(cart));
        // A second click turns the add-on off again: 7 × 2 × 12 = 168.00.
        click(cart, R.id.lottery_add_chip);
        assertEquals("7注12倍共需:168.00", total(cart));

        // Harmless mistake: an emptied multiple becomes 1.
        click(cart, R.id.lottery_betting_multiple);
        Dialog d = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(TrebleDialogFragment.class.getName())).getDialog();
        // Two deletes clear both digits of "12". Done then applies an empty value, which the cart
        // shows as 1.
        d.findViewById(R.id.btn_delete).performClick();
        Host.idle();
        d.findViewById(R.id.btn_delete).performClick();
        Host.idle();
        d.findViewById(R.id.btn_done).performClick();
        Host.settle();
        assertEquals("7注1倍共需:14.00", total(cart));

        // back asks, then empties the cart and returns to picking
        cart.onBackPressed();
        // button1 is the positive button of the question shown on back.
        visibleDialogButton(android.R.id.button1).performClick();
        assertTrue(CommonApp.bettingList.isEmpty());
        assertTrue(cart.isFinishing());
        assertEquals(BallLotteryMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    // ---- B48: submitting the order ----

    @Test
    public void submitAsksForLoginThenPlacesTheOrderOnTheServer() throws Exception {
        // 6 reds and 3 blues give C(6,5)·C(3,2) = 18 bets.
        LotteryBettingConfirmActivity cart = pickAndConfirm(new Intent(), new int[]{1, 2, 3, 4, 5, 6}, new int[]{1, 2, 3});
        // Harmless mistake: not logged in, the login screen opens and nothing is ordered.
        click(cart, R.id.lottery_betting_btn);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // A session that ended on the server: the user is told so, and is logged out.
        signIn();
        // Logs out on the server directly, so the app still holds a session the server no longer
        // accepts.
        RetrofitManage.getInstance().getService().logout(new JSONObject()).execute();
        click(cart, R.id.lottery_betting_btn);
        Host.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CommonApp.isLoggedIn());

        // A fresh sign-in with the next numbered user, since the last one was logged out.
        signIn();
        chooseMultiple(cart, "5倍");
        click(cart, R.id.lottery_add_chip);
        LotteryOrderDetailActivity detail = submit(cart);
        String s = screen(detail);
        assertTrue(s, s.contains("大乐透 " + SuperLottoPickTest.ticketInfo().getTerm_num() + "期"));
        assertTrue(s, s.contains("复式 18注 5倍 270.00 已追加"));   // 18 × 2 × 5 × 1.5
        assertTrue(s, s.contains("270.00"));
    }

    // ---- B49: the order detail, before and after the draw ----

    @Test
    public void orderDetailShowsTheOrderThenItsDrawResult() {
        // 5 reds and 2 blues make a single 1-bet line. orderOf signs in and submits it.
        LotteryOrderDetailActivity detail = orderOf(new int[]{1, 2, 3, 4, 5}, new int[]{6, 7});
        String s = screen(detail);
        assertTrue(s, s.contains("待开奖"));
        assertTrue(s, s.contains("单式 1注 1倍 2.00"));
        assertTrue(s, s.contains("20:30开奖"));
        assertTrue(s, s.contains("方案编号: DA"));

        Host.server().drawSuperLotto("01 02 03 04 05|06 09");    // 5 + 1: second prize
        // The detail only shows the draw after a refresh, so the test pulls the refresh view and
        // waits for the won state.
        pullToRefresh(detail.findViewById(R.id.refresh));
        Host.waitUntil(() -> screen(detail).contains("已中奖"));
        s = screen(detail);
        assertTrue(s, s.contains("01 | 02 | 03 | 04 | 05 | 06 | 09"));
        assertTrue(s, s.contains("¥150000.00"));                 // second prize, ×1

        // Harmless mistake: an order id that does not exist.
        openDetail(new Intent().putExtra("id", "404404"));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    // ---- B50: rebet and continue ----

    @Test
    public void rebetRefillsTheCartWithTheOrderAndContinueOpensPicking() {
        signIn();
        LotteryBettingConfirmActivity cart = pickAndConfirm(new Intent(), new int[]{1, 2, 3, 4, 5, 6}, new int[]{1, 2});
        // Adds a line from the cart, which opens an empty picking screen.
        click(cart, R.id.lottery_bet_select0);
        ActivityController<BallLotteryMainActivity> pick = start(BallLotteryMainActivity.class, Host.nextStarted());
        // The right option of the mode popup switches picking to dan-tuo.
        clickForPopup(pick.get().findViewById(R.id.lottery_select_group)).getContentView().findViewById(R.id.select_lottery_right).performClick();
        Host.settle();
        // Front dan 1, front tuo 2–6, back dan 7, back tuo 8 and 9. That gives C(5,4) = 5 front
        // sets times 2 back choices, so 10 bets.
        tap(area(pick.get(), R.id.ballview1), 1);
        tap(area(pick.get(), R.id.ballview2), 2, 3, 4, 5, 6);
        tap(area(pick.get(), R.id.ballview3), 7);
        tap(area(pick.get(), R.id.ballview4), 8, 9);
        LotteryBettingConfirmActivity cart2 = confirm(pick);
        // The keypad key "2" gives multiple 2. The add-on is then turned on.
        chooseMultiple(cart2, "2");
        click(cart2, R.id.lottery_add_chip);
        assertEquals("16注2倍共需:96.00", total(cart2));  // (12 + 20) × 2 × 1.5
        LotteryOrderDetailActivity detail = submit(cart2);
        String s = screen(detail);
        assertTrue(s, s.contains("复式 6注 2倍 36.00 已追加"));
        assertTrue(s, s.contains("胆拖 10注 2倍 60.00 已追加"));  // C(5,4) × 2

        // A placed order empties the static cart list.
        assertTrue(CommonApp.bettingList.isEmpty());
        // back on the cart, which stays open under the order: no line is left to delete
        assertEquals(1, ((RecyclerView) cart2.findViewById(R.id.lottery_betting_listview)).getAdapter().getItemCount());
        // The left button on the detail rebets. It starts a cart that is filled again from the
        // order, keeping the multiple and the add-on.
        click(detail, R.id.lottery_order_left_btn);
        LotteryBettingConfirmActivity again = start(LotteryBettingConfirmActivity.class, Host.nextStarted()).get();
        assertEquals("倍数 2倍", text(again.findViewById(R.id.lottery_betting_multiple_tv)));
        assertEquals("16注2倍共需:96.00", total(again));
        assertTrue(rowText(again, 0).endsWith("复式6注2倍36.00"));
        // Dan-tuo rows show dan, tuo, back dan and back tuo, joined by dashes.
        assertEquals("01-0203040506-07-0809胆拖10注2倍60.00", rowText(again, 1));

        // The rebet cart submitted, 继续投注 opens picking on an empty cart.
        LotteryOrderDetailActivity detail2 = submit(again);
        // The right button opens a picking screen that stays open, while the cart stays empty.
        click(detail2, R.id.lottery_order_right_btn);
        ActivityController<BallLotteryMainActivity> more = start(BallLotteryMainActivity.class, Host.nextStarted());
        assertFalse(more.get().isFinishing());
        assertTrue(CommonApp.bettingList.isEmpty());
    }

    // ---- B51: the shop clerk, the add-friend QR and the shop list ----

    @Test
    public void clerkBlockCallsCopiesWeChatShowsQrCodesAndOpensShops() {
        // The clerk's WeChat id and phone number shown here come from the server's shop data, not
        // from the order.
        LotteryOrderDetailActivity detail = orderOf(new int[]{3, 8, 13, 21, 34}, new int[]{2, 11});
        String s = screen(detail);
        assertTrue(s, s.contains("店主微信:cxtc001"));
        assertTrue(s, s.contains("店主手机:0571-85550001"));

        click(detail, R.id.shoper_call);
        Intent dial = Host.nextStarted();
        // Call opens the dialer with the number filled in. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85550001", dial.getDataString());

        click(detail, R.id.shoper_copy);
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cxtc001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Both QR images open EWMDialog. The first dialog is dismissed, so the second check sees a
        // new dialog that is showing.
        click(detail, R.id.shoper_ewm_img);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EWMDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.moni_ewm);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EWMDialog && ShadowDialog.getLatestDialog().isShowing());

        click(detail, R.id.order_to_shop);
        assertEquals(ShopListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    // ---- B52: sharing the order ----

    @Test
    public void shareOpensTheShareDialogWithTheOrderLink() {
        LotteryOrderDetailActivity detail = orderOf(new int[]{5, 10, 15, 20, 25}, new int[]{5, 10});
        click(detail, R.id.moni_share);
        // The share dialog is found by its fragment tag, which is its class name.
        ShareDialogFragment share = (ShareDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        assertNotNull(share);
        assertTrue(share.getDialog().isShowing());
        // The order link is passed in the "data" argument, and "simpleMoni" must be set.
        assertTrue(share.getArguments().getBoolean("simpleMoni"));
        assertTrue(share.getArguments().getString("data"), share.getArguments().getString("data").contains("/h5/share/order?orderId="));
    }

    // ---- B53: the ticket plan ----

    @Test
    public void ticketPlanListsTheIssuedTicketsOfTheOrder() {
        LotteryOrderDetailActivity detail = orderOf(new int[]{7, 14, 21, 28, 35}, new int[]{1, 12});
        click(detail, R.id.btn_look);
        // The plan screen's intent carries the plan number as "psn", which the screen shows again.
        Intent plan = Host.nextStarted();
        assertEquals(LotteryPriceTicketPlanActivity.class.getName(), plan.getComponent().getClassName());
        Activity p = Host.launch(LotteryPriceTicketPlanActivity.class, plan);
        Host.waitUntil(() -> screen(p).contains("已出票"));
        String s = screen(p);
        // The label comes from the app's string resource and is followed by " :" and the psn
        // extra.
        assertTrue(s, s.contains(p.getString(R.string.C_PLAN_NUM) + " :" + plan.getStringExtra("psn")));
        assertTrue(s, s.contains("07 | 14 | 21 | 28 | 35 | 01 | 12"));

        // Harmless mistake: a plan number that does not exist.
        Host.launch(LotteryPriceTicketPlanActivity.class, new Intent().putExtra("sn", "X").putExtra("psn", "Y"));
        Host.settle();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
