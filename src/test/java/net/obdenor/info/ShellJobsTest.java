/*
 * Robolectric tests for the main screen: tab switching, the login gate on the Mine tab, the update
 * dialog with its download and install, the pop-up banner and the unread-message dot. Each test
 * starts the server with Host.server() and opens the main screen with Host.startMain, with or
 * without a signed-in user. Activities the screen starts are read back through Host. serveUpdate
 * and the system properties stub.update.apk and stub.update.type steer what update the server
 * offers. runDownload then runs the queued download service by hand. tearDown clears those
 * properties after every test.
 */
package net.obdenor.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.life.HomeBannerDialog;
import net.obdenor.info.life.UpdateDialog;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.main.MarketFragment;
import net.obdenor.info.ui.main.MatchFragment;
import net.obdenor.info.ui.main.ServiceFragment;
import net.obdenor.info.ui.main.UserFragment;
import net.obdenor.info.service.DownLoadService;
import net.obdenor.info.util.FileHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A4–A8: the main screen, started from the launcher through the splash. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @After
    public void tearDown() {
        // Clearing the properties keeps one test's update offer from reaching the next test.
        System.clearProperty("stub.update.apk");
        System.clearProperty("stub.update.type");
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first matching dialog that is still showing, or null when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** An update APK of these bytes, which the stand-in server offers. */
    static File serveUpdate(byte[] bytes) throws IOException {
        // The APK is written to a temporary file, and its path is passed through a system property
        // for the server to offer.
        File apk = File.createTempFile("update", ".apk");
        Files.write(apk.toPath(), bytes);
        System.setProperty("stub.update.apk", apk.getPath());
        return apk;
    }

    /** Runs the download service the update dialog started, as the system would. */
    static void runDownload() {
        // Robolectric only queues started services, so the queue is drained until the download
        // service's intent turns up; any other queued service intents are dropped.
        for (Intent i = shadowOf(CommonApp.getInstance()).getNextStartedService(); i != null;
                i = shadowOf(CommonApp.getInstance()).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(DownLoadService.class.getName())) {
                // Creates the service and delivers its start command with flags 0 and start id 1.
                Robolectric.buildService(DownLoadService.class, i).create().startCommand(0, 1);
                return;
            }
        }
        // Fails when the update dialog started no download.
        throw new AssertionError("no download started");
    }

    private static Fragment visible(MainActivity main) {
        // Idling first applies pending fragment transactions before the visible fragment is looked
        // up.
        Host.idle();
        return MainActivity.findVisibleFragment(main.getSupportFragmentManager());
    }

    /** A4: the five tabs; A5: logged out, the main screen and the Mine tab open the login screen. */
    @Test
    public void a4a5TabsSwitchAndMineNeedsLogin() {
        Host.server();
        // A null user starts the screen logged out, which at once opens the login screen.
        MainActivity main = Host.startMain(null);
        assertEquals(LoginActivity.class, Host.startNext().getClass());
        main.findViewById(R.id.main_layout_tab1).performClick();
        assertTrue(visible(main) instanceof MatchFragment);
        main.findViewById(R.id.main_layout_tab2).performClick();
        assertTrue(visible(main) instanceof ServiceFragment);
        main.findViewById(R.id.main_layout_tab3).performClick();
        assertTrue(visible(main) instanceof MarketFragment);
        main.findViewById(R.id.main_layout_tab4).performClick();
        // Tapping Mine while logged out opens login again, and the previous tab stays visible.
        assertEquals(LoginActivity.class, Host.startNext().getClass());
        assertTrue(visible(main) instanceof MarketFragment);

        Host.signIn("13910000201", "abc123");
        main.findViewById(R.id.main_layout_tab4).performClick();
        assertTrue(visible(main) instanceof UserFragment);
        main.findViewById(R.id.main_layout_tab0).performClick();
        // Matched by simple name.
        assertEquals("HomeFragment", visible(main).getClass().getSimpleName());
    }

    /** A6: an optional update: the dialog shows the version and log, the APK downloads and the installer opens. */
    @Test
    public void a6UpdateDownloadsAndInstallsTheApk() throws Exception {
        Host.server();
        byte[] bytes = new byte[300000];
        // The cast makes the bytes repeat 0..255, so the saved file's length can be checked
        // against a known size.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        serveUpdate(bytes);
        MainActivity main = Host.startMain("13910000202");
        UpdateDialog dialog = shown(UpdateDialog.class);
        assertNotNull(dialog);
        assertEquals("发现新版本\nv 99.0.0", ((TextView) dialog.findViewById(R.id.update_title_tv)).getText().toString());
        assertEquals("修复已知问题\n优化使用体验", ((TextView) dialog.findViewById(R.id.update_log)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_cancel).getVisibility());
        dialog.findViewById(R.id.bt_update).performClick();
        runDownload();
        Host.waitUntil(() -> !dialog.isShowing());
        // The download is saved under a fixed file name in the download directory.
        File saved = new File(FileHelper.getDownloadDir(), "cxma.apk");
        assertEquals(bytes.length, saved.length());
        Intent[] started = new Intent[1];
        // Polls until the screen starts its next intent, which must be the installer.
        Host.waitUntil(() -> (started[0] = Host.nextStarted()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(main.isFinishing());
    }

    /** A6 branches: a forced update hides cancel and closes the screen once downloaded; an optional one can be cancelled. */
    @Test
    public void a6ForcedUpdateClosesTheScreenAndOptionalOneCancels() throws Exception {
        Host.server();
        serveUpdate(new byte[5000]);
        // Type "1" makes the offered update forced, and "0" makes it optional.
        System.setProperty("stub.update.type", "1");
        MainActivity main = Host.startMain("13910000203");
        UpdateDialog forced = shown(UpdateDialog.class);
        // A forced update hides cancel, and its progress group appears only after update is
        // tapped.
        assertEquals(View.GONE, forced.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.update_progress_group).getVisibility());
        forced.findViewById(R.id.bt_update).performClick();
        assertEquals(View.VISIBLE, forced.findViewById(R.id.update_progress_group).getVisibility());
        runDownload();
        // Once a forced update has downloaded, the main screen closes itself.
        Host.waitUntil(main::isFinishing);
        assertFalse(forced.isShowing());

        System.setProperty("stub.update.type", "0");
        main = Host.startMain(null);
        UpdateDialog optional = shown(UpdateDialog.class);
        optional.findViewById(R.id.bt_cancel).performClick();
        assertFalse(optional.isShowing());
        assertFalse(main.isFinishing());
    }

    /** A6, a download that fails (the APK is gone from the server): nothing is installed, and the user is told. */
    @Test
    public void a6FailedDownloadInstallsNothing() throws Exception {
        Host.server();
        File apk = serveUpdate(new byte[5000]);
        Host.startMain("13910000206");
        // Drains intents already started, so the final assertNull sees only what the failed
        // download started.
        while (Host.nextStarted() != null) {
        }
        shown(UpdateDialog.class).findViewById(R.id.bt_update).performClick();
        // Deleting the APK after the tap but before the service runs makes the download fail.
        assertTrue(apk.delete());
        runDownload();
        Host.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Host.nextStarted());
    }

    /** A7: with no update (code 301050) the pop-up banner is fetched and shown; a tap opens its link. */
    @Test
    public void a7BannerShowsAfterTheUpdateCheckAndOpensItsLink() {
        Host.server();
        MainActivity main = Host.startMain("13910000204");
        // With no update on offer, the update dialog never shows; the banner follows
        // asynchronously.
        assertNull(shown(UpdateDialog.class));
        Host.waitUntil(() -> shown(HomeBannerDialog.class) != null);
        HomeBannerDialog banner = shown(HomeBannerDialog.class);
        // Tapping the image both closes the banner and opens its link in the web view screen.
        banner.findViewById(R.id.home_banner_dialog_img).performClick();
        assertFalse(banner.isShowing());
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/activity/ucl"));
    }

    /** A8: after logging in from the forced login screen (event 1) the Mine tab shows the unread dot. */
    @Test
    public void a8UnreadDotAfterLogin() {
        Host.server();
        Host.signIn("13910000205", "abc123");
        // The account exists on the server, but the app starts logged out.
        CommonApp.clearUserInfo();
        MainActivity main = Host.startMain(null);
        // The dot is hidden until a login brings unread messages.
        View dot = main.findViewById(R.id.main_tab_point);
        assertEquals(View.GONE, dot.getVisibility());
        Activity login = Host.startNext();
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.btn_pw_login).performClick();
        Host.idle();
        ((TextView) login.findViewById(R.id.phone)).setText("13910000205");
        ((TextView) login.findViewById(R.id.password)).setText("abc123");
        // Puts focus on the password field, as it would be after a user typed there.
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.password));
        login.findViewById(R.id.btn_login).performClick();
        Host.waitUntil(login::isFinishing);
        Host.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // The unread state is also saved in the app store under this key.
        assertTrue(CommonApp.store.getBoolean("key_message_notice", false));
    }
}
