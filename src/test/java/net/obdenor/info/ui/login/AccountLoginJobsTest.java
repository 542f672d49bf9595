/*
 * Robolectric tests that drive the logged-out login screen and the register, forgot-password and
 * set-password screens reached from it. Each test starts through startLoggedOut, which returns the
 * LoginActivity that MainActivity opens. Views are filled with Host.type and clicked through tap.
 * Host.settle is called wherever a server answer must arrive before the next assertion. SMS codes
 * are read back with Host.server().smsCode, and loginByPass calls the app's Retrofit service
 * directly to check which password the server accepts afterwards.
 */
package net.obdenor.info.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A33–A38: the login screen the logged-out main screen opens, and the screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJobsTest {
    /**
     * Set by startLoggedOut; the tests reach every screen through the returned login activity and
     * the activities started from it.
     */
    private MainActivity main;

    /** A registered account, logged out; the app started from the launcher; returns the login screen it opens. */
    private LoginActivity startLoggedOut(String mobile) {
        Host.server();
        // A null mobile leaves no account, for tests that need an unregistered number. Otherwise
        // the account is signed in with password "abc123" and the local user is then cleared, so
        // the app starts logged out while the server still knows the number. Later tests depend on
        // that password: a34 logs in with it and a37a38 expects it to be refused after a reset.
        if (mobile != null) {
            Host.signIn(mobile, "abc123");
            CommonApp.clearUserInfo();
        }
        // Passing null to startMain signs nobody in, so the main screen opens the login screen,
        // which startNext hands back.
        main = Host.startMain(null);
        LoginActivity login = (LoginActivity) Host.startNext();
        // Lets pending work on the new login screen finish before the caller asserts on its views.
        Host.settle();
        return login;
    }

    /**
     * Clicks, then idles the main looper so posted UI work runs. It does not wait for network
     * answers; tests call Host.settle for those.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    /** The next intent the app started, permission requests skipped. */
    private static Intent next() {
        // Permission-request intents are skipped in a loop until another intent or null turns up,
        // so null means nothing else was started.
        Intent i = Host.nextStarted();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = Host.nextStarted();
        }
        return i;
    }

    private static String toast() {
        // ShadowToast keeps the latest toast until a new one is shown, so a tap that shows no
        // toast leaves the earlier text in place.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static BaseAlertDialog alert() {
        // Yields null when the latest dialog is of another type or has already been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof BaseAlertDialog && d.isShowing() ? (BaseAlertDialog) d : null;
    }

    private static String message(Dialog d) {
        // Reads the standard android.R.id.message view, so it works for any dialog whose layout
        // uses that id.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Sends a JSON body with mobile and password through the app's own Retrofit service. execute()
     * runs it synchronously, outside the UI. The server's result code comes back; the tests treat
     * 0 as a successful login.
     */
    private static int loginByPass(String mobile, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", password);
        BaseCallModel<?> r = RetrofitManage.getInstance().getService().loginByPass(body).execute().body();
        return r.code;
    }

    /** A33: SMS login; the code is sent (60 s countdown), a wrong code is refused, the right one logs in and closes the screen. */
    @Test
    public void a33LoginWithSmsCode() {
        LoginActivity login = startLoggedOut("13910000401");
        assertEquals("验证码登录", label(login, R.id.title));
        // No input field holds focus when the screen opens.
        assertNull(login.getCurrentFocus());
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        // Ten digits are one short of a mobile number, so the send button refuses it with the same
        // toast the empty field gave.
        type(login, R.id.phone, "1391000040");
        tap(login, R.id.btn_send);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.phone, "13910000401");
        tap(login, R.id.btn_send);
        // The button is disabled before Host.settle, that is, before the server answers. The
        // countdown therefore starts on the tap itself.
        assertFalse(login.findViewById(R.id.btn_send).isEnabled());
        Host.settle();
        String code = Host.server().smsCode("13910000401", "0");
        Host.idleFor(1000);
        // One second into a 60-second countdown the label reads 59 s. The pattern accepts 50 to
        // 59, so a tick more or less does not fail the test.
        assertTrue(label(login, R.id.btn_send), label(login, R.id.btn_send).matches("重新发送5\\ds"));
        tap(login, R.id.btn_login);
        assertEquals("请输入短信验证码", toast());
        // Picks a code that cannot match: if the server's code is 000000 the test types 111111,
        // otherwise 000000.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        Host.settle();
        assertEquals("验证码错误", toast());
        assertFalse(CommonApp.isLoggedIn());
        // a failed login spends the code: ask for a new one after the countdown
        Host.idleFor(60000);
        assertEquals("获取验证码", label(login, R.id.btn_send));
        assertTrue(login.findViewById(R.id.btn_send).isEnabled());
        tap(login, R.id.btn_send);
        Host.settle();
        type(login, R.id.code, Host.server().smsCode("13910000401", "0"));
        tap(login, R.id.btn_login);
        // A successful login closes the screen; waitUntil covers the network round trip.
        Host.waitUntil(login::isFinishing);
        assertTrue(CommonApp.isLoggedIn());
        assertEquals("13910000401", CommonApp.getUserInfo().getMobile());
    }

    /** A33 error: an unregistered number gets the server's message in a dialog (code 301014); the countdown already runs. */
    @Test
    public void a33UnregisteredNumberShowsTheServerMessage() {
        LoginActivity login = startLoggedOut(null);
        type(login, R.id.phone, "13910000499");
        tap(login, R.id.btn_send);
        Host.settle();
        assertEquals("该手机号尚未注册", message(alert()));
        // Unlike the register screen in a35, the send button stays disabled after the server
        // refuses the number.
        assertFalse(login.findViewById(R.id.btn_send).isEnabled());
    }

    /** A34: password login: too short is refused locally, a wrong password by the server, the right one logs in. */
    @Test
    public void a34LoginWithPassword() {
        LoginActivity login = startLoggedOut("13910000402");
        tap(login, R.id.btn_pw_login);
        assertEquals("密码登录", label(login, R.id.title));
        type(login, R.id.phone, "13910000402");
        // "abc12" has five characters, below the six-to-twenty rule, so the screen rejects it
        // before any request.
        type(login, R.id.password, "abc12");
        tap(login, R.id.btn_login);
        assertEquals("请输入6-20位字母或数字密码", toast());
        // Six characters pass the local rule, so this wrong password reaches the server and comes
        // back with its message.
        type(login, R.id.password, "abc124");
        tap(login, R.id.btn_login);
        Host.settle();
        assertEquals("手机号或密码错误", toast());
        type(login, R.id.password, "abc123");
        tap(login, R.id.btn_login);
        Host.waitUntil(login::isFinishing);
        assertTrue(CommonApp.isLoggedIn());
        // The default passed here is false, so the check passes only if login stored true under
        // key_deal_version.
        assertTrue(CommonApp.store.getBoolean("key_deal_version", false));
    }

    /** A35 and A36: register (code, password, agreement) from the login screen; both screens close, the user is in. */
    @Test
    public void a35a36Register() throws Exception {
        LoginActivity login = startLoggedOut(null);
        assertNull(login.getCurrentFocus());
        tap(login, R.id.btn_register);
        RegistActivity reg = (RegistActivity) Host.startNext();
        tap(reg, R.id.btn_protocol);
        Intent protocol = next();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The agreement link opens WebViewActivity with the register protocol page under
        // Constants.H5_BASE_URL.
        assertEquals(Constants.H5_BASE_URL + "protocol/register", protocol.getStringExtra("url"));
        type(reg, R.id.phone, "13910000403");
        tap(reg, R.id.btn_send);
        Host.settle();
        // After the server answers the code request, the register screen's send button is still
        // disabled.
        assertFalse(reg.findViewById(R.id.btn_send).isEnabled());
        type(reg, R.id.password, "pass1");
        tap(reg, R.id.btn_register);
        assertEquals("请输入6-20位字母或数字密码", toast());
        type(reg, R.id.password, "pass1234");
        tap(reg, R.id.btn_register);
        // With a valid password the next check is the empty code field, so the password rule is
        // tested before the code.
        assertEquals("请输入短信验证码", toast());
        type(reg, R.id.code, Host.server().smsCode("13910000403", "1"));
        tap(reg, R.id.btn_selected);
        // After the first tap on the agreement toggle the latest toast asks the user to agree. The
        // register tap that follows does not log in. A second toggle tap lets registration go
        // through.
        assertEquals("请先阅读并同意《用户注册协议》", toast());
        tap(reg, R.id.btn_register);
        assertFalse(CommonApp.isLoggedIn());
        tap(reg, R.id.btn_selected);
        tap(reg, R.id.btn_register);
        Host.waitUntil(reg::isFinishing);
        // Registering closes the login screen as well as the register screen.
        assertTrue(login.isFinishing());
        assertEquals("13910000403", CommonApp.getUserInfo().getMobile());
        // The server now accepts the password chosen at registration.
        assertEquals(0, loginByPass("13910000403", "pass1234"));
    }

    /** A35 error: a registered number gets the server message (301010) in a dialog whose button leads back to login. */
    @Test
    public void a35RegisteredNumberOffersLogin() {
        LoginActivity login = startLoggedOut("13910000404");
        type(login, R.id.phone, "13910000404");
        tap(login, R.id.btn_register);
        RegistActivity reg = (RegistActivity) Host.startNext();
        type(reg, R.id.phone, "13910000404");
        tap(reg, R.id.btn_send);
        Host.settle();
        BaseAlertDialog dialog = alert();
        assertEquals("该手机号已注册，请直接登录", message(dialog));
        // When the server refuses an already registered number, the send button is enabled again.
        assertTrue(reg.findViewById(R.id.btn_send).isEnabled());
        // The dialog's positive button closes only the register screen; the login screen under it
        // stays open.
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(reg.isFinishing());
        assertFalse(login.isFinishing());
    }

    /** A37 and A38: forgot password: the number is checked, the reset screen sends a code itself, a wrong code is refused, the new password works. */
    @Test
    public void a37a38ResetPassword() throws Exception {
        LoginActivity login = startLoggedOut("13910000405");
        tap(login, R.id.btn_pw_login);
        // The forgot-password link is tapped after switching the login screen to password mode.
        tap(login, R.id.btn_forget_pw);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) Host.startNext();
        type(forget, R.id.phone, "13910000405");
        tap(forget, R.id.btn_next);
        Host.settle();
        Intent next = next();
        assertEquals("13910000405", next.getStringExtra("phone"));
        // The set-password screen is launched by hand from the intent the forgot-password screen
        // started, which carries the checked number as the "phone" extra.
        SetPasswordActivity set = (SetPasswordActivity) Host.launch(SetPasswordActivity.class, next);
        Host.settle();
        // The code-sent toast appears without any tap, because the screen requests a code itself
        // when it opens.
        assertEquals("验证码已发送", toast());
        assertFalse(set.findViewById(R.id.btn_send).isEnabled());
        String code = Host.server().smsCode("13910000405", "2");
        type(set, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(set, R.id.password, "newpass1");
        tap(set, R.id.btn_done);
        Host.settle();
        assertEquals("验证码错误", toast());
        // A wrong code leaves the screen open, so the user can retry after the countdown.
        assertFalse(set.isFinishing());
        Host.idleFor(60000);
        tap(set, R.id.btn_send);
        Host.settle();
        type(set, R.id.code, Host.server().smsCode("13910000405", "2"));
        tap(set, R.id.btn_done);
        Host.waitUntil(set::isFinishing);
        // Finishing the reset closes the forgot-password screen too.
        assertTrue(forget.isFinishing());
        assertEquals(0, loginByPass("13910000405", "newpass1"));
        // The old password "abc123" is now refused with code 301016.
        assertEquals(301016, loginByPass("13910000405", "abc123"));
    }

    /** A37 error: an unregistered number (301014) offers registration. */
    @Test
    public void a37UnregisteredNumberOffersRegistration() {
        LoginActivity login = startLoggedOut(null);
        tap(login, R.id.btn_pw_login);
        tap(login, R.id.btn_forget_pw);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) Host.startNext();
        type(forget, R.id.phone, "13910000498");
        tap(forget, R.id.btn_next);
        Host.settle();
        BaseAlertDialog dialog = alert();
        assertEquals("该手机号尚未注册", message(dialog));
        // The dialog's positive button starts RegistActivity and closes the forgot-password
        // screen.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(RegistActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(forget.isFinishing());
    }
}
