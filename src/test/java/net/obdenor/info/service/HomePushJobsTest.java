/*
 * Checks that a JSON push payload becomes a posted notification, and that tapping it starts the
 * screen that payload's type selects. Each payload goes through push(), which uses the shared Host
 * harness and returns the notifications posted so far, so later calls see the earlier
 * notifications too. tap() turns a notification into the intent its content starts, and one test
 * launches that intent to check the opened screen's content. A payload with no type falls back to
 * the main screen, and an unparseable one posts nothing.
 */
package net.obdenor.info.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalmevia.selltool.launch.Host;

import java.util.List;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A78: a push handed through the Getui stand-in to CXMIntentService, whose notification opens its target. */
@RunWith(RobolectricTestRunner.class)
public class HomePushJobsTest {

    /** Hands the payload to the push channel, runs the started service and returns the notifications posted so far. */
    private static List<Notification> push(String payload) {
        // Host.server() is called on every push, so each test can push without setting up the
        // server first.
        Host.server();
        Host.runServices();
        return Host.push(payload);
    }

    /** The intent the notification's tap starts. */
    private static Intent tap(Notification n) {
        // The saved intent is read before the check below, and the check confirms the pending
        // intent starts an activity rather than a broadcast or a service.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        return intent;
    }

    @Test
    public void articlePushOpensTheArticle() {
        List<Notification> posted = push("{\"type\":\"8\",\"id\":\"102\",\"title\":\"Derby\",\"content\":\"Read the preview\"}");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The notification's title and text come from the payload's "title" and "content" fields.
        assertEquals("Derby", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read the preview", n.extras.getString(Notification.EXTRA_TEXT));
        // The channel has to be registered with the system manager; a channel id alone would not
        // pass this check.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));

        Intent intent = tap(n);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity article = Host.launch(ArticleDetailActivity.class, intent);
        View list = article.findViewById(android.R.id.list);
        // The list becomes visible only once the article has loaded, so waiting for it keeps the
        // text check below from running too early.
        Host.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // The whole screen text is also the failure message, so a miss shows what was actually
        // rendered.
        assertTrue(Host.screen(article), Host.screen(article).contains("国家德比前瞻：皇马巴萨锋线火力对决"));
    }

    @Test
    public void eachPayloadTypeOpensItsScreen() {
        // The server is started before app.server is read, because the web page URL is built from
        // that property.
        Host.server();
        String page = System.getProperty("app.server") + "h5/activity/ucl";
        push("{\"type\":\"1\",\"id\":\"" + page + "\",\"title\":\"UCL\",\"content\":\"quiz\"}");
        push("{\"type\":\"4\",\"id\":\"2001\",\"title\":\"Kick-off\",\"content\":\"live\"}");
        // An empty id does not stop type 5 from posting, and its tap still opens the login screen.
        push("{\"type\":\"5\",\"id\":\"\",\"title\":\"Sign in\",\"content\":\"bonus\"}");
        push("{\"type\":\"7\",\"id\":\"x\",\"title\":\"Other\",\"content\":\"home\"}");
        push("{\"title\":\"No type\",\"content\":\"home\"}");
        List<Notification> posted = push("this is not json");
        // Six payloads give five notifications: the typeless payload still posts (index 4), and
        // the non-JSON string adds none.
        assertEquals(5, posted.size());

        Intent web = tap(posted.get(0));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity webScreen = Host.launch(WebViewActivity.class, web);
        WebView view = Host.find(webScreen.getWindow().getDecorView(), WebView.class);
        // The page URL had no query, so the loaded URL is the page plus "?" followed directly by
        // "&showtitle=1&cfrom=app".
        assertEquals(page + "?&showtitle=1&cfrom=app", shadowOf(view).getLastLoadedUrl());

        Intent match = tap(posted.get(1));
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        // For type 4 the payload id is passed on unchanged as the "data" extra.
        assertEquals("2001", match.getStringExtra("data"));
        assertEquals(LoginActivity.class.getName(), tap(posted.get(2)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap(posted.get(3)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap(posted.get(4)).getComponent().getClassName());
    }
}
