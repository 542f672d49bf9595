package com.jalmevia.selltool.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;
import com.sobot.chat.SobotApi;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1 (splash) and A2 (first-run guide), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** Each test is a new app process: no screens of the last test on the event bus, clicks on, a new Glide, no toast memory. */
    @Before
    public void freshProcess() throws Exception {
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        set(net.obdenor.info.util.ToastUtil.class, "lastShownTime", 0L);
        set(net.obdenor.info.util.ToastUtil.class, "lastMessage", "");
        com.bumptech.glide.Glide.tearDown();
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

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
        ViewPager pages = find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        Host.idle();
        assertEquals(3, pages.getCurrentItem());
        guide.findViewById(R.id.btn_done).performClick();
        assertFalse(CommonApp.store.getBoolean("key_first_open", true));
        assertTrue(Host.startNext() instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
