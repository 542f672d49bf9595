package com.jalmevia.selltool.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;
import com.sobot.chat.SobotApi;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.service.CXMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1 (splash) and A2 (first-run guide), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static Activity launchSplash() {
        Host.server();
        return Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** A1: the splash loads the switch and (logged in) the notice flags, starts Sobot, then routes after 2 s. */
    @Test
    public void a1SplashLoadsSwitchAndNoticesThenOpensMain() {
        Host.server();
        Host.signIn("13910000101", "abc123");
        CommonApp.store.putBoolean("key_first_open", false);
        Activity splash = launchSplash();
        Host.waitUntil(() -> CommonApp.store.getBoolean("key_deal_version", false)
                && CommonApp.store.getBoolean("key_message_notice", false));
        // a new account has an unread welcome message and unseen coupons
        assertTrue(CommonApp.store.getBoolean("key_bonus_notice", false));
        assertEquals(splash.getString(R.string.SOBOT_KEY), SobotApi.appkey);
        // CommonApp's start registered the push service, which hands CXMIntentService the install's client id
        String delivered = shadowOf(splash.getApplication()).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(CXMIntentService.class.getName()))
                .findFirst().get().getStringExtra("gt_client_id");
        assertNotNull(delivered);
        Host.runServices();
        assertEquals(delivered, CommonApp.store.getString("key_push_client_id"));
        assertNull("nothing opens before the 2 s", Host.nextStarted());
        Host.idleFor(2000);
        assertTrue(Host.startNext() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    /** A1, logged out: no notice request; the switch "0" from the server turns the flag off. */
    @Test
    public void a1SwitchOffFromServerAndNoNoticesWhenLoggedOut() {
        Host.server();
        System.setProperty("stub.turnOn", "0");
        try {
            CommonApp.store.putBoolean("key_deal_version", true);
            CommonApp.store.putBoolean("key_first_open", false);
            launchSplash();
            Host.waitUntil(() -> !CommonApp.store.getBoolean("key_deal_version", true));
        } finally {
            System.clearProperty("stub.turnOn");
        }
        assertFalse(CommonApp.store.getBoolean("key_message_notice", false));
        Host.idleFor(2000);
        assertTrue(Host.startNext() instanceof MainActivity);
    }

    /** A2: a first start shows the 4-page guide; paging to the end and entering clears key_first_open. */
    @Test
    public void a2GuidePagesThroughAndEntersTheApp() {
        Host.server();
        Activity splash = launchSplash();
        Host.settle();
        Host.idleFor(2000);
        Activity guide = Host.startNext();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = Host.find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        Host.idle();
        guide.findViewById(R.id.btn_done).performClick();
        assertFalse(CommonApp.store.getBoolean("key_first_open", true));
        assertTrue(Host.startNext() instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }
}
