/*
 * Robolectric tests for the market tab, a product's detail screen and its order screen, each
 * signed in with its own mobile number. The UI is driven by clicks and direct text setting.
 * Server-side effects are checked by calling the app's Retrofit service synchronously: the paid
 * count of a product and whether an order still accepts a submit. The order test also watches
 * SobotApi.lastChat to tell whether the service chat was opened.
 */
package net.obdenor.info.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;
import com.sobot.chat.SobotApi;

import java.io.IOException;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.main.MarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The market: goods mall, a product and its order (JOBS.md §10, A17, A18, A68–A70). */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * Joins the shown texts with a single space, so expected strings here use spaces rather than
     * separators.
     */
    private static String texts(View v) {
        return String.join(" ", Host.shownTexts(v));
    }

    /**
     * Sets the text directly, with no key events, and refreshes nothing.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Only idles, so callers settle on their own after clicks that reach the server.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    /** The app started from the launcher with a signed-in user, on the market tab. */
    private static MarketFragment marketTab(String mobile) {
        MainActivity main = Host.startMain(mobile);
        while (Host.nextStarted() != null) ;
        main.findViewById(R.id.main_layout_tab3).performClick();
        Host.settle();
        return (MarketFragment) main.getSupportFragmentManager().findFragmentByTag("MarketFragment");
    }

    /** The paid count the server now reports for a product, asked through the app's own client. */
    private static String paidNum(String goodsId) throws IOException {
        JSONObject body = new JSONObject();
        body.put("goodsId", goodsId);
        // Reads the paid count as the string the goods detail response holds, so it can be
        // compared with the screen text directly.
        return RetrofitManage.getInstance().getService().getGoodsDetail(body).execute().body().data.getPaidNum();
    }

    /**
     * Sends a fixed address, contact and a quantity of 1 for the order, and returns the raw reply
     * so callers can check its code.
     */
    private static BaseCallModel submit(String orderId, String phone) throws IOException {
        JSONObject body = new JSONObject();
        body.put("address", "杭州市西湖区1号");
        body.put("contactsName", "张三");
        body.put("orderId", orderId);
        body.put("num", 1);
        body.put("phone", phone);
        return RetrofitManage.getInstance().getService().updateGoodsOrder(body).execute().body();
    }

    // ---- A17, A18 ----

    @Test
    public void marketTabShowsBannerAndGoodsGridAndOpensAProduct() {
        MarketFragment tab = marketTab("13917000001");
        View market = tab.getView();
        ViewPager banner = market.findViewById(R.id.vp_main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Two dots mean two banner pages. The modulo lets the check pass for a pager whose
        // position runs past the banner count while it still shows the first banner.
        assertEquals(2, ((LinearLayout) market.findViewById(R.id.dots_group)).getChildCount());
        assertEquals(0, banner.getCurrentItem() % 2);

        RecyclerView list = market.findViewById(android.R.id.list);
        BaseQuickAdapter goods = (BaseQuickAdapter) list.getAdapter();
        assertEquals(3, goods.getData().size());
        // Goods rows start at child 1; the first good's text ends with the paid-count suffix.
        String first = texts(list.getChildAt(1));
        assertTrue(first, first.startsWith("球迷围巾 主队定制款 ¥59.00 ¥89.00 ") && first.endsWith("人付款"));
        assertTrue(texts(list.getChildAt(2)).startsWith("比赛用球 5号 ¥199.00 ¥259.00"));

        // Load-more asks for page 2, which is empty: the grid keeps its three goods.
        tab.onLoadMoreRequested();
        Host.settle();
        assertEquals(3, goods.getData().size());

        // Child 2 is the second good, the ball, whose id 302 is passed as the goodsId extra.
        list.getChildAt(2).performClick();
        Intent open = Host.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("302", open.getStringExtra("goodsId"));
    }

    // ---- A68, A69 ----

    @Test
    public void productDetailShowsTheProductAndBuyCreatesAnOrder() throws IOException {
        marketTab("13917000002");
        Activity detail = Host.launch(GoodsDetailActivity.class,
                new Intent(CommonApp.getInstance(), GoodsDetailActivity.class).putExtra("goodsId", "302"));
        Host.settle();
        Host.idleFor(50);
        String shown = texts(detail.getWindow().getDecorView());
        // The paid count is read live from the server, so the check holds whatever the count is
        // now.
        assertTrue(shown, shown.contains("比赛用球 5号 " + paidNum("302") + "人付款 规格：5号 材质：PU"));
        assertEquals("¥199.00", text(detail, R.id.goods_now));
        assertEquals("¥259.00", text(detail, R.id.goods_before));
        RecyclerView pics = detail.findViewById(android.R.id.list);
        assertEquals(2, ((BaseQuickAdapter) pics.getAdapter()).getData().size());

        click(detail, R.id.goods_submit);
        Host.settle();
        Intent order = Host.nextStarted();
        assertEquals(MarketOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the new order's id in the "orderid" extra.
        String orderId = order.getStringExtra("orderid");
        // The server now holds that order for this user: it takes a submit once, then refuses.
        assertEquals(0, submit(orderId, "13800001111").code);
        // The second submit of the same order gets the refusal code 307042 instead of 0.
        assertEquals(307042, submit(orderId, "13800001111").code);
    }

    // ---- A70 ----

    @Test
    public void orderSetsQuantityAndShippingThenSubmitsAndOpensServiceChat() throws IOException {
        marketTab("13917000003");
        Activity detail = Host.launch(GoodsDetailActivity.class,
                new Intent(CommonApp.getInstance(), GoodsDetailActivity.class).putExtra("goodsId", "301"));
        Host.settle();
        click(detail, R.id.goods_submit);
        Host.settle();
        Activity order = Host.startNext();
        Host.settle();
        assertEquals("球迷围巾 主队定制款", text(order, R.id.detail_des));
        // The order screen formats the price with one decimal, unlike the two shown on the market.
        assertEquals("¥59.0", text(order, R.id.detail_price));
        assertEquals("¥59.0", text(order, R.id.detail_price_all));

        // Quantity: "-" at 1 stays at 1; the row's "+"/"-" and their larger areas change it.
        click(order, R.id.detail_del);
        assertEquals("1", text(order, R.id.detail_num));
        click(order, R.id.detail_add);
        click(order, R.id.detail_cp1);
        // The two larger areas cancel out (2 to 3 to 2, or 2 to 1 to 2), so the final "+" gives 3,
        // and 3 × 59.0 = 177.0.
        click(order, R.id.detail_cp0);
        click(order, R.id.detail_add);
        assertEquals("3", text(order, R.id.detail_num));
        assertEquals("3", text(order, R.id.detail_num_all));
        assertEquals("¥177.0", text(order, R.id.detail_price_all));
        String before = paidNum("301");

        // An empty field is refused on the screen, without a request.
        SobotApi.lastChat = null;
        type(order, R.id.detail_name, "张三");
        type(order, R.id.detail_phone, "13800001111");
        // The address is still empty at this point, so the toast appears and no chat starts.
        click(order, R.id.market_order_btn);
        assertEquals("请将收货基本信息填写完整!", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertNull(SobotApi.lastChat);

        // A wrong phone number is refused by the server: nothing is bought and no chat opens.
        type(order, R.id.detail_address, "杭州市西湖区1号");
        type(order, R.id.detail_phone, "1380000");
        click(order, R.id.market_order_btn);
        Host.settle();
        assertNull(SobotApi.lastChat);
        // The paid count is unchanged, so the refused order bought nothing.
        assertEquals(before, paidNum("301"));

        type(order, R.id.detail_phone, "13800001111");
        Host.idle();
        click(order, R.id.market_order_btn);
        Host.settle();
        assertEquals(order.getString(R.string.SOBOT_KEY), SobotApi.lastChat.getAppkey());
        // A successful submit raises the paid count by the quantity, 3, and opens the chat with
        // the app's key.
        assertEquals(Integer.parseInt(before) + 3, Integer.parseInt(paidNum("301")));
    }
}
