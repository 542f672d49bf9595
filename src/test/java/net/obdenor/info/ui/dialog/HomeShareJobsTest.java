/*
 * Drives a web page's goShare bridge call from the main-screen flow and checks where each
 * share-sheet item leads. share() posts the goShare JSON through Host.bridge and returns the shown
 * ShareDialogFragment. tap() clicks a row by its label and returns whatever activity that click
 * started. installWeChat() has to run before sharing for the SDK to find an installed app. With
 * it, the friends and moments items start an intent into that package; without it, the friends
 * item starts nothing and shows a failure toast. Both tests share the page url plus qd and frz
 * query parameters, and frz follows the key_deal_version flag.
 */
package net.obdenor.info.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.lang.reflect.Field;

import net.obdenor.info.HomeWebJobsTest;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.presenter.WebviewPresenter;
import net.obdenor.info.ui.main.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B57: the share sheet a page opens (goShare); sharing ends where the WeChat SDK hands the request
 * to WeChat (here a stand-in package with WeChat's signature, as the SDK checks it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShareJobsTest {

    private static ShareDialogFragment share(WebViewActivity web, String thumbUrl) {
        // An empty thumbUrl sends no page thumbnail; the expected links in both tests show that
        // the url gains qd and frz parameters before it is shared.
        Host.bridge(web).appNative(
                "{\"methodName\":\"goShare\",\"title\":\"欧冠竞猜季\",\"description\":\"猜冠军赢红包\",\"url\":\"http://x/ucl?id=7\",\"thumbUrl\":\""
                        + thumbUrl + "\"}");
        // Runs pending work so the sheet is attached before it is looked up by its class-name tag.
        Host.idle();
        ShareDialogFragment sheet = (ShareDialogFragment) web.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    private static Intent tap(ShareDialogFragment sheet, String title) {
        // Rows are matched by visible text and each child is cast to TextView, so the sheet's item
        // views must be TextViews; only rows currently laid out are searched.
        RecyclerView list = sheet.getDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                Host.idle();
                // Returns the next started intent, or null when the click started nothing, which
                // the failure cases assert.
                return Host.nextStarted();
            }
        }
        // Reached only when no laid-out row carries the label.
        throw new AssertionError("no item " + title);
    }

    private static void installWeChat() throws Exception {
        // Reads the SDK's private static signature constant reflectively, hence get(null), so the
        // registered package passes the SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with Robolectric's shadow package manager; until this runs the SDK
        // finds no app, and sharing fails as in copyTheLinkOrFailWithoutWeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The page of the main screen's pop-up banner (h5/activity/ucl), from the launcher. */
    private static WebViewActivity page() {
        HomeJobsTest.startMain();
        return HomeWebJobsTest.open(HomeWebJobsTest.popup());
    }

    @Test
    public void shareToWeChatFriendsAndMoments() throws Exception {
        installWeChat();
        WebViewActivity web = page();
        // Set after the page opens and before sharing; true gives the frz=1 expected below, while
        // the false value in the other test gives frz=0.
        CommonApp.store.putBoolean("key_deal_version", true);
        String link = "http://x/ucl?id=7&qd=c1001&frz=1";

        Intent toWeChat = tap(share(web, ""), "微信好友");
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        Bundle req = toWeChat.getExtras();
        assertEquals(link, req.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("欧冠竞猜季", req.getString("_wxobject_title"));
        assertEquals("猜冠军赢红包", req.getString("_wxobject_description"));
        // Scene 0 is what the first item, 微信好友, sends; the moments item below sends 1.
        assertEquals(0, req.getInt("_wxapi_sendmessagetowx_req_scene"));
        // Thumbnail bytes are attached even though thumbUrl was empty.
        assertTrue(req.getByteArray("_wxobject_thumbdata").length > 0);

        // with the page's thumbnail (loaded from the server in the background), to moments
        ShareDialogFragment sheet = share(web, System.getProperty("app.server") + "img/banner/2.jpg");
        RecyclerView list = sheet.getDialog().findViewById(android.R.id.list);
        // Index 1 is the second row of the sheet, the moments item.
        list.getChildAt(1).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // The thumbnail loads in the background, so the start is polled for instead of being read
        // right after the click.
        Host.waitUntil(() -> (started[0] = Host.nextStarted()) != null);
        assertEquals("com.tencent.mm", started[0].getComponent().getPackageName());
        assertEquals(1, started[0].getExtras().getInt("_wxapi_sendmessagetowx_req_scene"));
    }

    @Test
    public void copyTheLinkOrFailWithoutWeChat() {
        WebViewActivity web = page();
        CommonApp.store.putBoolean("key_deal_version", false);
        ShareDialogFragment sheet = share(web, "");
        // With no app package installed, the friends item starts nothing and only toasts
        // C_SHARE_FAIL.
        assertNull(tap(sheet, "微信好友"));
        assertEquals(web.getString(R.string.C_SHARE_FAIL), ShadowToast.getTextOfLatestToast());
        assertNull(tap(sheet, "复制链接"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // frz=0 mirrors the false key_deal_version set above.
        assertEquals("http://x/ucl?id=7&qd=c1001&frz=0", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(web.getString(R.string.C_COPY_DONE), ShadowToast.getTextOfLatestToast());
    }
}
