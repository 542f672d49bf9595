package com.jalmevia.selltool.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity startApp() {
        Host.server();
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Host.settle();
        Host.idleFor(2000);
        return Host.startNext();
    }

    @Test
    public void firstStartShowsTheGuideThenMainThenLoginWhenLoggedOut() {
        Host.runServices();
        assertEquals(32, CommonApp.store.getString("key_push_client_id").length());
        Activity guide = startApp();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.btn_done).performClick();
        assertFalse(CommonApp.store.getBoolean("key_first_open", true));
        Activity main = Host.startNext();
        assertTrue(main instanceof MainActivity);
        Host.settle();
        assertEquals(LoginActivity.class, Host.startNext().getClass());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        CommonApp.store.putBoolean("key_first_open", false);
        Host.signIn("13909000001", "abc123");
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        Host.settle();
        Activity next = Host.startNext();
        assertFalse(next instanceof LoginActivity);
    }
}
