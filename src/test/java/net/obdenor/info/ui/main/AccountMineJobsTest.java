/*
 * Robolectric tests for the Mine tab of MainActivity. openMine signs in through Host.startMain,
 * clicks the fourth tab and waits until the UserFragment's progress view is gone, so the server
 * data is shown. Menu rows are looked up in the MineAdapter's data by view id and clicked after
 * the RecyclerView scrolls them into view. next and opened read the intents the app started,
 * skipping permission requests. Some tests set the system property stub.turnOn to "0" before
 * starting the app, and tearDown clears it after every test. notices queries the server directly
 * to check which read marks it recorded.
 */
package net.obdenor.info.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;
import com.sobot.chat.SobotApi;

import java.io.File;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.MineItem;
import net.obdenor.info.model.QueryUserNoticeModel;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.about.AboutActivity;
import net.obdenor.info.ui.about.FeedbackActivity;
import net.obdenor.info.ui.coupons.CouponsActivity;
import net.obdenor.info.ui.details.AccountDetailsActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.message.MessageCenterActivity;
import net.obdenor.info.ui.mine.CollectActivity;
import net.obdenor.info.ui.mine.IdentifyActivity;
import net.obdenor.info.ui.mine.RechargeActivity;
import net.obdenor.info.ui.order.OrderRecordActivity;
import net.obdenor.info.ui.withdraw.WithdrawActivity;
import net.obdenor.info.util.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A19–A28 on the Mine tab, code 600 and log-out: launcher, splash, main screen, tab 4. */
@RunWith(RobolectricTestRunner.class)
public class AccountMineJobsTest {
    /**
     * Set by openMine, or directly by code600SendsTheUserToLogin; mine is the fragment's root view
     * and is replaced on each openMineTab.
     */
    private MainActivity main;
    private View mine;

    @After
    public void tearDown() {
        // Clears the switch so that a test which turned it off does not change the menu seen by
        // the next test.
        System.clearProperty("stub.turnOn");
    }

    /** Signs in (when a mobile is given), starts the app from the launcher and opens the Mine tab. */
    private void openMine(String mobile) {
        main = Host.startMain(mobile);
        openMineTab();
    }

