/*
 * Runs the withdraw flow from the 我的 tab under Robolectric on a 360×640dp screen. Withdrawing
 * needs a real-name check, then a default card, then an amount within the rules. Cards are added,
 * made default and deleted. The helpers mix UI steps with direct API calls (addBankCard, withdraw,
 * queryWithDrawShow) that set server state, and serverUser reads the balance back. Each test uses
 * its own mobile number, toasts are read through ShadowToast and dialogs through ShadowDialog.
 */
package net.obdenor.info.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalmevia.selltool.launch.Host.api;
import static com.jalmevia.selltool.launch.Host.body;
import static com.jalmevia.selltool.launch.Host.text;
import static com.jalmevia.selltool.launch.Host.texts;
import static com.jalmevia.selltool.launch.Host.click;
import static com.jalmevia.selltool.launch.Host.serverUser;
import static com.jalmevia.selltool.launch.Host.realName;
import static com.jalmevia.selltool.launch.Host.winBet;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.math.BigDecimal;

import net.obdenor.info.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A54–A56: withdraw to the default card, manage cards, add a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletWithdrawTest {

    /**
     * Winnings: a 2-yuan single bet on 总进球 5 of the last match on sale, paid at the gateway,
     * then the match ends 5:0. Returns the withdrawable amount.
     */
    private static String winnings() throws Exception {
        winBet();
        // The amount stays the server's string. The tests compare it with on-screen text and also
        // feed it to BigDecimal.
        return serverUser().getUserMoney();
    }

    private static void addCard(String no) throws Exception {
        // A code of 0 is success; any other code fails the test at once.
        assertEquals(0, api().addBankCard(body("bankCardNo", no)).execute().body().code);
    }

    /** Starts the screen the app asked for, which must be of this type, and lets its answers arrive. */
    private static <T extends Activity> T start(Class<T> type) {
        T a = Host.startNext(type);
        Host.settle();
        return a;
    }

    /** Types the amount into the field (tapped first, as a user does) and taps withdraw. */
    private static void toSave(WithdrawActivity a, String amount, String toast) {
        EditText price = a.findViewById(R.id.price);
        price.requestFocus();
        // Focus is set both on the view and in the shadow, so the activity sees the field as
        // focused, as it would after a tap.
        shadowOf(a).setCurrentFocus(price);
        price.setText(amount);
        click(a.findViewById(R.id.btn_done));
        // Settling lets any request finish, so the toast checked is the answer's and not an
        // earlier one.
        Host.settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawFromMineNeedsRealNameThenADefaultCardAndAnAmountItAccepts() throws Exception {
        String mobile = "13912000301";
        MainActivity main = Host.startMain(mobile);
        // A null result means no screen opened; the real-name dialog comes up instead.
        assertNull(Host.openFromMine(main, R.id.btn_withdraw));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未实名认证，请先完成实名认证"));
        ShadowDialog.getLatestDialog().dismiss();

        realName(mobile, "张三");
        String cash = winnings();
        Host.resume(main);
        WithdrawActivity a = (WithdrawActivity) Host.openFromMine(main, R.id.btn_withdraw);
        assertEquals("可提现金额 : " + cash + "元", text(a, R.id.cash));
        assertEquals("到账银行卡: 请先添加银行卡", text(a, R.id.card));
        // With no card, the card check comes before any amount check: 5 is a valid amount yet is
        // refused.
        toSave(a, "5", "请先添加银行卡");

        addCard("6222020000000000011");
        // The card was added through the API, so the screen sees it only after it is resumed and
        // reloads.
        Host.resume(a);
        Host.settle();
        assertEquals("到账银行卡: 中国工商银行(尾号0011)", text(a, R.id.card));
        // The amount checks run in this order: empty gives the format message, 2.99 falls below
        // the 3-yuan minimum, and cash + 0.01 exceeds the balance.
        toSave(a, "", "请输入正确的提现金额");
        toSave(a, "2.99", "提现金额不能低于3元");
        toSave(a, new BigDecimal(cash).add(new BigDecimal("0.01")).toPlainString(), "可提现金额不足");
        EditText price = a.findViewById(R.id.price);
        price.setText("3.456");
        // The field cuts the amount to two decimals as it is typed. 3.456 becomes 3.45, so it is
        // truncated, not rounded to 3.46.
        assertEquals("3.45", price.getText().toString());
        click(a.findViewById(R.id.btn_all_withdraw));
        // The withdraw-all button fills in the whole withdrawable amount, matching the server's
        // string exactly.
        assertEquals(cash, price.getText().toString());
        toSave(a, "5", "提现申请已提交，请等待审核");
        assertTrue(a.isFinishing());
        BigDecimal left = new BigDecimal(cash).subtract(new BigDecimal("5"));
        // The server's balance drops by exactly the 5 submitted; for example, "10.00" leaves
        // "5.00", because toPlainString keeps cash's scale.
        assertEquals(left.toPlainString(), serverUser().getUserMoney());

        // Three withdrawals a day: the fourth is refused and the screen closes.
        for (int i = 0; i < 2; i++)
            assertEquals(0, api().withdraw(body("totalAmount", "3", "userBankId", serverCardId())).execute().body().code);
        // Two more withdrawals of 3 through the API make three for the day, so this fourth one,
        // made through the screen, is refused.
        a = (WithdrawActivity) Host.openFromMine(main, R.id.btn_withdraw);
        toSave(a, "3", "今日提现次数已用完，请明天再试");
        assertTrue(a.isFinishing());
        // Only the two API withdrawals were taken, 6 in all; the refused one took nothing.
        assertEquals(left.subtract(new BigDecimal("6")).toPlainString(), serverUser().getUserMoney());
    }

    private static String serverCardId() throws Exception {
        // The server's withdraw information supplies the userBankId that the direct withdraw calls
        // need.
        return api().queryWithDrawShow(body("time", "1")).execute().body().data.getUserBankId();
    }

    private static View cardRow(ManagerCardActivity a, int i) {
        return ((RecyclerView) a.findViewById(android.R.id.list)).getChildAt(i);
    }

    private static String cardsShown(ManagerCardActivity a) {
        RecyclerView list = a.findViewById(android.R.id.list);
        StringBuilder b = new StringBuilder();
        // The last adapter item is the add-card footer, so it is left out. Rows are read as
        // attached children, so every card must be in view. Each card is written as name, masked
        // number, " *" when its selected view is on, then " | ".
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = list.getChildAt(i);
            b.append(((TextView) row.findViewById(R.id.name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.card)).getText())
                    .append(row.findViewById(R.id.selected).isSelected() ? " *" : "").append(" | ");
        }
        return b.toString();
    }

    /** The footer row "+ 添加银行卡" (its text's parent takes the click). */
    private static View footer(View v) {
        // Searches depth-first from the given view. Returns the parent of the first matching text,
        // or null when no such text is in the tree.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals("+ 添加银行卡")) return (View) v.getParent();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = footer(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    private static void addThroughTheForm(ManagerCardActivity m, String typed) {
        click(footer(m.findViewById(android.R.id.list)));
        AddCardActivity add = start(AddCardActivity.class);
        // The form fills in the holder's name from the real name set earlier.
        assertEquals("姓名: 李四", text(add, R.id.name));
        EditText card = add.findViewById(R.id.card);
        card.requestFocus();
        shadowOf(add).setCurrentFocus(card);
        // The typed number may contain spaces.
        card.setText(typed);
        click(add.findViewById(R.id.btn_done));
        Host.settle();
        // The form closes on success.
        assertTrue(add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsAreAddedInMyNameSetDefaultAndDeleted() throws Exception {
        String mobile = "13912000302";
        MainActivity main = Host.startMain(mobile);
        realName(mobile, "李四");
        WithdrawActivity w = (WithdrawActivity) Host.openFromMine(main, R.id.btn_withdraw);
        click(w.findViewById(R.id.btn_manager));
        ManagerCardActivity m = start(ManagerCardActivity.class);
        // With no cards the list holds only the footer, so nothing is joined.
        assertEquals("", cardsShown(m));

        // A number too short is refused on the form, without a request.
        click(footer(m.findViewById(android.R.id.list)));
        AddCardActivity add = start(AddCardActivity.class);
        EditText card = add.findViewById(R.id.card);
        card.requestFocus();
        shadowOf(add).setCurrentFocus(card);
        card.setText("622202000000001");
        // The field groups the 15 digits 4-4-4-3 as they are typed.
        assertEquals("6222 0200 0000 001", card.getText().toString());
        click(add.findViewById(R.id.btn_done));
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The refused form stays open, so it is closed by hand to leave ManagerCardActivity in
        // front for the next add.
        add.finish();

        addThroughTheForm(m, "6222020000000000012");
        addThroughTheForm(m, "6217 0000 0000 0000 028");
        // The first card added becomes the default (marked *); the second does not.
        assertEquals("中国工商银行 **** **** **** 0012 * | 中国建设银行 **** **** **** 0028 | ", cardsShown(m));

        // Tapping selected on the second row makes that card the default and moves the star away
        // from the first.
        click(cardRow(m, 1).findViewById(R.id.selected));
        Host.settle();
        assertEquals("已设为默认银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals("中国工商银行 **** **** **** 0012 | 中国建设银行 **** **** **** 0028 * | ", cardsShown(m));
        assertTrue(Host.readable(cardRow(m, 1).findViewById(R.id.selected)));

        click(cardRow(m, 1).findViewById(R.id.btn_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("删除默认银行卡后，系统将自动设置新的默认卡，确定删除吗？"));
        // button1 is the confirm dialog's positive button.
        click(confirm.findViewById(android.R.id.button1));
        Host.settle();
        // Deleting the default card makes the remaining card the default, and the result dialog
        // names it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("删除成功，新的默认银行卡为尾号0012的中国工商银行"));
        assertEquals("中国工商银行 **** **** **** 0012 * | ", cardsShown(m));

        // The withdraw screen is closed and opened again so it loads the new default card.
        w.finish();
        w = (WithdrawActivity) Host.openFromMine(main, R.id.btn_withdraw);
        assertEquals("到账银行卡: 中国工商银行(尾号0012)", text(w, R.id.card));
    }
}
