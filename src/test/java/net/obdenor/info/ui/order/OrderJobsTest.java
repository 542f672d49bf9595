package net.obdenor.info.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.savedPictures;
import static com.jalmevia.selltool.launch.Host.text;
import static com.jalmevia.selltool.launch.Host.rawTexts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obdenor.info.life.EWMDialog;
import net.obdenor.info.model.OrderRecordItem;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.model.PlayFootballList;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.OrderMaskDialog;
import net.obdenor.info.ui.dialog.ShareDialogFragment;
import net.obdenor.info.ui.shop.ShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders (JOBS.md §8): the records by tab, the order detail with its ticket plan, share, QR codes and
 * shop contact, and the first-time mask. Orders are placed through the app's own client, as the
 * football order screen does; the stand-in server settles them when a match is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** The matches on sale (the W/D/L betting list), through the app's client. */
    public static List<PlayFootballItem> onSale() throws Exception {
        JSONObject q = new JSONObject();
        q.put("playType", "2");
        q.put("leagueId", "");
        List<PlayFootballItem> l = new ArrayList<>();
        for (PlayFootballList d : RetrofitManage.getInstance().getService().getMatchList(q).execute().body().data.getPlayList()) {
            l.addAll(d.getPlayList());
        }
        // Latest first, so these orders (and the one match finished below) keep clear of the earlier ones.
        Collections.sort(l, (a, b) -> Long.compare(Long.parseLong(b.getBetEndTime()), Long.parseLong(a.getBetEndTime())));
        return l;
    }

    /** Places an order as FootballTakeOrderActivity does: one cell of the given play per match; returns its id. */
    public static String order(int times, String betType, String play, Object... matchAndCode) throws Exception {
        JSONArray plays = new JSONArray();
        for (int i = 0; i < matchAndCode.length; i += 2) {
            JSONObject cell = new JSONObject();
            cell.put("cellCode", matchAndCode[i + 1]);
            JSONObject group = new JSONObject();
            group.put("playType", play);
            group.put("betCells", new JSONArray(Collections.<Object>singletonList(cell)));
            JSONObject match = new JSONObject();
            match.put("matchId", ((PlayFootballItem) matchAndCode[i]).getMatchId());
            match.put("isDan", "0");
            match.put("matchBetCells", new JSONArray(Collections.<Object>singletonList(group)));
            plays.add(match);
        }
        JSONObject body = new JSONObject();
        body.put("betType", betType);
        body.put("playType", play);
        body.put("times", "" + times);
        body.put("matchBetPlays", plays);
        return RetrofitManage.getInstance().getService().createFootballOrderBySimulate(body).execute().body().data.getOrderId();
    }

    /** The order screen as a user opens it: the order's row in the records' 全部 tab. */
    public static OrderInfoActivity openOrder(OrderRecordActivity rec, String orderId) {
        Host.tapItem(records(rec, -1), o -> ((OrderRecordItem) o).getOrderId().equals(orderId));
        OrderInfoActivity info = Host.startNext(OrderInfoActivity.class);
        Host.settle();
        return info;
    }

    /** Scrolls the order list to its footer (ticket plan button, pass type, shop blocks). */
    public static void toFooter(OrderInfoActivity info) {
        RecyclerView list = info.findViewById(android.R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle();
    }

    /** The record list of the tab whose fragment was told the given order status. */
    private static RecyclerView records(OrderRecordActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderRecordFragment && ((OrderRecordFragment) f).mType == type && f.getView() != null) {
                return f.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    /** The rows' texts; the empty view counts as a row. */
    private static List<String> rows(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(rawTexts(list.getChildAt(i), false));
        return l;
    }

    /** 投注记录 as the signed-in user opens it: the launcher, then 我的 → 投注记录. */
    public static OrderRecordActivity openRecords() {
        return (OrderRecordActivity) Host.openFromMine(Host.startMain(null), R.id.btn_record);
    }

    private static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    // A48
    @Test
    public void recordsListOrdersByTabAndOpenOne() throws Exception {
        Host.server();
        Host.signIn("13916000001", "abc123");
        List<PlayFootballItem> sale = onSale();
        String first = order(2, "21", "2", sale.get(0), "3", sale.get(1), "0");
        String second = order(1, "21,31", "2", sale.get(0), "1", sale.get(1), "3", sale.get(2), "3");

        OrderRecordActivity rec = openRecords();
        List<String> all = rows(records(rec, -1));
        assertEquals(2, all.size());
        // Newest first: 2串1+3串1 of three matches at 1× is 4 bets = ¥8.00; the first order is 1 bet at 2× = ¥4.00.
        assertTrue(all.get(0), all.get(0).startsWith("竞彩足球|¥8.00|"));
        assertTrue(all.get(0), all.get(0).endsWith("|待开奖|模拟方案，等待开奖|"));
        assertTrue(all.get(1), all.get(1).startsWith("竞彩足球|¥4.00|"));
        // Nothing has won yet: the won tab shows its empty text.
        assertEquals(Collections.singletonList("暂无投注记录|"), rows(records(rec, 5)));

        records(rec, -1).getChildAt(1).performClick();
        Intent next = Host.nextStarted();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("id"));
        records(rec, -1).getChildAt(0).performClick();
        assertEquals(second, Host.nextStarted().getStringExtra("id"));
    }

    // Rule: each order status is shown in the records (tab filter, text, colour) and in the detail.
    @Test
    public void orderStatusIsShownPerState() throws Exception {
        Host.server();
        Host.signIn("13916000002", "abc123");
        List<PlayFootballItem> sale = onSale();
        PlayFootballItem done = sale.get(0), open = sale.get(1);
        // Total goals, single bets: 3 goals wins, 0 goals loses once the match ends 2:1.
        String won = order(1, "11", "4", done, "3");
        String lost = order(1, "11", "4", done, "0");
        String waiting = order(1, "11", "4", open, "2");
        assertTrue(Host.server().finishMatch(done.getMatchId(), "2:1", "1:0"));

        OrderRecordActivity rec = openRecords();
        RecyclerView all = records(rec, -1);
        List<String> rows = rows(all);
        assertEquals(3, rows.size());
        // Name, amount, time, status and the status line.
        assertTrue(rows.get(0), rows.get(0).startsWith("竞彩足球|¥2.00|") && rows.get(0).endsWith("|待开奖|模拟方案，等待开奖|"));
        assertTrue(rows.get(1), rows.get(1).startsWith("竞彩足球|¥2.00|") && rows.get(1).endsWith("|未中奖|未中奖|"));
        assertTrue(rows.get(2), rows.get(2).startsWith("竞彩足球|¥2.00|") && rows.get(2).matches(".*\\|已中奖\\|中奖\\d+\\.\\d\\d元\\|$"));
        assertEquals(color(R.color.primary_text), ((TextView) all.getChildAt(0).findViewById(R.id.status)).getCurrentTextColor());
        assertEquals(color(R.color.third_text), ((TextView) all.getChildAt(1).findViewById(R.id.status)).getCurrentTextColor());
        assertEquals(color(R.color.orange_primary), ((TextView) all.getChildAt(2).findViewById(R.id.status)).getCurrentTextColor());

        rows = rows(records(rec, 5));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|已中奖|"));
        ((android.support.design.widget.TabLayout) rec.findViewById(R.id.tab)).getTabAt(2).select();
        Host.settle();
        rows = rows(records(rec, 3));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|待开奖|"));

        // Back on 全部: the won order's detail shows the prize as money in orange, with the lottery line.
        ((android.support.design.widget.TabLayout) rec.findViewById(R.id.tab)).getTabAt(0).select();
        Host.settle();
        OrderInfoActivity info = openOrder(rec, won);
        TextView result = info.findViewById(R.id.plan_result);
        assertTrue(result.getText().toString(), result.getText().toString().matches("¥\\d+\\.\\d\\d"));
        assertEquals(color(R.color.orange_primary), result.getCurrentTextColor());
        assertEquals(View.VISIBLE, info.findViewById(R.id.lottery_info).getVisibility());
        assertEquals("已中奖", text(info, R.id.plan_status));
        info = openOrder(rec, waiting);
        assertEquals("等待开奖", text(info, R.id.plan_result));
        assertEquals(View.GONE, info.findViewById(R.id.lottery_info).getVisibility());
        info = openOrder(rec, lost);
        assertEquals("未中奖", text(info, R.id.plan_status));
    }

    // A49, A53
    @Test
    public void orderDetailAndItsTicketPlan() throws Exception {
        Host.server();
        Host.signIn("13916000003", "abc123");
        List<PlayFootballItem> sale = onSale();
        String id = order(2, "21", "2", sale.get(0), "3", sale.get(1), "0");

        OrderInfoActivity info = openOrder(openRecords(), id);
        assertEquals("竞彩足球", text(info, R.id.name));
        assertEquals("4.00", text(info, R.id.price));
        assertEquals("待开奖", text(info, R.id.plan_status));
        String screen = Host.screen(info);
        // One row per match: its session, the two teams and the pick with its odds.
        assertTrue(screen, screen.contains(sale.get(0).getHomeTeamName() + " VS " + sale.get(0).getVisitingTeamName()));
        assertTrue(screen, screen.contains(sale.get(1).getHomeTeamName() + " VS " + sale.get(1).getVisitingTeamName()));
        assertTrue(screen, screen.matches(".*\\| 胜\\[\\d\\.\\d\\d\\] \\|.*\\| 负\\[\\d\\.\\d\\d\\] \\|.*"));
        toFooter(info);
        assertEquals("过关方式: 2串1", text(info, R.id.pass_way));
        assertEquals("倍数: 2倍", text(info, R.id.treble));
        String plan = text(info, R.id.order_num);
        assertTrue(plan, plan.matches("方案编号: FA\\d+"));

        info.findViewById(R.id.btn_look).performClick();
        Activity tickets = Host.startNext();
        assertTrue(tickets instanceof PriceTicketPlanActivity);
        Host.settle();
        assertEquals("方案编号 :" + plan.substring(6), text(tickets, R.id.name));
        RecyclerView rows = tickets.findViewById(android.R.id.list);
        // Header plus one ticket: both picks joined by X, 2串1, multiple 2, printed.
        assertEquals(2, rows.getAdapter().getItemCount());
        String ticket = rawTexts(rows.getChildAt(1), false);
        assertTrue(ticket, ticket.matches(".*>胜@\\d\\.\\d\\dX\n.*>负@\\d\\.\\d\\d\\|2串1\\|2\\|已出票\\|"));

        // A wrong order id: the server's "no such order" is toasted.
        Host.launch(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("id", "999999"));
        Host.settle();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    // A50, A51
    @Test
    public void shareTheOrderAndItsQrCodes() throws Exception {
        Host.server();
        Host.signIn("13916000004", "abc123");
        List<PlayFootballItem> sale = onSale();
        String id = order(1, "21", "2", sale.get(0), "3", sale.get(1), "3");
        OrderInfoActivity info = openOrder(openRecords(), id);
        ShadowDialog.getLatestDialog().dismiss();

        info.findViewById(R.id.btn_next).performClick();
        Host.settle();
        ShareDialogFragment share = (ShareDialogFragment) info.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        assertNotNull(share);
        assertTrue(share.getArguments().getBoolean("simpleMoni"));
        assertTrue(share.getArguments().getString("data"), share.getArguments().getString("data").endsWith("/h5/share/order?orderId=" + id));
        RecyclerView targets = share.getDialog().findViewById(android.R.id.list);
        assertEquals("微信好友|", rawTexts(targets.getChildAt(0), false));
        // WeChat is not installed on this device: sharing says it failed.
        targets.getChildAt(0).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.C_SHARE_FAIL), ShadowToast.getTextOfLatestToast());
        share.dismiss();
        Host.idle();

        // The add-friend QR code, saved to the pictures folder.
        info.findViewById(R.id.moni_ewm).performClick();
        Host.settle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof EWMDialog && qr.isShowing());
        qr.findViewById(R.id.save_local_rl).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String[] saved = savedPictures();
        assertTrue(saved.length == 1 && saved[0].startsWith("erweima_") && saved[0].endsWith(".png"));
        qr.dismiss();

        // The shop owner's QR code.
        toFooter(info);
        info.findViewById(R.id.shoper_ewm_img).performClick();
        Host.idle();
        Dialog owner = ShadowDialog.getLatestDialog();
        assertTrue(owner instanceof EWMDialog && owner.isShowing() && owner != qr);
    }

    // A52, B61
    @Test
    public void shopOwnerContactPartnerShopsAndTheFirstTimeMask() throws Exception {
        Host.server();
        Host.signIn("13916000005", "abc123");
        List<PlayFootballItem> sale = onSale();
        String id = order(1, "21", "2", sale.get(0), "0", sale.get(1), "1");

        OrderRecordActivity rec = openRecords();
        OrderInfoActivity info = openOrder(rec, id);
        // The first order screen shows the two-step guide over a dimmed window.
        Dialog mask = ShadowDialog.getLatestDialog();
        assertTrue(mask instanceof OrderMaskDialog && mask.isShowing());
        assertEquals(0.3f, info.getWindow().getAttributes().alpha, 0.001);
        mask.findViewById(R.id.order_mask_btn0).performClick();
        assertEquals(View.GONE, mask.findViewById(R.id.order_mask_group0).getVisibility());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.order_mask_group1).getVisibility());
        mask.findViewById(R.id.order_mask_btn1).performClick();
        Host.idle();
        assertFalse(mask.isShowing());
        assertEquals(1.0f, info.getWindow().getAttributes().alpha, 0.001);
        assertFalse(info.isFinishing());

        toFooter(info);
        assertEquals("店主微信:cxtc001", text(info, R.id.shoper_wechat));
        assertEquals("店主手机:0571-85550001", text(info, R.id.shoper_phone));
        info.findViewById(R.id.shoper_call).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85550001", dial.getDataString());
        info.findViewById(R.id.shoper_copy).performClick();
        assertEquals("cxtc001", ((ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, info.findViewById(R.id.order_shop_group).getVisibility());
        info.findViewById(R.id.order_to_shop).performClick();
        Activity shops = Host.startNext();
        assertTrue(shops instanceof ShopListActivity);
        Host.settle();
        String screen = Host.screen(shops);
        assertTrue(screen, screen.contains("城西体彩店 | 有128名用户访问过此店铺 | 滨江体彩店 | 有76名用户访问过此店铺"));

        // Shown once: the next order screen has no guide.
        Dialog before = ShadowDialog.getLatestDialog();
        openOrder(rec, id);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // Back on the guide closes the order screen with it.
        RuntimeEnvironment.getApplication().getSharedPreferences("cxm", Context.MODE_PRIVATE).edit().clear().commit();
        OrderInfoActivity again = openOrder(rec, id);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != before && second.isShowing());
        second.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