    private void openMineTab() {
        main.findViewById(R.id.main_layout_tab4).performClick();
        Host.settle();
        // The fragment is looked up by its tag through MainActivity's own helper. Its root view is
        // kept for every later lookup.
        mine = MainActivity.findFragmentByTag(main.getSupportFragmentManager(), "UserFragment").getView();
        // The progress view goes GONE once the tab's data is loaded. Waiting for it keeps
        // assertions from reading placeholder values.
        Host.waitUntil(() -> mine.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    private RecyclerView list() {
        return mine.findViewById(android.R.id.list);
    }

    private MineItem item(int id) {
        // A linear scan of the adapter data that compares each MineItem's id with the view id.
        // Null means the row is not in the menu, which the switch-off tests use to prove a row is
        // absent.
        for (Object o : ((net.obdenor.info.adapter.MineAdapter) list().getAdapter()).getData()) {
            if (((MineItem) o).getId() == id) {
                return (MineItem) o;
            }
        }
        return null;
    }

    /** Taps the menu row with this id, or the footer (log out), scrolled into view first. */
    private void tap(int id) {
        net.obdenor.info.adapter.MineAdapter adapter = (net.obdenor.info.adapter.MineAdapter) list().getAdapter();
        // An unknown id falls back to the last adapter position, the log-out footer. A known row's
        // position is its data index plus the header count, because adapter positions count the
        // headers first. For example, data index 2 with one header gives position 3.
        int pos = item(id) == null ? adapter.getItemCount() - 1 : adapter.getData().indexOf(item(id)) + adapter.getHeaderLayoutCount();
        list().scrollToPosition(pos);
        // The short idle lets the list lay out after the scroll, so findViewById can reach a row
        // that was off screen.
        Host.idleFor(50);
        View row = list().findViewById(id);
        assertNotNull("row on screen", row);
        row.performClick();
        Host.idle();
    }

    /** The next intent the app started, permission requests skipped. */
    private static Intent next() {
        Intent i = Host.nextStarted();
        // Permission-request intents are passed over until another intent or null appears.
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = Host.nextStarted();
        }
        return i;
    }

    /** The screen the app asked for next, or null. */
    private static Class<?> opened() {
        Intent i = next();
        try {
            // Turns the started component into its Class for direct comparison, or null when
            // nothing was started. A class name that cannot be loaded fails the test as an
            // AssertionError.
            return i == null ? null : Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static BaseAlertDialog alert() {
        // Null unless the latest dialog is a BaseAlertDialog that is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof BaseAlertDialog && d.isShowing() ? (BaseAlertDialog) d : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Calls the notice query synchronously through the app's Retrofit service and returns its data
     * part.
     */
    private static QueryUserNoticeModel notices() throws Exception {
        JSONObject body = new JSONObject();
        body.put("str", "1");
        BaseCallModel<QueryUserNoticeModel> r = RetrofitManage.getInstance().getService().queryUserNotice(body).execute().body();
        return r.data;
    }

    /** A19: phone, real-name state and balances from the server; A27: the server's activity entries open their links. */
    @Test
    public void a19a27SummaryAndActivityEntries() {
        openMine("13910000301");
        assertEquals("13910000301", text(mine, R.id.phone));
        // A new account is not verified, so the not-verified header shows and the verified one is
        // hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_identify).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.identify).getVisibility());
        // Each balance text is the amount with two decimals, a newline, then its label.
        assertEquals("0.00元\n账户余额", text(mine, R.id.balance));
        assertEquals("0.00元\n可提现金额", text(mine, R.id.withdraw_cash));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_recharge).getVisibility());
        assertEquals("邀请好友", item(R.id.btn_action0).getTitle());
        assertEquals("新手课堂", item(R.id.btn_action1).getTitle());
        tap(R.id.btn_action0);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's end is compared, so the check holds whatever server base the URL starts
        // with.
        assertTrue(web.getStringExtra("url").endsWith("/h5/activity/invite"));
        tap(R.id.btn_action1);
        assertTrue(next().getStringExtra("url").endsWith("/h5/class"));
    }

    /** A20: recharge; withdraw without real name offers verification; the "not verified" header opens it too. */
    @Test
    public void a20HeaderButtons() throws Exception {
        openMine("13910000302");
        mine.findViewById(R.id.btn_recharge).performClick();
        assertEquals(RechargeActivity.class, opened());
        mine.findViewById(R.id.btn_withdraw).performClick();
        // Without real-name verification, withdraw starts no screen and shows a dialog instead.
        assertNull(opened());
        BaseAlertDialog dialog = alert();
        assertEquals(main.getString(R.string.C_NO_IDENTIFY_TIP), text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The dialog's positive button leads to identity verification.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(IdentifyActivity.class, opened());
        mine.findViewById(R.id.no_identify).performClick();
        assertEquals(IdentifyActivity.class, opened());

        // verified on the server; the user comes back to the Mine tab, which reloads the user
        Host.realName("13910000302", "张三");
        // Resuming the main screen makes the tab reload the user. Host.settle waits for that
        // answer, after which withdraw opens WithdrawActivity.
        Host.resume(main);
        Host.settle();
        mine.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(WithdrawActivity.class, opened());
    }

    /** A21 and A22: the menu rows open their screens; messages and coupons clear their dots and tell the server. */
    @Test
    public void a21a22MenuRowsAndReadMarks() throws Exception {
        openMine("13910000303");
        // A fresh account starts with a dot on both the message row and the coupon row.
        assertEquals(1, item(R.id.btn_message).getVisablePoint());
        assertEquals(1, item(R.id.btn_coupons).getVisablePoint());
        tap(R.id.btn_details);
        assertEquals(AccountDetailsActivity.class, opened());
        tap(R.id.btn_message);
        assertEquals(MessageCenterActivity.class, opened());
        tap(R.id.btn_record);
        assertEquals(OrderRecordActivity.class, opened());
        tap(R.id.btn_coupons);
        assertEquals(CouponsActivity.class, opened());
        tap(R.id.btn_collect);
        assertEquals(CollectActivity.class, opened());
        tap(R.id.btn_help);
        Intent help = next();
        assertEquals(Constants.H5_BASE_URL + "help/center", help.getStringExtra("url"));
        // The help row passes an eventId extra together with the help-center URL.
        assertEquals("bangzhuzhongxin-view", help.getStringExtra("eventId"));
        tap(R.id.btn_about);
        assertEquals(AboutActivity.class, opened());

        // Opening the message and coupon rows cleared both dots locally.
        assertEquals(0, item(R.id.btn_message).getVisablePoint());
        assertEquals(0, item(R.id.btn_coupons).getVisablePoint());
        // The default here is true, so the check passes only if false was actually stored.
        assertFalse(CommonApp.store.getBoolean("key_message_notice", true));
        // With no unread marks left, the dot on the main screen's tab is hidden too.
        assertEquals(View.GONE, main.findViewById(R.id.main_tab_point).getVisibility());
        // Host.settle lets the read-mark requests reach the server before notices() asks it.
        Host.settle();
        QueryUserNoticeModel n = notices();
        assertEquals(0, n.getMessageNotice());
        assertEquals(0, n.getBonusNotice());
    }

    /** A23 online service (Sobot) and A26 clear cache, deal version. */
    @Test
    public void a23a26OnlineServiceAndClearCache() throws Exception {
        openMine("13910000304");
        tap(R.id.btn_online_service);
        // SobotApi.lastChat holds the chat the row started; its app key must be the SOBOT_KEY
        // string resource.
        assertEquals(main.getString(R.string.SOBOT_KEY), SobotApi.lastChat.getAppkey());
        File cached = new File(Glide.getPhotoCacheDir(main), "picture.0");
        assertTrue(cached.createNewFile());
        tap(R.id.btn_clear);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // The toast can show before the file is gone, so the test waits for the deletion instead
        // of checking at once.
        Host.waitUntil(() -> !cached.exists());
    }

    /** Switch off ("0"): the phone line (A24, needs CALL_PHONE), feedback and protocol (A25) replace the deal rows. */
    @Test
    public void a24a25SwitchOffMenuPhoneFeedbackProtocol() {
        // Set before the app starts so the switch is read during startup; tearDown removes it.
        System.setProperty("stub.turnOn", "0");
        openMine("13910000305");
        assertNull(item(R.id.btn_details));
        assertNull(item(R.id.btn_online_service));
        // With the switch off the not-verified header is hidden as well.
        assertEquals(View.GONE, mine.findViewById(R.id.no_identify).getVisibility());
        // CALL_PHONE denied: nothing happens
        tap(R.id.btn_service);
        Host.idle();
        // Without the CALL_PHONE permission the tap shows no dialog.
        assertNull(alert());
        // The permission is granted on the application's shadow, so the next tap is allowed to go
        // ahead.
        shadowOf(CommonApp.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.btn_service);
        BaseAlertDialog dialog = alert();
        assertEquals("呼叫 4000000000", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Confirming starts an ACTION_CALL intent with a tel: URI for the same number the dialog
        // showed.
        dialog.findViewById(android.R.id.button1).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        Host.idle();
        tap(R.id.btn_feedback);
        assertEquals(FeedbackActivity.class, opened());
        tap(R.id.btn_protocol);
        // The protocol row opens the same register protocol page as the register screen.
        assertEquals(Constants.H5_BASE_URL + "protocol/register", next().getStringExtra("url"));
    }

    /** A28: log out after confirming: the user is dropped, the main screen goes Home, login opens. */
    @Test
    public void a28LogOut() throws Exception {
        openMine("13910000306");
        tap(R.id.btn_logout);
        BaseAlertDialog dialog = alert();
        // button2, the negative button, cancels, and the user stays logged in.
        dialog.findViewById(android.R.id.button2).performClick();
        assertTrue(CommonApp.isLoggedIn());
        tap(R.id.btn_logout);
        // button1 confirms: the user is cleared, login is opened and the main screen returns to
        // Home.
        alert().findViewById(android.R.id.button1).performClick();
        assertFalse(CommonApp.isLoggedIn());
        assertEquals(LoginActivity.class, opened());
        Host.idle();
        assertEquals("HomeFragment", MainActivity.findVisibleFragment(main.getSupportFragmentManager()).getClass().getSimpleName());
    }

    /** Code 600: the session ends on the server while the app runs; the Mine tab's request clears the user and opens login. */
    @Test
    public void code600SendsTheUserToLogin() throws Exception {
        main = Host.startMain("13910000307");
        // A signed-in start opens no other screen.
        assertNull(opened());
        // Logging out through the service directly ends the session on the server while the app
        // still holds the user, so the tab's next request fails with code 600.
        RetrofitManage.getInstance().getService().logout(new JSONObject()).execute();
        // Reopening the tab sends that request; the code-600 answer clears the user, opens login
        // and switches the main screen to Home.
        openMineTab();
        assertFalse(CommonApp.isLoggedIn());
        assertEquals(LoginActivity.class, opened());
        assertEquals("HomeFragment", MainActivity.findVisibleFragment(main.getSupportFragmentManager()).getClass().getSimpleName());
    }

    /** key_deal_version: the login screen reloads the switch; turned off, event 18 rebuilds the Mine menu without the deal rows. */
    @Test
    public void switchOffRebuildsTheMenu() {
        openMine("13910000308");
        assertNotNull(item(R.id.btn_record));
        tap(R.id.btn_logout);
        alert().findViewById(android.R.id.button1).performClick();
        // The switch is turned off after logging out and before login starts, so the login screen
        // reads the new value.
        System.setProperty("stub.turnOn", "0");
        Intent login = next();
        // The login intent started by the log-out is launched by hand; Host.settle lets its switch
        // request finish.
        Host.launch(LoginActivity.class, login);
        Host.settle();
        assertFalse(CommonApp.store.getBoolean("key_deal_version", true));
        // The menu rebuilt on the existing Mine view without reopening the tab, dropping the deal
        // rows and adding service and feedback.
        assertNull(item(R.id.btn_record));
        assertNull(item(R.id.btn_coupons));
        assertNull(item(R.id.btn_details));
        assertNotNull(item(R.id.btn_service));
        assertNotNull(item(R.id.btn_feedback));
        assertEquals(View.GONE, main.findViewById(R.id.main_tab_point).getVisibility());
    }
}
