/*
 * Checks the partner-shop list and a shop's detail screen under Robolectric, against the test
 * server that Host.server() starts. openShops signs in, places an order through OrderJobsTest's
 * helpers, opens that order from the records and follows its shop entry, so both tests reach
 * ShopListActivity the way a user does. Each test signs in with its own mobile number. Taps are
 * checked through the intents that Host.nextStarted hands back, dialogs through ShadowDialog and
 * messages through ShadowToast.
 */
package net.obdenor.info.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.pullToRefresh;
import static com.jalmevia.selltool.launch.Host.savedPictures;
import static com.jalmevia.selltool.launch.Host.text;
import static com.jalmevia.selltool.launch.Host.rawTexts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.life.HomeBannerDialog;
import net.obdenor.info.life.SingleClickDialog;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.ui.order.OrderInfoActivity;
import net.obdenor.info.ui.order.OrderJobsTest;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Partner shops (JOBS.md §8): the list an order screen opens, and a shop's detail with its QR code,
 * WeChat id, owner contact and business permit.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** The list as a user opens it: an order placed, then 我的 → 投注记录 → the order → its shop entry (order_to_shop). */
    private static ShopListActivity openShops(String mobile) throws Exception {
        // The password is the same for every account; the mobile number chooses which account is
        // used.
        Host.signIn(mobile, "abc123");
        List<PlayFootballItem> sale = OrderJobsTest.onSale();
        // The first two matches on sale are used, so the server must offer at least two.
        String id = OrderJobsTest.order(1, "21", "2", sale.get(0), "3", sale.get(1), "0");
        OrderInfoActivity info = OrderJobsTest.openOrder(OrderJobsTest.openRecords(), id);
        OrderJobsTest.toFooter(info);
        Host.click(info.findViewById(R.id.order_to_shop));
        // startNext requires the screen just asked for to be ShopListActivity. settle lets the
        // list's answer arrive before the rows are read.
        ShopListActivity shops = Host.startNext(ShopListActivity.class);
        Host.settle();
        return shops;
    }

    // A65
    @Test
    public void partnerShopsAndWhatAPartnerShopIs() throws Exception {
        Host.server();
        // Expected web URLs are built from the app.server property, so the checks follow whatever
        // address the server runs at.
        String base = System.getProperty("app.server");
        ShopListActivity shops = openShops("13916000006");
        RecyclerView rows = shops.findViewById(android.R.id.list);
        // Rows come in the server's order: 城西体彩店 first, 滨江体彩店 second.
        assertEquals("城西体彩店|有128名用户访问过此店铺|", rawTexts(rows.getChildAt(0), true));
        assertEquals("滨江体彩店|有76名用户访问过此店铺|", rawTexts(rows.getChildAt(1), true));

        TextView what = shops.findViewById(R.id.single_tv);
        assertEquals("什么是合作店铺?", what.getText().toString());
        assertEquals(View.VISIBLE, what.getVisibility());
        what.performClick();
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "h5/store/protocol", web.getStringExtra("url"));

        // Pulling the list down loads it again: the rows are replaced by the new answer's.
        java.util.List<?> before = ((BaseQuickAdapter) rows.getAdapter()).getData();
        pullToRefresh((SmartRefreshLayout) shops.findViewById(R.id.refresh));
        // This is a reference check, not equals: the adapter must hold a new list object. The
        // first row's text stays the same because the server gives the same answer.
        assertTrue(before != ((BaseQuickAdapter) rows.getAdapter()).getData());
        assertEquals("城西体彩店|有128名用户访问过此店铺|", rawTexts(rows.getChildAt(0), true));
        // The refresh indicator must be stopped once the new answer is in.
        assertFalse(((SmartRefreshLayout) shops.findViewById(R.id.refresh)).isRefreshing());

        rows.getChildAt(1).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row's shop is passed as the int extra id, which is 2. A missing extra would
        // read as the default 0 and fail the check.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    // A66
    @Test
    public void shopDetailQrWechatOwnerAndPermit() throws Exception {
        Host.server();
        String base = System.getProperty("app.server");
        ShopListActivity shops = openShops("13916000007");
        ((RecyclerView) shops.findViewById(android.R.id.list)).getChildAt(0).performClick();
        // Without a type, startNext takes whatever screen the row asked for. The name checks below
        // show it is the first shop.
        Activity shop = Host.startNext();
        Host.settle();
        assertEquals("城西体彩店", text(shop, R.id.shop_detail_name));
        assertEquals("店主微信: cxtc001", text(shop, R.id.shop_detail_wx));

        // Long press on the QR code: "保存" saves it to the pictures folder.
        shop.findViewById(R.id.shop_detail_ewm).performLongClick();
        // A long press shows a SingleClickDialog. Its one row, single_group, takes the click, and
        // single_tv holds the action's label.
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof SingleClickDialog);
        assertEquals("保存", ((TextView) save.findViewById(R.id.single_tv)).getText().toString());
        save.findViewById(R.id.single_group).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String[] saved = savedPictures();
        // Exactly one picture must be saved, with a name that starts with erweima_ and ends with
        // .png. The middle part of the name is not checked.
        assertTrue(saved.length == 1 && saved[0].startsWith("erweima_") && saved[0].endsWith(".png"));
        Host.idle();

        // Long press on the WeChat id: "复制" copies the id alone.
        shop.findViewById(R.id.shop_detail_wx).performLongClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        assertEquals("复制", ((TextView) copy.findViewById(R.id.single_tv)).getText().toString());
        copy.findViewById(R.id.single_group).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the id without the "店主微信: " prefix shown on screen.
        assertEquals("cxtc001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Host.idle();

        shop.findViewById(R.id.shop_call_shoper).performClick();
        Intent owner = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), owner.getComponent().getClassName());
        // The owner button opens the web page for store 1, the shop opened from the first row.
        assertEquals(base + "h5/store/1", owner.getStringExtra("url"));
        Host.idle();

        // The business permit shows once its picture has loaded.
        shop.findViewById(R.id.shop_xukezheng).performClick();
        // The permit dialog appears only after its picture loads, so the test waits for it instead
        // of reading the latest dialog at once.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeBannerDialog);
        Dialog permit = ShadowDialog.getLatestDialog();
        assertTrue(permit.isShowing());
        assertNotNull(((ImageView) permit.findViewById(R.id.home_banner_dialog_img)).getDrawable());

        // A shop the server does not know: nothing is shown, and the owner button opens nothing.
        Activity unknown = Host.launch(ShopDetailActivity.class, new Intent().putExtra("id", 99));
        Host.settle();
        // Drains every intent queued so far, so the null checked below can only come from the
        // owner button.
        while (Host.nextStarted() != null) {
        }
        unknown.findViewById(R.id.shop_call_shoper).performClick();
        assertNull(Host.nextStarted());
        // nor does copying the WeChat id
        unknown.findViewById(R.id.shop_detail_wx).performLongClick();
        // The latest dialog here is the copy dialog of the unknown shop.
        ShadowDialog.getLatestDialog().findViewById(R.id.single_group).performClick();
        // The clip still holds cxtc001 from the first shop. A non-empty check shows that copying
        // for the unknown shop did not overwrite it with empty text.
        assertFalse(clip.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
    }
}
