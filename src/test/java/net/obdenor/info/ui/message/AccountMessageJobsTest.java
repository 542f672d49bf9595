/*
 * One Robolectric test signs a user in through Host's server and adds a paid recharge. It then
 * opens the message centre from the Mine tab and checks both pages: notice rows, message rows and
 * which "look" buttons start an activity. The page helper switches the ViewPager and takes the
 * page fragment at the same index from the support fragment manager, then returns its list.
 */
package net.obdenor.info.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.ui.coupons.CouponsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A59: the message centre opened from the Mine tab (switch on): notices and the user's messages, and a message's link. */
@RunWith(RobolectricTestRunner.class)
public class AccountMessageJobsTest {

    /** The message centre's page at this index (0 notices, 1 the user's messages), shown, and its list. */
    public static RecyclerView page(Activity center, int index) {
        ViewPager pager = center.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        Host.settle();
        Host.idleFor(50);
        // The fragment list is assumed to hold the pages in pager order, with index 0 for notices
        // and 1 for messages.
        View page = ((android.support.v4.app.FragmentActivity) center).getSupportFragmentManager().getFragments().get(index).getView();
        return page.findViewById(android.R.id.list);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void a59NoticesMessagesAndMessageLink() throws Exception {
        Host.server();
        Host.signIn("13910000701", "abc123");
        // a paid recharge adds a second message
        Host.recharge(50);
        Activity center = Host.openFromMine(Host.startMain(null), R.id.btn_message);
        assertTrue(center instanceof MessageCenterActivity);

        RecyclerView notices = page(center, 0);
        // Two notices are shown, each with a title and a multi-line content text.
        assertEquals(2, notices.getAdapter().getItemCount());
        assertEquals("系统维护公告", rowText(notices, 0, R.id.title));
        assertEquals("维护时间：周四02:00-04:00\n影响范围：投注、充值", rowText(notices, 0, R.id.content));
        assertEquals("大乐透派奖活动", rowText(notices, 1, R.id.title));
        notices.getChildAt(0).findViewById(R.id.btn_look).performClick();
        assertNull("a notice opens nothing", Host.nextStarted());

        RecyclerView messages = page(center, 1);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("充值成功", rowText(messages, 0, R.id.title));
        // The recharge of 50 is shown with two decimals, as 50.00元, and is listed before the
        // registration message.
        assertEquals("您已成功充值50.00元。", rowText(messages, 0, R.id.summary));
        assertEquals("注册成功", rowText(messages, 1, R.id.title));
        messages.getChildAt(0).findViewById(R.id.btn_look).performClick();
        assertNull("a message without a link opens nothing", Host.nextStarted());
        Host.idle();
        // The registration message carries a link, and its look button opens CouponsActivity.
        messages.getChildAt(1).findViewById(R.id.btn_look).performClick();
        assertEquals(CouponsActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
