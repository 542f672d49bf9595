package net.obdenor.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;
import com.sobot.chat.SobotApi;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.bgabanner.BGABanner;
import net.obdenor.info.life.HomeBannerDialog;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.presenter.WebviewPresenter;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.football.PaymentActivity;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.login.RegistActivity;
import net.obdenor.info.ui.main.HomeJobsTest;
import net.obdenor.info.ui.mine.RechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** WebViewActivity (A76, A77): an H5 page of the stand-in server with the app's hooks. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebJobsTest {

    /** Taps the entry of the main screen (or of a page) that opens an H5 link; starts the page it opens. */
    public static WebViewActivity open(View entry) {
        Host.click(entry);
        WebViewActivity web = Host.startNext(WebViewActivity.class);
        Host.settle();
        return web;
    }

    /** The main screen from the launcher, with what it asked for at its start (permissions, the login screen) dropped. */
    private static MainActivity startMain() {
        MainActivity main = Host.startMain(null);
        while (Host.nextStarted() != null) {
        }
        return main;
    }

    /** The home banner's page on screen: at the start the first, 新人注册送红包 (h5/activity/newuser). */
    private static View banner(MainActivity main) {
        return HomeJobsTest.page((ViewPager) ((BGABanner) main.findViewById(R.id.banner)).getChildAt(0));
    }

    /** The pop-up banner of the main screen (欧冠竞猜季, h5/activity/ucl), once its picture has loaded. */
    public static View popup() {
        Host.waitUntil(() -> ShellJobsTest.shown(HomeBannerDialog.class) != null);
        return ShellJobsTest.shown(HomeBannerDialog.class).findViewById(R.id.home_banner_dialog_img);
    }

    static WebView webView(WebViewActivity web) {
        return Host.find(web.getWindow().getDecorView(), WebView.class);
    }

    /** The page calls test.appNative(json), as its script does. */
    static Intent callApp(WebViewActivity web, String json) {
        Host.bridge(web).appNative(json);
        Host.idle();
        return Host.nextStarted();
    }

    @Test
    public void pageHooksOpenTheAppsScreens() {
        String token = Host.signIn(String.format("13911%06d", System.nanoTime() / 1000 % 1000000), "abc123").getToken();
        WebViewActivity web = open(banner(startMain()));
        ShadowWebView page = shadowOf(webView(web));
        assertEquals(System.getProperty("app.server") + "h5/activity/newuser?&showtitle=1&cfrom=app", page.getLastLoadedUrl());

        assertEquals(LoginActivity.class.getName(), callApp(web, "{\"methodName\":\"login\"}").getComponent().getClassName());
        assertEquals(RegistActivity.class.getName(), callApp(web, "{\"methodName\":\"register\"}").getComponent().getClassName());
        Intent recharge = callApp(web, "{\"methodName\":\"pushRechange\",\"price\":\"100\",\"isDisabled\":\"1\",\"toastPrice\":\"至少充值100元\"}");
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("100", JSON.parseObject(recharge.getStringExtra("data")).getString("price"));
        assertEquals("1", recharge.getStringExtra("isDisabled"));
        assertEquals("至少充值100元", recharge.getStringExtra("toastPrice"));
        Intent pay = callApp(web, "{\"methodName\":\"pushPayment\",\"payToken\":\"tok-42\"}");
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("tok-42", pay.getStringExtra("payToken"));
        // pushUrl opens an H5 page in a new page, and an app link in its screen
        Intent next = callApp(web, "{\"methodName\":\"pushUrl\",\"url\":\"" + System.getProperty("app.server") + "h5/activity/ucl\"}");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty("app.server") + "h5/activity/ucl", next.getStringExtra("url"));
        Intent article = callApp(web, "{\"methodName\":\"pushUrl\",\"url\":\"cxm://article?data=103\"}");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("103", article.getStringExtra("data"));

        callApp(web, "{\"methodName\":\"getToken\"}");
        assertEquals("javascript:actionMessage('{\"token\":\"" + token + "\"}')", page.getLastLoadedUrl());
        // a page from another site gets no token
        webView(web).loadUrl("http://elsewhere.test/page");
        callApp(web, "{\"methodName\":\"getToken\"}");
        assertEquals("http://elsewhere.test/page", page.getLastLoadedUrl());
        callApp(web, "{\"methodName\":\"channel\"}");
        assertEquals("javascript:getChannel('c1001')", page.getLastLoadedUrl());
        callApp(web, "{\"methodName\":\"showTitle\",\"title\":\"新人礼包\"}");
        assertTrue(Host.screen(web), Host.screen(web).contains("新人礼包"));
        callApp(web, "{\"methodName\":\"hideTitle\"}");
        assertEquals(View.GONE, web.findViewById(R.id.toolbar).getVisibility());
        callApp(web, "{\"methodName\":\"hideDelete\"}");
        assertEquals(View.GONE, web.findViewById(R.id.btn_close).getVisibility());
        callApp(web, "{\"methodName\":\"pushService\"}");
        assertEquals(web.getString(R.string.SOBOT_KEY), SobotApi.lastChat.getAppkey());

        // goShare: the share sheet with the page's link and the app channel
        assertNull(callApp(web, "{\"methodName\":\"goShare\",\"title\":\"新人礼包\",\"description\":\"注册就送\",\"url\":\"http://x/a?id=1\",\"thumbUrl\":\"\"}"));
        Fragment sheet = web.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        JSONObject shared = JSON.parseObject(sheet.getArguments().getString("data"));
        assertEquals("新人礼包", shared.getString("title"));
        assertEquals("http://x/a?id=1&qd=c1001", shared.getString("url"));

        // mistakes the bridge checks for: a hook without its value, no JSON, an unknown hook
        assertNull(callApp(web, "{\"methodName\":\"pushRechange\"}"));
        assertNull(callApp(web, "not json"));
        assertNull(callApp(web, "{\"methodName\":\"dance\"}"));
        assertFalse(web.isFinishing());
        callApp(web, "{\"methodName\":\"closeWeb\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksTokenAndEvents() {
        CommonApp.clearUserInfo();
        // logged out, the hall's 每日签到 (h5/activity/sign)
        RecyclerView hall = startMain().findViewById(R.id.grid_mold);
        WebViewActivity web = open(HomeJobsTest.cell(hall, "每日签到").findViewById(R.id.mold_group));
        WebView view = webView(web);
        ShadowWebView page = shadowOf(view);
        // a link to an H5 page is loaded by the WebView itself; an app link opens its screen
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(view, System.getProperty("app.server") + "h5/activity/ucl"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "cxm://match?data=2001"));
        Intent match = Host.nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("2001", match.getStringExtra("data"));
        // a cxmxc link of type 10 needs a login first
        String sign = System.getProperty("app.server") + "h5/activity/sign?cxmxc=article&extparam=signArticle&type=10";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, sign));
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        String token = Host.signIn(String.format("13911%06d", System.nanoTime() / 1000 % 1000000), "abc123").getToken();
        // logged in: the page's function gives the rest of the link; "null" opens nothing
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, sign));
        assertEquals("javascript:signArticle()", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertNull(Host.nextStarted());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"data\":\"105\"}");
        Intent article = Host.nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("105", article.getStringExtra("data"));
        // a type that is not a number is a link like any other
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, sign.replace("type=10", "type=x")));
        // a page whose link holds usinfo gets the token when it has loaded
        String url = System.getProperty("app.server") + "h5/activity/sign?usinfo=1&showtitle=1&cfrom=app";
        page.getWebViewClient().onPageStarted(view, url, null);
        page.getWebViewClient().onPageFinished(view, url);
        assertEquals("javascript:actionMessage('{\"token\":\"" + token + "\"}')", page.getLastLoadedUrl());
        // event 7 (a payment done) closes the page
        EventBus.getDefault().post(new CommonEvent(7));
        Host.idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharePageFromTheMenu() {
        startMain();
        WebViewActivity plain = open(popup());
        Toolbar bar = plain.findViewById(R.id.toolbar);
        assertFalse(bar.getMenu().findItem(R.id.btn_share).isVisible());
        // the page opens its shareable version (pushUrl) in a new page
        Host.bridge(plain).appNative("{\"methodName\":\"pushUrl\",\"url\":\"" + System.getProperty("app.server") + "h5/activity/ucl?cmshare=1\"}");
        WebViewActivity web = Host.startNext(WebViewActivity.class);
        Host.settle();
        bar = web.findViewById(R.id.toolbar);
        assertTrue(bar.getMenu().findItem(R.id.btn_share).isVisible());
        assertFalse(bar.getMenu().findItem(R.id.btn_collect).isVisible());
        shadowOf(web).clickMenuItem(R.id.btn_share);
        ShadowWebView page = shadowOf(webView(web));
        assertEquals("javascript:getCxmShare()", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"title\":\"欧冠竞猜季\",\"description\":\"猜冠军赢红包\",\"url\":\"http://x/ucl\"}");
        Host.idle();
        ShareDialogFragment sheet = (ShareDialogFragment) web.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("http://x/ucl", JSON.parseObject(sheet.getArguments().getString("data")).getString("url"));
    }
}
