/*
 * Tests CollectActivity in its two modes against the server Host sets up: with no extra it lists
 * the signed-in user's collection, which the test fills and reads through the app's API; with a
 * "data" extra holding an article id it lists that article's related articles. open launches the
 * screen and waits until the adapter holds the expected number of rows and the progress view is
 * gone. row scrolls an item into view, offset past any header rows. tap clicks a view and returns
 * the next started intent, or null if nothing started.
 */
package net.obdenor.info.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.api;
import static com.jalmevia.selltool.launch.Host.body;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.ui.details.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** CollectActivity: my collection (A44, A45) as the Mine tab opens it, related articles (A46) as an article's "look more" does. */
@RunWith(RobolectricTestRunner.class)
public class HomeCollectJobsTest {

    /**
     * Reads the first page of up to 20 collected articles straight from the server and returns
     * their ids in server order, independent of the screen.
     */
    private static List<String> collected() throws IOException {
        JSONObject page = body("pageNum", 1);
        page.put("pageSize", "20");
        List<String> ids = new ArrayList<>();
        for (ArticleItem a : api().getCollectList(page).execute().body().data.getList()) {
            ids.add(a.getArticleId());
        }
        return ids;
    }

    private static CollectActivity open(Intent intent, int rows) {
        CollectActivity screen = Host.launch(CollectActivity.class, intent);
        // Waiting for both conditions avoids asserting while a load is still in flight, including
        // the empty case where the row count is already 0.
        Host.waitUntil(() -> adapter(screen).getData().size() == rows && screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        Host.settle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ArticleItem, ?> adapter(CollectActivity screen) {
        return (BaseQuickAdapter<ArticleItem, ?>) ((RecyclerView) screen.findViewById(android.R.id.list)).getAdapter();
    }

    private static View row(CollectActivity screen, int index) {
        RecyclerView list = screen.findViewById(android.R.id.list);
        // Adapter positions count header views first, so item index 1 under one header is position
        // 2.
        int position = adapter(screen).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        Host.idleFor(50);
        // Throws if the holder is not bound, which is why the list is scrolled and idled first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent tap(View view) {
        view.performClick();
        Host.idle();
        return Host.nextStarted();
    }

    @Test
    public void myCollectionOpenAndRemove() throws IOException {
        Host.server();
        // A fresh number per run keeps the collection empty at the start; for example a nanoTime
        // of 123456789012 gives 123456789 microseconds, 456789 after the modulo, and the number
        // 13911456789.
        Host.signIn(String.format("13911%06d", System.nanoTime() / 1000 % 1000000), "abc123");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class);
        CollectActivity empty = open(mine, 0);
        assertTrue(Host.screen(empty), Host.screen(empty).contains("暂无收藏"));
        for (String id : new String[]{"103", "101", "106"}) {
            api().addCollect(body("articleId", id)).execute();
        }
        // The list shows the newest addition first, so 101 lands at index 1 and 103 at index 2.
        CollectActivity screen = open(mine, 3);
        assertEquals("竞彩串关入门：胆码怎么设", adapter(screen).getData().get(0).getTitle());
        assertEquals("上海德比：海港力争保持领跑", adapter(screen).getData().get(2).getTitle());
        Intent article = tap(row(screen, 1));
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("data"));

        // edit mode: a row no longer opens, its delete button removes it from the server's collection
        TextView edit = screen.findViewById(R.id.btn_setting);
        tap(edit);
        assertEquals("取消", edit.getText().toString());
        // In edit mode a row click starts nothing, so tap returns null.
        assertNull(tap(row(screen, 1)));
        tap(row(screen, 1).findViewById(R.id.btn_delete));
        Host.waitUntil(() -> adapter(screen).getData().size() == 2);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Removing 101 leaves the other two in newest-first order.
        assertEquals(List.of("106", "103"), collected());
        // an article already removed elsewhere: the server's reason, and the row stays
        api().deleteCollect(body("id", "106")).execute();
        // Row 0 holds 106, which was already deleted through the API, so the server refuses and
        // the row is kept.
        tap(row(screen, 0).findViewById(R.id.btn_delete));
        Host.waitUntil(() -> "该文章不在收藏中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, adapter(screen).getData().size());
    }

    @Test
    public void relatedArticlesOfAnArticle() {
        Host.server();
        // The "data" extra switches the screen to related articles of article 101, retitled
        // accordingly.
        CollectActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("data", "101"), 3);
        assertEquals("更多资讯", screen.getTitle().toString());
        List<String> titles = new ArrayList<>();
        for (ArticleItem a : adapter(screen).getData()) {
            titles.add(a.getTitle());
        }
        assertEquals(List.of("欧冠小组赛：曼城对阵皇马前瞻", "英超第12轮综述：利物浦客场连胜", "英超伤停汇总：多名主力缺阵"), titles);
        Intent article = tap(row(screen, 2));
        assertEquals("118", article.getStringExtra("data"));
    }
}
