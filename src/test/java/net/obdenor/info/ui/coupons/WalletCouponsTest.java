/*
 * Sets up a user who has spent one coupon, then opens the coupons screen from the Mine menu and
 * reads each status tab as flat text. listOf() finds the fragment for a tab index, and collect()
 * walks its visible views, joining each TextView's text with " | ". The test switches tabs in
 * order 0, 1, 2 and back to 0. Each switch is followed by Host.settle() before the list is read,
 * because listOf() only accepts a tab whose fragment already has a view. It ends by tapping the
 * first unused coupon's button, which starts the football betting screen.
 */
package net.obdenor.info.ui.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.api;
import static com.jalmevia.selltool.launch.Host.body;
import static com.jalmevia.selltool.launch.Host.click;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.util.List;

import net.obdenor.info.MainActivity;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.ui.football.PlayFootballActivity;
import net.obdenor.info.ui.order.OrderJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A58: my coupons by status, opened from the Mine menu, and "use" one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletCouponsTest {

    /** Pays a 50-yuan football order with the best coupon (10 yuan) and the gateway for the rest. */
    private static void useTheTenYuanCoupon() throws Exception {
        List<PlayFootballItem> ms = OrderJobsTest.onSale();
        String orderId = OrderJobsTest.order(25, "21", "2", ms.get(0), "3", ms.get(1), "3");
        String token = Host.server().payToken(orderId);
        // With bonusId left blank, the pre-pay step reports the coupon it applies, and the 10.00
        // here is what moves that coupon out of the unused tab.
        assertEquals("10.00", api().unifiedPayBefore(body("bonusId", "", "payToken", token)).execute().body().data.getBonusAmount());
        // markPaid is given the pay log id from the order created with the token, and must return
        // true for the coupon to count as used.
        assertTrue(Host.server().markPaid(api().createUnifiedOrder(body("payToken", token, "payCode", "app_weixin"))
                .execute().body().data.getPayLogId()));
    }

    private static RecyclerView listOf(CouponsActivity a, int tab) {
        // Several tab fragments may be alive at once, so the match is on mType, and only a
        // fragment that already has a view is accepted.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CouponsFragment && ((CouponsFragment) f).mType == tab && f.getView() != null)
                return f.getView().findViewById(android.R.id.list);
        throw new AssertionError("tab " + tab + " not shown");
    }

    private static String shown(CouponsActivity a, int tab) {
        StringBuilder b = new StringBuilder();
        collect(listOf(a, tab), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Hidden subtrees are skipped entirely, so a button set to GONE on used coupons never
        // appears in the text.
        if (v.getVisibility() != View.VISIBLE) return;
        // Newlines become spaces, so a two-line label stays one segment, e.g. "满10元可用 竞彩足球、大乐透 |
        // ".
        if (v instanceof TextView) b.append(((TextView) v).getText().toString().replace('\n', ' ')).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void couponsFromTheMineMenuByStatusAndUseOneToBet() throws Exception {
        MainActivity main = Host.startMain("13912000501");
        useTheTenYuanCoupon();
        CouponsActivity a = (CouponsActivity) Host.openFromMine(main, R.id.btn_coupons);

        String unused = shown(a, 0);
        assertTrue(unused, unused.startsWith("¥2 | 满10元可用 竞彩足球、大乐透 | 去使用"));
        // The 10-yuan coupon spent by useTheTenYuanCoupon must no longer be listed as unused.
        assertTrue(unused, !unused.contains("¥10"));
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        Host.settle();
        String used = shown(a, 1);
        assertTrue(used, used.startsWith("¥10 | 满50元可用 竞彩足球 |") && used.contains("已使用") && !used.contains("去使用"));
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(2).select();
        Host.settle();
        // An empty tab yields only its empty-state text with a trailing separator.
        assertEquals("暂无内容 | ", shown(a, 2));

        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(0).select();
        Host.settle();
        // Going back to tab 0 before reading it ensures that fragment's rows are bound, and its
        // first row holds the unused 2-yuan coupon.
        click(listOf(a, 0).getChildAt(0).findViewById(R.id.btn_next));
        Intent bet = Host.nextStarted();
        assertEquals(PlayFootballActivity.class.getName(), bet.getComponent().getClassName());
        assertEquals("6", bet.getStringExtra("playType"));
    }
}
