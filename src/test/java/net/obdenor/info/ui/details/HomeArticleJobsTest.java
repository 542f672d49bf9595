/*
 * Drives the article detail screen the way a user reaches it, through the home feed after
 * start-up, against the Host test server. openArticle() drains the intents started at launch, taps
 * the feed row whose article id matches, then waits until the related list shows. collected() asks
 * the server API for the user's collection, so the collect assertions check server state, not just
 * the screen. The tests cover collecting and uncollecting, the "look more" and related-article
 * taps, collecting while logged out (through the login screen), and an unknown id.
 */
package net.obdenor.info.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.mine.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ArticleDetailActivity (A72, A73, A75), opened from the home feed (extra data = articleId). */
@RunWith(RobolectricTestRunner.class)
public class HomeArticleJobsTest {

    static String mobile() {
        // Builds a fresh number from the clock, e.g. nanoTime 123456789000 gives 123456789
        // microseconds, whose last six digits give "13911456789", so each test signs up its own
        // user.
        return String.format("13911%06d", System.nanoTime() / 1000 % 1000000);
    }

    /** The article as a user opens it: from the launcher, its row in the home feed. */
    static ArticleDetailActivity openArticle(String id) {
        RecyclerView feed = Host.startMain(null).findViewById(android.R.id.list);
        // The loop body is empty because each call already consumes one started intent, and this
        // leaves startNext to find the article.
        while (Host.nextStarted() != null) {
            // what the main screen asked for at its start (permissions, the login screen)
        }
        // The row is chosen by article id, not position, so a reordered feed still opens the
        // intended article.
        Host.tapItem(feed, o -> ((ArticleItem) o).getArticleId().equals(id));
        ArticleDetailActivity article = Host.startNext(ArticleDetailActivity.class);
        View list = article.findViewById(android.R.id.list);
        Host.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        Host.settle();
        return article;
    }

    /** The article ids the server holds in the logged-in user's collection. */
    static List<String> collected() {
        try {
            JSONObject page = new JSONObject();
            page.put("pageNum", 1);
            page.put("pageSize", "20");
            List<String> ids = new ArrayList<>();
            // Only the first page of 20 is read, so a collection larger than that would be cut
            // short here.
            for (ArticleItem a : RetrofitManage.getInstance().getService().getCollectList(page).execute().body().data.getList()) {
                ids.add(a.getArticleId());
            }
            return ids;
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that callers, including assertions, need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void tap(View view) {
        view.performClick();
        Host.idle();
    }

    @Test
    public void readCollectUncollectAndLookMore() {
        Host.server();
        Host.signIn(mobile(), "abc123");
        ArticleDetailActivity article = openArticle("101");
        String screen = Host.screen(article);
        assertTrue(screen, screen.contains("曼城主场迎战阿森纳：榜首之争一触即发"));
        assertTrue(screen, screen.contains("足球观察"));
        WebView body = article.findViewById(R.id.web);
        // The article body is checked through the HTML passed to loadDataWithBaseURL rather than
        // the loaded URL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("双方近5次交锋曼城3胜2平保持不败"));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ArticleItem, ?> related = (BaseQuickAdapter<ArticleItem, ?>) ((RecyclerView) article.findViewById(android.R.id.list)).getAdapter();
        assertEquals(3, related.getData().size());
        assertEquals("欧冠小组赛：曼城对阵皇马前瞻", related.getData().get(0).getTitle());
        // The share icon stays hidden on this screen.
        assertEquals(View.GONE, article.findViewById(R.id.web_ic_share).getVisibility());

        // collect, then uncollect: the server's collection follows
        tap(article.findViewById(R.id.web_ic_collect));
        Host.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's collection is checked right after the success toast, so the toast alone is
        // not trusted.
        assertEquals(List.of("101"), collected());
        tap(article.findViewById(R.id.web_ic_collect));
        Host.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), collected());

        // "look more" opens the related-articles list of this article
        RecyclerView list = article.findViewById(android.R.id.list);
        // Scrolling to the last item makes the list bind its footer, whose "look more" button has
        // the id btn_logout.
        list.scrollToPosition(related.getItemCount() - 1);
        Host.idleFor(50);
        tap(article.findViewById(R.id.btn_logout));
        Intent more = Host.nextStarted();
        assertEquals(CollectActivity.class.getName(), more.getComponent().getClassName());
        // The related-articles list receives this article's id as its "data" extra.
        assertEquals("101", more.getStringExtra("data"));
        // a related article replaces this one, also after a link was followed in the page
        shadowOf(body).setCanGoBack(true);
        // Adapter positions count header views, so the first related article sits at the header
        // count, e.g. 1 with one header.
        int first = related.getHeaderLayoutCount();
        list.scrollToPosition(first);
        Host.idleFor(50);
        tap(list.findViewHolderForAdapterPosition(first).itemView);
        Intent next = Host.nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.getData().get(0).getArticleId(), next.getStringExtra("data"));
        // The current article finishes, so the related article replaces it instead of stacking on
        // top.
        assertTrue(article.isFinishing());
    }

    @Test
    public void collectWhenLoggedOutGoesThroughLoginThenCollects() {
        Host.server();
        String mobile = mobile();
        Host.signIn(mobile, "abc123");
        // Clearing the local user keeps the account on the server, so the same mobile and password
        // can log in again below.
        CommonApp.clearUserInfo();
        ArticleDetailActivity article = openArticle("104");
        tap(article.findViewById(R.id.web_ic_collect));
        Intent[] login = new Intent[1];
        // A one-element array lets the lambda store the intent it polled, because a plain local
        // variable could not be assigned inside it.
        Host.waitUntil(() -> (login[0] = Host.nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        Activity screen = Host.launch(LoginActivity.class, login[0]);
        // The screen is switched to password login before the phone and password fields are
        // filled.
        tap(screen.findViewById(R.id.btn_pw_login));
        ((EditText) screen.findViewById(R.id.phone)).setText(mobile);
        EditText password = screen.findViewById(R.id.password);
        password.setText("abc123");
        shadowOf(screen).setCurrentFocus(password);
        tap(screen.findViewById(R.id.btn_login));
        // No second tap on collect is made: after login the pending collect completes by itself,
        // and the server then holds article 104.
        Host.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("104"), collected());
    }

    @Test
    public void unknownArticleShowsTheServersReason() {
        Host.server();
        ArticleDetailActivity article = Host.launch(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("data", "999"));
        Host.waitUntil(() -> "文章不存在或已下线".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays INVISIBLE, not GONE, when the server refuses the id.
        assertEquals(View.INVISIBLE, article.findViewById(android.R.id.list).getVisibility());
    }
}
