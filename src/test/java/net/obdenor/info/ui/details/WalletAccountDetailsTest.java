/*
 * Builds a user whose ledger has one bet, one prize, one recharge and one withdrawal, opens the
 * account details screen from the Mine menu and reads each type tab as text. rows() walks the
 * visible views of the tab's fragment and keeps only title, price and id-less TextViews, so each
 * entry reads as "type | amount | ". The test then changes the time filter to pick up a recharge
 * made after loading. Finally it opens a withdrawal's progress screen, and builds one with an id
 * the server does not know.
 */
package net.obdenor.info.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalmevia.selltool.launch.Host.api;
import static com.jalmevia.selltool.launch.Host.body;
import static com.jalmevia.selltool.launch.Host.click;
import static com.jalmevia.selltool.launch.Host.recharge;
import static com.jalmevia.selltool.launch.Host.realName;
import static com.jalmevia.selltool.launch.Host.winBet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import net.obdenor.info.MainActivity;
import net.obdenor.info.ui.dialog.AccountsFilterDialogFragment;
import net.obdenor.info.ui.withdraw.WithdrawDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A71, B58, A57: the ledger by type and time range, and one withdrawal's progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WalletAccountDetailsTest {

    /**
     * Gives the signed-in user one of each entry: a 2-yuan bet paid at the gateway, its prize
     * (总进球 5, the match ends 5:0), a recharge of 20 and a withdrawal of 5 to a card in the verified name.
     */
    private static void userWithLedger(String mobile) throws Exception {
        // The real name is set before the card is added, so the withdrawal goes to a card in the
        // verified name.
        realName(mobile, "王五");
        api().addBankCard(body("bankCardNo", "6222020000000000013")).execute();
        winBet();
        recharge(20);
        // The withdrawal preview returns the user's bank card id, which the withdraw call needs.
        String card = api().queryWithDrawShow(body("time", "1")).execute().body().data.getUserBankId();
        // A code of 0 means the server accepted the 5-yuan withdrawal.
        assertEquals(0, api().withdraw(body("totalAmount", "5", "userBankId", card)).execute().body().code);
    }

    private static RecyclerView listOf(AccountDetailsActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof AccountDetailsFragment && ((AccountDetailsFragment) f).mType == tab && f.getView() != null)
                return f.getView().findViewById(android.R.id.list);
        throw new AssertionError("tab " + tab + " not shown");
    }

    /** The rows a tab shows: title and amount, or the empty text. */
    private static String rows(AccountDetailsActivity a, int tab) {
        StringBuilder b = new StringBuilder();
        collect(listOf(a, tab), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        // TextViews without an id are kept so the empty-state text, such as "暂无账户明细", still shows
        // up.
        if (v instanceof TextView && (v.getId() == R.id.title || v.getId() == R.id.price || v.getId() == View.NO_ID))
            b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static void selectTab(AccountDetailsActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(i).select();
        Host.settle();
    }

    @Test
    public void ledgerByTypeAndTimeRangeOpensAWithdrawalsProgress() throws Exception {
        MainActivity main = Host.startMain("13912000401");
        userWithLedger("13912000401");
        AccountDetailsActivity a = (AccountDetailsActivity) Host.openFromMine(main, R.id.btn_details);
        String all = rows(a, 0);
        // Entries are newest first; the prize is matched by pattern because its amount is not
        // fixed by this test.
        assertTrue(all, all.matches("提现 \\| -5\\.00 \\| 充值 \\| \\+20\\.00 \\| 奖金 \\| \\+\\d+\\.\\d\\d \\| 购彩 \\| -2\\.00 \\| "));
        selectTab(a, 2);
        // Tab 2 filters the ledger to recharges only.
        assertEquals("充值 | +20.00 | ", rows(a, 2));
        selectTab(a, 5);
        assertEquals("暂无账户明细 | ", rows(a, 5));

        // B58: the time filter; a recharge made meanwhile shows once the list reloads.
        selectTab(a, 2);
        // This recharge comes after the tab has loaded, so it appears only after the filter change
        // below reloads the list.
        recharge(30);
        // The filter is the action view of the toolbar's btn_edit item, and it starts on the
        // one-week range.
        TextView filter = (TextView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.btn_edit).getActionView();
        assertEquals("近一周", filter.getText().toString());
        click(filter);
        // The filter dialog is looked up by its class name as the fragment tag.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(AccountsFilterDialogFragment.class.getName());
        RecyclerView choices = d.getDialog().findViewById(android.R.id.list);
        assertEquals(5, choices.getAdapter().getItemCount());
        // The first of the five choices is "today", and both recharges made in this test fall
        // inside it.
        click(choices.getChildAt(0));
        Host.settle();
        assertEquals("今天", filter.getText().toString());
        // The reloaded list shows the new 30-yuan recharge above the earlier 20-yuan one.
        assertEquals("充值 | +30.00 | 充值 | +20.00 | ", rows(a, 2));

        // A57: a withdrawal row opens its progress.
        selectTab(a, 4);
        assertEquals("提现 | -5.00 | ", rows(a, 4));
        // Tapping the only withdrawal row starts its progress screen.
        click(listOf(a, 4).getChildAt(0));
        WithdrawDetailActivity wd = Host.startNext(WithdrawDetailActivity.class);
        Host.settle();
        String shown = Host.screen(wd);
        // The card shows its bank and last four digits, here 0013 from the number added above.
        assertTrue(shown, shown.contains("¥5.00 审核中") && shown.contains("中国工商银行(尾号0013)")
                && shown.contains("提交申请") && shown.contains("审核通过") && shown.contains("到账成功"));

        // The activity is built directly with an id the server does not hold, so no list tap is
        // involved.
        WithdrawDetailActivity unknown = Robolectric.buildActivity(WithdrawDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawDetailActivity.class).putExtra("data", "W0")).setup().get();
        Host.settle();
        assertEquals("提现记录不存在", ShadowToast.getTextOfLatestToast());
        // The refused id leaves no status on the screen.
        assertTrue(!Host.screen(unknown).contains("审核中"));
    }
}
