/*
 * Drives the app's pay flow from start to finish against a test server. Each test signs in a fresh
 * user, places orders through the API, reaches the payment screen from the newest message's web
 * page, and checks how the amount is split between coupon, balance and third party.
 * payFromMessages is the shared path: it walks the UI to the web page, reads that page's HTML
 * itself to find the 去支付 call, hands it to the page's bridge and returns the started
 * PaymentActivity. Third-party payments leave through a VIEW intent whose payLogId the test marks
 * paid on the server before resuming the activity, which must then finish or report the failure.
 */
package net.obdenor.info.ui.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.api;
import static com.jalmevia.selltool.launch.Host.body;
import static com.jalmevia.selltool.launch.Host.text;
import static com.jalmevia.selltool.launch.Host.texts;
import static com.jalmevia.selltool.launch.Host.click;
import static com.jalmevia.selltool.launch.Host.serverUser;
import static com.jalmevia.selltool.launch.Host.recharge;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.ui.LotteryOrderDetailActivity;
import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.model.CouponsItem;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.ui.dialog.CouponDialogFragment;
import net.obdenor.info.ui.message.AccountMessageJobsTest;
import net.obdenor.info.ui.order.OrderJobsTest;
import net.obdenor.info.ui.order.OrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B16–B18: the payment page that an unpaid order's message opens through its H5 page, its coupon, balance and third-party split. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletPaymentTest {

    /** A football order (two matches, 胜平负 home win, 2串1) of 2 yuan × times; returns its orderId. */
    private static String footballOrder(int times) throws Exception {
        // Takes the first two on-sale matches, so at least two must be on sale. The amounts the
        // tests assert scale with times: 5 gives ¥10.00 and 25 gives ¥50.00.
        List<PlayFootballItem> ms = OrderJobsTest.onSale();
        return OrderJobsTest.order(times, "21", "2", ms.get(0), "3", ms.get(1), "3");
    }

    /**
     * Asks the server for the first page of at most 20 of the signed-in user's coupons with the
     * given status code and returns that page's items; the tests only count them.
     */
    private static List<CouponsItem> coupons(String status) throws Exception {
        return api().queryBonusListByStatus(body("pageNum", "1", "pageSize", "20", "status", status)).execute().body().data.getList();
    }

    /**
     * From the start as the signed-in user: 我的 → 消息中心 → 我的消息 → the newest message (the order
     * just placed) → 查看详情 → its pay page → 去支付. Robolectric runs no JavaScript, so the button's
     * onclick call goes to the page's bridge as its script would make it.
     */
    private static WebViewActivity payPage;

    /**
     * Leaves its WebViewActivity in payPage so a test can later check that paying also closes that
     * page; each call overwrites it with the newest one.
     */
    private static PaymentActivity payFromMessages() throws Exception {
        MainActivity main = Host.startMain(null);
        RecyclerView messages = AccountMessageJobsTest.page(Host.openFromMine(main, R.id.btn_message), 1);
        // The first row must be the order-submitted message, so callers place an order just before
        // this call with no other message in between.
        assertEquals("方案提交成功", ((TextView) messages.getChildAt(0).findViewById(R.id.title)).getText().toString());
        click(messages.getChildAt(0).findViewById(R.id.btn_look));
        WebViewActivity web = Host.startNext(WebViewActivity.class);
        payPage = web;
        Host.settle();
        String page;
        // Fetches the page's HTML from the URL the activity was given, because the page's own
        // script never runs here.
        try (InputStream in = new URL(web.getIntent().getStringExtra("url")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures the object literal passed to appNative in the onclick of the 去支付 button; the
        // lazy group ends at the first closing brace followed by the button's end. fastjson then
        // turns the literal into the JSON text the page's JSON.stringify would produce before it
        // reaches the bridge.
        Matcher onclick = Pattern.compile("test\\.appNative\\(JSON\\.stringify\\((\\{.*?\\})\\)\\)\">去支付").matcher(page);
        // The page is the failure message, so a missing button prints the whole HTML.
        assertTrue(page, onclick.find());
        Host.bridge(web).appNative(JSON.parseObject(onclick.group(1)).toJSONString());
        Host.idle();
        PaymentActivity a = Host.startNext(PaymentActivity.class);
        Host.settle();
        return a;
    }

    /**
     * Expects the next started intent to be a VIEW intent to the payment gateway and returns its
     * payLogId query parameter, which is the key that the server's markPaid takes.
     */
    private static String gatewayPage() {
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData().getQueryParameter("payLogId");
    }

    @Test
    public void h5PayPageOpensPaymentWhichSplitsCouponBalanceAndThirdPartyThenOpensTheOrder() throws Exception {
        Host.server();
        Host.signIn("13912000201", "abc123");
        recharge(5);
        String orderId = footballOrder(5);
        PaymentActivity a = payFromMessages();
        // With ¥5 recharged and a ¥10 order, the balance covers ¥5 and a coupon ¥2, leaving 10 − 5
        // − 2 = ¥3 for WeChat or Alipay.
        assertEquals("¥10.00", text(a, R.id.order_price));
        assertEquals("- ¥5.00", text(a, R.id.balance_price));
        assertEquals("- ¥2.00", text(a, R.id.coupon_price));
        assertEquals("¥3.00", text(a, R.id.need_price));
        String shown = Host.screen(a);
        assertTrue(shown, shown.contains("微信支付") && shown.contains("支付宝"));

        click(a.findViewById(R.id.btn_pay));
        Host.settle();
        String payLogId = gatewayPage();
        // While the gateway is open the pay button stays disabled.
        assertFalse(a.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(Host.server().markPaid(payLogId));
        // Resuming is what makes the activity check the paid pay log. It then finishes, opens the
        // order page with this order id, and closes the web page as well.
        Host.resume(a);
        Host.waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent order = Host.nextStarted();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("id"));
        assertTrue(payPage.isFinishing());
        // The whole ¥5 balance is spent, and the status-"1" coupon list now holds one entry.
        assertEquals("0.00", serverUser().getTotalMoney());
        assertEquals(1, coupons("1").size());
    }

    /**
     * Finds the coupon dialog by its class-name tag; the assertNotNull makes a picker that did not
     * open fail here rather than as a null dereference.
     */
    private static RecyclerView couponList(PaymentActivity a) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(CouponDialogFragment.class.getName());
        assertNotNull(f);
        return f.getDialog().findViewById(android.R.id.list);
    }

    /**
     * Presses the dialog's positive button and waits for the new prices to show.
     */
    private static void confirm(PaymentActivity a) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(CouponDialogFragment.class.getName());
        click(f.getDialog().findViewById(android.R.id.button1));
        Host.settle();
    }

    @Test
    public void couponPickerRepricesWithAnotherCouponOrNoneAndIgnoresAnEmptyChoice() throws Exception {
        Host.server();
        Host.signIn("13912000202", "abc123");
        footballOrder(25);
        PaymentActivity a = payFromMessages();
        // No recharge here, so ¥50 less the preselected ¥10 coupon leaves ¥40.
        assertEquals("¥50.00", text(a, R.id.order_price));
        assertEquals("- ¥10.00", text(a, R.id.coupon_price));
        assertEquals("¥40.00", text(a, R.id.need_price));

        click(a.findViewById(R.id.more));
        RecyclerView list = couponList(a);
        // Two coupons plus the trailing 不使用优惠券 row; the ¥10 coupon is listed first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("¥10", ((TextView) list.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("不使用优惠券", ((TextView) list.getChildAt(2).findViewById(R.id.price)).getText().toString());
        click(list.getChildAt(1));
        assertTrue(Host.readable(list.getChildAt(1).findViewById(R.id.btn_selected)));
        confirm(a);
        // The second coupon is worth ¥2, so 50 − 2 = 48.
        assertEquals("- ¥2.00", text(a, R.id.coupon_price));
        assertEquals("¥48.00", text(a, R.id.need_price));

        // Tapping the chosen coupon again clears the choice; confirming then sends nothing new.
        click(a.findViewById(R.id.coupon_price));
        list = couponList(a);
        click(list.getChildAt(1));
        confirm(a);
        assertEquals("¥48.00", text(a, R.id.need_price));

        click(a.findViewById(R.id.more));
        list = couponList(a);
        // The last row drops any coupon: 50 − 0 = 50.
        click(list.getChildAt(2));
        confirm(a);
        assertEquals("- ¥0.00", text(a, R.id.coupon_price));
        assertEquals("¥50.00", text(a, R.id.need_price));
    }

    @Test
    public void balanceAloneSettlesAtOnceOpensTheOrderOfItsTypeAndAThirdPartyPollEndsOnFailure() throws Exception {
        Host.server();
        Host.signIn("13912000203", "abc123");
        recharge(20);
        String first = footballOrder(5);
        PaymentActivity a = payFromMessages();
        // With ¥20 in the wallet, ¥8 of the ¥10 order comes from balance and nothing is left for a
        // third party, so the method list is hidden.
        assertEquals("- ¥8.00", text(a, R.id.balance_price));
        assertEquals("¥0.00", text(a, R.id.need_price));
        assertEquals(View.GONE, a.findViewById(android.R.id.list).getVisibility());
        // A zero remainder pays at once: no gateway intent is needed, and the activity finishes by
        // itself and opens the order.
        click(a.findViewById(R.id.btn_pay));
        Host.waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(first, Host.nextStarted().getStringExtra("id"));
        // 20 − 8 leaves ¥12.
        assertEquals("12.00", serverUser().getTotalMoney());

        // A Super Lotto order's pay page links to the payment with type 16: paid, it opens the lottery order page and clears the cart.
        JSONObject line = body("playType", "0", "betInfo", "01,02,03,04,05|06,07", "betNum", "1", "amount", "2");
        // Creates a one-line ¥2 Super Lotto order straight through the API, so the newest message
        // now belongs to it.
        String lottoId = api().createLotteryOrderBySimulate(body("betNum", 1, "isAppend", 0, "orderMoney", "2", "times", 1,
                "betInfos", new JSONArray().fluentAdd(line))).execute().body().data.getOrderId();
        // Puts one entry in the shared cart and selects it, so the test can see both reset after
        // paying: the cart empty and the position at −1.
        CommonApp.bettingList.add(new LotteryBettingEntity());
        CommonApp.selectedPosition = 0;
        a = payFromMessages();
        assertEquals("¥0.00", text(a, R.id.need_price));
        click(a.findViewById(R.id.btn_pay));
        Host.waitUntil(a::isFinishing);
        Intent lottoPage = Host.nextStarted();
        assertEquals(LotteryOrderDetailActivity.class.getName(), lottoPage.getComponent().getClassName());
        assertEquals(lottoId, lottoPage.getStringExtra("id"));
        assertTrue(CommonApp.bettingList.isEmpty());
        assertEquals(-1, CommonApp.selectedPosition);

        // A ¥100 order whose pay token is taken before the app pays; the page takes ¥10 from
        // balance and leaves ¥80 for the third party.
        String token = Host.server().payToken(footballOrder(50));
        a = payFromMessages();
        assertEquals("- ¥10.00", text(a, R.id.balance_price));
        assertEquals("¥80.00", text(a, R.id.need_price));
        click(a.findViewById(R.id.btn_pay));
        Host.settle();
        String payLogId = gatewayPage();
        // Meanwhile the order is paid through a second pay log, so the gateway fails the first.
        assertTrue(Host.server().markPaid(api().createUnifiedOrder(body("payToken", token, "payCode", "app_alipay")).execute().body().data.getPayLogId()));
        // Marking the app's own pay log still succeeds on the server.
        assertTrue(Host.server().markPaid(payLogId));
        Host.resume(a);
        Host.settle();
        // On resume the app reports the order as already paid, stays open and enables the pay
        // button again.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单已支付"));
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.btn_pay).isEnabled());
    }
}
