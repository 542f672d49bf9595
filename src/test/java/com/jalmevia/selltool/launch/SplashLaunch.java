package com.jalmevia.selltool.launch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.ui.welcome.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does: CommonApp from the manifest, then the launcher activity; lets the
 * splash timer run and follows every screen the app opens, printing what each shows. A first start
 * goes through the guide; the second start in the same install goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunch {

    @Test
    public void run() {
        Host.server();
        Host.runServices();
        System.out.println("== push client id: " + net.obdenor.info.app.CommonApp.store.getString("key_push_client_id"));
        for (int start = 1; start <= 2; start++) {
            System.out.println("---- start " + start);
            Activity splash = Host.launch(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            show(splash);
            Host.settle();
            Host.idleFor(2000);
            Activity next = Host.startNext();
            while (next != null) {
                Host.settle();
                show(next);
                if (next.findViewById(R.id.btn_done) != null && next.getClass().getSimpleName().equals("GuideActivity")) {
                    ViewPager pages = Host.find(next.getWindow().getDecorView(), ViewPager.class);
                    pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                    Host.idle();
                    show(next);
                    System.out.println("   (taps the guide's enter button)");
                    next.findViewById(R.id.btn_done).performClick();
                    Host.idle();
                }
                next = Host.startNext();
            }
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + Host.screen(activity));
    }
}
