package net.obdenor.info.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.startNext;
import static com.jalmevia.selltool.launch.Host.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.File;
import java.nio.file.Files;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.life.UpdateDialog;
import net.obdenor.info.util.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A60–A64: the about screen opened from the Mine tab's menu, and the feedback screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountAboutJobsTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.update.apk");
    }

    /** Signs in, starts the app from the launcher, opens the Mine tab and taps its "about" row. */
    private static AboutActivity openAbout(String mobile) {
        MainActivity main = Host.startMain(mobile);
        main.findViewById(R.id.main_layout_tab4).performClick();
        Host.settle();
        RecyclerView list = MainActivity.findFragmentByTag(main.getSupportFragmentManager(), "UserFragment").getView()
                .findViewById(android.R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        Host.idleFor(50);
        list.findViewById(R.id.btn_about).performClick();
        Host.idle();
        return startNext(AboutActivity.class);
    }

    /** A60 and A62: app info and version (4 quick taps add the channel), the safety page and feedback; A63's debug switch stays hidden. */
    @Test
    public void a60a62a63InfoVersionAndLinks() {
        AboutActivity about = openAbout("13910000601");
        assertEquals("客服电话：4000000000\n服务时间：每天 09:00-21:00", text(about, R.id.info));
        assertEquals("V1.0.0", text(about, R.id.version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.debug).getVisibility());
        Host.idleFor(3000); // the taps are timed by the uptime clock, which starts near 0 here
        for (int i = 0; i < 3; i++) {
            about.findViewById(R.id.version).performClick();
        }
        assertEquals("V1.0.0", text(about, R.id.version));
        about.findViewById(R.id.version).performClick();
        assertEquals("V1.0.0.1001", text(about, R.id.version));
        about.findViewById(R.id.btn_safe).performClick();
        Intent safe = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals(Constants.H5_BASE_URL + "about/safe", safe.getStringExtra("url"));
        assertEquals("anquanbaozhangpagepv", safe.getStringExtra("eventId"));
        Host.idle();
        about.findViewById(R.id.btn_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** A61: the manual check says "latest" (server code 301050); with a newer APK on the server it offers the update. */
    @Test
    public void a61ManualUpdateCheck() throws Exception {
        AboutActivity about = openAbout("13910000602");
        assertEquals("当前版本v1.0.0", text(about, R.id.update_detail));
        about.findViewById(R.id.btn_update).performClick();
        Host.settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        File apk = File.createTempFile("update", ".apk");
        Files.write(apk.toPath(), new byte[1000]);
        System.setProperty("stub.update.apk", apk.getPath());
        Host.idle();
        about.findViewById(R.id.btn_update).performClick();
        Host.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UpdateDialog && d.isShowing());
        assertEquals("发现新版本\nv 99.0.0", ((TextView) d.findViewById(R.id.update_title_tv)).getText().toString());
    }

    /** A64: feedback with its counter; empty text is refused, the server takes the complaint and the screen closes. */
    @Test
    public void a64Feedback() {
        AboutActivity about = openAbout("13910000603");
        about.findViewById(R.id.btn_feedback).performClick();
        FeedbackActivity feedback = startNext(FeedbackActivity.class);
        assertEquals("还可输入140字", text(feedback, R.id.num));
        ((TextView) feedback.findViewById(R.id.text)).setText("   ");
        feedback.findViewById(R.id.btn_done).performClick();
        Host.settle();
        assertEquals("请输入您的投诉或建议", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.text)).setText("开奖结果推送能否更及时一些");
        assertEquals("还可输入127字", text(feedback, R.id.num));
        feedback.findViewById(R.id.btn_done).performClick();
        Host.settle();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
