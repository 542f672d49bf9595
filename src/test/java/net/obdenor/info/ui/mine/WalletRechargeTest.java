/*
 * Tests RechargeActivity, opened from the Mine tab header and from the H5 page's bridge call,
 * through to the browser pay page and the result poll. fromMine opens the screen from the Mine
 * tab, preset finds an amount button by its text, and openedPayPage checks that the next started
 * intent views the pay gateway and returns its payLogId. After the pay page opens, resuming the
 * screen starts a poll: if the server marks the payment paid the screen finishes with a success
 * toast, otherwise it shows a failure dialog and re-enables the pay button.
 */
package net.obdenor.info.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.texts;
import static com.jalmevia.selltool.launch.Host.click;
import static com.jalmevia.selltool.launch.Host.serverUser;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.MainActivity;
import net.obdenor.info.WebViewActivity;
import net.obdenor.info.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A47: recharge from the Mine tab and from the H5 bridge, pay page, result poll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletRechargeTest {

    /** The recharge button of the Mine tab (its header row). */
    private static RechargeActivity fromMine(MainActivity main) {
        return (RechargeActivity) Host.openFromMine(main, R.id.btn_recharge);
    }

    /**
     * Scans the preset container's children in order and returns the first whose text equals the
     * amount; throws AssertionError when none matches.
     */
    private static TextView preset(RechargeActivity a, String amount) {
        ViewGroup presets = a.findViewById(R.id.container);
        for (int i = 0; i < presets.getChildCount(); i++) {
            TextView t = (TextView) presets.getChildAt(i);
            if (t.getText().toString().equals(amount)) return t;
        }
        throw new AssertionError("no preset " + amount);
    }

    /** The payLogId of the pay page the app handed to the browser. */
    private static String openedPayPage() {
        // Consumes the next started intent, so each call checks only the intent started by the
        // latest pay click.
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getData().toString();
        assertTrue(url, url.contains("/pay/gateway?payLogId="));
        return view.getData().getQueryParameter("payLogId");
    }

    @Test
    public void rechargeOpensThePayPageAndThePollEndsOnPaid() throws Exception {
        RechargeActivity a = fromMine(Host.startMain("13912000101"));
        String shown = Host.screen(a);
        assertTrue(shown, shown.contains("当前账户: 13912000101"));
        assertTrue(shown, shown.contains("当前余额: 0.00元"));
        assertTrue(shown, shown.contains("微信支付") && shown.contains("支付宝"));
        RecyclerView ways = a.findViewById(android.R.id.list);
        // The first payment way is selected by default; clicking the second moves the selection.
        assertTrue(ways.getChildAt(0).findViewById(R.id.checkbox).isSelected());
        assertFalse(ways.getChildAt(1).findViewById(R.id.checkbox).isSelected());
        click(ways.getChildAt(1));
        assertTrue(ways.getChildAt(1).findViewById(R.id.checkbox).isSelected());

        click(preset(a, "100"));
        assertEquals("100", ((EditText) a.findViewById(R.id.price)).getText().toString());
        click(a.findViewById(R.id.btn_pay));
        Host.settle();
        String payLogId = openedPayPage();
        // The pay button stays disabled while the result is unknown, so a second order cannot be
        // started.
        assertFalse(a.findViewById(R.id.btn_pay).isEnabled());

        // Marking the payment paid on the server before resuming makes the poll end on its first
        // check.
        assertTrue(Host.server().markPaid(payLogId));
        Host.resume(a);
        Host.waitUntil(a::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        UserInfoModel u = serverUser();
        assertEquals("100.00", u.getTotalMoney());
        assertEquals("0.00", u.getUserMoney());
    }

    @Test
    public void amountChecksTheLockedH5RechargeAndAPollThatEndsUnpaid() {
        MainActivity main = Host.startMain("13912000102");
        RechargeActivity mine = fromMine(main);
        EditText price = mine.findViewById(R.id.price);
        click(mine.findViewById(R.id.btn_pay));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // An empty amount is refused before any intent is started.
        assertNull(Host.nextStarted());
        price.setText("0");
        // Typing 0 leaves the field empty, so a zero amount can't be entered.
        assertEquals("", price.getText().toString());
        mine.finish();

        // The home tab's activity image opens the H5 recharge page.
        click(main.findViewById(R.id.main_layout_tab0));
        click(main.findViewById(R.id.action));
        WebViewActivity web = Host.startNext(WebViewActivity.class);
        // The bridge call locks the amount to 100 because isDisabled is "1", hides the preset
        // amounts and shows toastPrice as a label.
        Host.bridge(web).appNative("{\"methodName\":\"pushRechange\",\"price\":\"100\",\"isDisabled\":\"1\",\"toastPrice\":\"充100送5元\"}");
        RechargeActivity a = Host.startNext(RechargeActivity.class);
        Host.settle();
        price = a.findViewById(R.id.price);
        assertEquals("100", price.getText().toString());
        assertFalse(price.isFocusable());
        assertEquals(View.GONE, a.findViewById(R.id.container).getVisibility());
        TextView label = a.findViewById(R.id.label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("充100送5元", label.getText().toString());

        click(a.findViewById(R.id.btn_pay));
        Host.settle();
        openedPayPage();
        Host.resume(a);
        Host.settle();
        // After 3000 ms the poll is still running; by 5000 ms in total it has given up on the
        // unpaid order, shown the failure dialog and re-enabled pay, with the balance unchanged.
        Host.idleFor(3000);
        Host.settle();
        assertFalse(a.isFinishing());
        Host.idleFor(2000);
        Host.settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单查询失败，请稍后在投注记录中查看"));
        assertTrue(a.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(Host.screen(a).contains("当前余额: 0.00元"));
    }
}
