/*
 * Drives the manual ball-picking screen. setViews supplies the red and blue ball views and the
 * callback, and must run first because every other method reads those views. Each time a ball is
 * offered, acceptBall runs validateSelection. That method counts the selected balls, prices them,
 * pushes a notice to the callback and remembers the chip count and money. saveBet then turns the
 * current selection and those remembered figures into one entry that replaces the whole shared
 * CommonApp.bettingList.
 */
package net.obdenor.info.Lottery.presenter;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.callback.BallCallBack;
import net.obdenor.info.Lottery.callback.LotteryMainCallBack;
import net.obdenor.info.Lottery.model.BallItem;
import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.Lottery.view.HorizontalBallView;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.util.ToastUtil;

public class LotteryEasyPresenter implements BallCallBack {
    /**
     * Price of one chip, used to turn the chip count into money.
     */
    private int unitPrice = 2;
    private HorizontalBallView redBalls;
    private HorizontalBallView blueBalls;
    private LotteryMainCallBack callBack;
    /**
     * The last figures accepted by validateSelection, which buildBetEntity copies into the entry.
     * A rejected check leaves them unchanged.
     */
    private int chips;
    private long money;

    /**
     * True only when no ball in either view is selected; it returns at the first selected ball
     * found.
     */
    public boolean hasNoSelection() {
        for (int index = 0; index < redBalls.getBallData().size(); index++) {
            BallItem item = redBalls.getBallData().get(index);
            if (item.isSelect()) {
                return false;
            }
        }
        for (int index = 0; index < blueBalls.getBallData().size(); index++) {
            BallItem item = blueBalls.getBallData().get(index);
            if (item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void setViews(HorizontalBallView redBalls, HorizontalBallView blueBalls, LotteryMainCallBack callBack) {
        this.redBalls = redBalls;
        this.blueBalls = blueBalls;
        this.callBack = callBack;
    }

    public void saveBet() {
        // The quick bet is the only line: it replaces the cart, and any line being edited. The
        // trend screen resets selectedPosition when it submits or closes.
        CommonApp.bettingList.clear();
        CommonApp.bettingList.add(buildBetEntity());
    }

    private LotteryBettingEntity buildBetEntity() {
        LotteryBettingEntity entity = new LotteryBettingEntity();
        List<String> Befores = new ArrayList<>();
        List<String> Afters = new ArrayList<>();
        for (int index = 0; index < redBalls.getBallData().size(); index++) {
            BallItem item = redBalls.getBallData().get(index);
            if (item.isSelect()) {
                Befores.add(item.getNum() < 10 ? "0" + item.getNum() : "" + item.getNum());
            }
        }
        for (int index = 0; index < blueBalls.getBallData().size(); index++) {
            BallItem item = blueBalls.getBallData().get(index);
            if (item.isSelect()) {
                Afters.add(item.getNum() < 10 ? "0" + item.getNum() : "" + item.getNum());
            }
        }
        entity.setmBefores(Befores);
        entity.setmAfters(Afters);
        // Exactly five reds and two blues make a single bet (status 0). Any other count is stored
        // as status 1, which buildBetInfos encodes in the same layout.
        if (Befores.size() == 5 && Afters.size() == 2) {
            entity.setStatus(0);
        } else {
            entity.setStatus(1);
        }
        entity.setChips(chips);
        entity.setMoney(money);
        return entity;
    }

    @Override
    public boolean acceptBall(int redCountLimit, BallItem item) {
        return validateSelection(redCountLimit, item);
    }

    public boolean validateSelection(int redCountLimit, BallItem item) {
        int r = 0;    //选中的红色球 的数量
        int b = 0;    //选中的蓝色球 的数量
        int redS = 0;
        int blueS = 0;
        for (int index = 0; index < redBalls.getBallData().size(); index++) {
            BallItem ball = redBalls.getBallData().get(index);
            if (ball.isSelect()) {
                r++;
            }
        }
        for (int index = 0; index < blueBalls.getBallData().size(); index++) {
            BallItem ball = blueBalls.getBallData().get(index);
            if (ball.isSelect()) {
                b++;
            }
        }
        // More than 18 selected reds is rejected before any price is computed.
        if (r > 18) {
            ToastUtil.showMessage("最多只能选择18个红球");
            return false;
        } else {
            // only the 5 red / 2 blue combination count is used
            switch (0) {
                case 0:
                    // C(r,5): for r below 5 one factor is zero, so redS is 0. For r = 18 it is
                    // 8568, and 18*17*16*15*14 still fits in an int.
                    redS = r * (r - 1) * (r - 2) * (r - 3) * (r - 4) / 120;
                    break;
                case 1:
                    redS = r * (r - 1) * (r - 2) * (r - 3) / 24;
                    break;
                case 2:
                    redS = r * (r - 1) * (r - 2) / 6;
                    break;
                case 3:
                    redS = r * (r - 1) / 2;
                    break;
                case 4:
                    redS = r;
                    break;
                default:
                    redS = 0;
                    break;
            }
            switch (0) {
                case 0:
                    // C(b,2): 0 for b of 0 or 1, and 3 for b = 3.
                    blueS = b * (b - 1) / 2;
                    break;
                case 1:
                    blueS = b;
                    break;
                default:
                    blueS = 0;
                    break;
            }
            // Example: 6 reds and 3 blues give 6 * 3 = 18 chips and 36 money. A zero on either
            // side gives 0 chips.
            long chip = redS * blueS >= 1 ? redS * blueS : 0;
            long originalMoney = chip * unitPrice;
            // At a unit price of 2 the cap allows at most 10000 chips. Example: 16 reds and 3
            // blues give 4368 * 3 = 13104 chips, which is 26208 money and is rejected.
            if (originalMoney > 20000) {
                ToastUtil.showMessage("单次投注最多2万元");
                return false;
            }
            String amount_order_sql_notice = "";
            boolean amount_order_sql_can_submit = false;
            // With 0 chips the notice asks for at least 5 red and 2 blue, and submitting stays
            // off. Otherwise it shows the chip count and the total, and submitting is allowed.
            if (chip == 0) {
                amount_order_sql_notice = "<html><body>" + "请至少选择" + "<font color='red'>" + "5" + "</font>" + "个红球" + " " + "<font color='blue'>" + "2" + "</font>" + "个蓝球" + " " + "</body></html>";
            } else {
                amount_order_sql_notice = "<html><body>" + "共<font color='red'>" + chip + "</font>注" +
                        "  合计" + "<font color='red'>" + originalMoney + ".00</font>" + "</body></html>";
                amount_order_sql_can_submit = true;
            }
            callBack.onNoticeReceived(amount_order_sql_notice, amount_order_sql_can_submit);
            // Stored only on an accepted check, so saveBet uses the figures from the last accepted
            // selection.
            chips = (int) chip;
            money = originalMoney;
            return true;
        }
    }
}
