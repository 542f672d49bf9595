/*
 * Shows the tickets of a lottery scheme, one layout per row, with a print-status label and the
 * ticket's numbers. bindTicket first maps the numeric status to one of four string resources. For
 * status 0 it shows a dash and an empty ball list. For any other status it builds BallOrderEntity
 * lists by play type in the same group order as the order screen, but with fixed red and blue type
 * codes. The whole bind runs inside a try with an empty catch, so a failure part way through
 * leaves the row with whatever was already set.
 */
package net.obdenor.info.Lottery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.model.LotteryCathecticCellEntity;
import net.obdenor.info.Lottery.model.LottoTicketSchemeDetail;
import net.obdenor.info.Lottery.view.BallOrderEntity;
import net.obdenor.info.Lottery.view.BallOrderView;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;

/**
 * Description: 出票状态及号码
 */
public class LotteryPriceTicketAdapter extends BaseQuickAdapter {

    public LotteryPriceTicketAdapter(int layoutResId) {
        // The row layout is supplied by the caller rather than registered here, and every row uses
        // it.
        super(layoutResId);
    }

    /**
     * 绑定出票item
     *
     * @param viewHolder
     * @param item
     */
    protected void bindTicket(BaseViewHolder viewHolder, LottoTicketSchemeDetail item) {

        try {
            LottoTicketSchemeDetail entity = item;
            BallOrderView ballLayout = (BallOrderView) viewHolder.getView(R.id.lottery_order_item_ball);
            TextView status = (TextView) viewHolder.getView(R.id.lottery_order_right_tv);
            // The status label and divider are made visible on every bind.
            status.setVisibility(View.VISIBLE);
            viewHolder.setVisible(R.id.lottery_order_t_divider, true);

            // The wait-to-print text is the default. Only status 1, 2 or 3 replaces it, and the
            // status is compared as a string, so 2 becomes "2" and shows the print-failed text.
            // Status 0 or any other value keeps the default.
            String statusStr = CommonApp.getInstance().getString(R.string.C_WAIT_PRINT_TICKET);
            if (TextUtils.equals(entity.getStatus() + "", "1")) {
                statusStr = CommonApp.getInstance().getString(R.string.C_HAS_PRINT_TICKET);
            } else if (TextUtils.equals(entity.getStatus() + "", "2")) {
                statusStr = CommonApp.getInstance().getString(R.string.C_PRINT_TICKET_FAIL);
            } else if (TextUtils.equals(entity.getStatus() + "", "3")) {
                statusStr = CommonApp.getInstance().getString(R.string.C_PRINT_TICKET_ING);
            }
            status.setText(statusStr);
            String prefix = "";
            List<BallOrderEntity> balls = new ArrayList<>();

            // A status 0 ticket shows a dash and an empty ball list and returns early, so its play
            // type and numbers are never read.
            if (entity.getStatus() == 0) {
                viewHolder.setText(R.id.lottery_order_item_ball_tv, "       -");
                ballLayout.setData(balls, 0);
                return;
            }
            switch (entity.getPlayType()) {
                //单式
                case 0:
                    for (int i = 0; i < entity.getRedCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedCathectics().get(i);
                        single.setText(cell.getCathectic());
                        // Red numbers always use type 1 and blue numbers type 3 here; isGuess is
                        // not consulted.
                        single.setType(1);
                        if (i == entity.getRedCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }
                        balls.add(single);
                    }
                    for (int i = 0; i < entity.getBlueCathectics().size(); i++) {
                        BallOrderEntity blue = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueCathectics().get(i);
                        blue.setText(cell.getCathectic());
                        blue.setType(3);
                        balls.add(blue);
                    }
                    prefix = "单式";
                    break;

                //复式
                case 1:
                    for (int i = 0; i < entity.getRedCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedCathectics().get(i);
                        single.setText(cell.getCathectic());
                        single.setType(1);
                        if (i == entity.getRedCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }
                        balls.add(single);
                    }
                    for (int i = 0; i < entity.getBlueCathectics().size(); i++) {
                        BallOrderEntity blue = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueCathectics().get(i);
                        blue.setText(cell.getCathectic());
                        blue.setType(3);
                        balls.add(blue);
                    }
                    prefix = "复式";
                    break;

                //胆拖
                case 2:
                    // The dan/tuo layout matches the order adapter: four groups, each ending with
                    // divider 1 on its last number, and a "——" entry of type 5 after each of the
                    // first three.
                    for (int i = 0; i < entity.getRedDanCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedDanCathectics().get(i);
                        single.setText(cell.getCathectic());
                        single.setType(1);
                        if (i == entity.getRedDanCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }
                        balls.add(single);
                    }
                    BallOrderEntity lineFirst = new BallOrderEntity();
                    lineFirst.setText("——");
                    lineFirst.setType(5);
                    balls.add(lineFirst);

                    for (int i = 0; i < entity.getRedTuoCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedTuoCathectics().get(i);
                        single.setText(cell.getCathectic());
                        single.setType(1);
                        if (i == entity.getRedTuoCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }
                        balls.add(single);
                    }
                    BallOrderEntity lineSecond = new BallOrderEntity();
                    lineSecond.setText("——");
                    lineSecond.setType(5);
                    balls.add(lineSecond);

                    for (int i = 0; i < entity.getBlueDanCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueDanCathectics().get(i);
                        single.setText(cell.getCathectic());
                        single.setType(3);
                        if (i == entity.getBlueDanCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }

                        balls.add(single);
                    }

                    BallOrderEntity lineTherd = new BallOrderEntity();
                    lineTherd.setText("——");
                    lineTherd.setType(5);
                    balls.add(lineTherd);

                    // The blue tuo group is the last one and gets no separator after it.
                    for (int i = 0; i < entity.getBlueTuoCathectics().size(); i++) {
                        BallOrderEntity single = new BallOrderEntity();
                        LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueTuoCathectics().get(i);
                        single.setText(cell.getCathectic());
                        single.setType(3);
                        if (i == entity.getBlueTuoCathectics().size() - 1) {
                            single.setDivider(1);
                        } else {
                            single.setDivider(0);
                        }
                        balls.add(single);
                    }
                    prefix = "胆拖";
                    break;
            }
            // An unknown play type reaches this call with an empty list.
            ballLayout.setData(balls, 8);
            // The amount is appended as returned, with no ".00" added. For example, single play
            // with 1 bet, multiple 5 and amount 10 gives "单式  1注  5倍  10".
            String desc = prefix + "  " + entity.getBetNum() + "注  " + entity.getCathectic() + "倍  " + entity.getAmount();
            // Only an isAppend value of exactly 1 adds the appended label.
            if (entity.getIsAppend() == 1) {
                desc += "  已追加";
            }
            viewHolder.setText(R.id.lottery_order_item_ball_tv, desc);
        } catch (Exception e) {
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // This cast sits outside bindTicket's try, so an item of another class throws here.
        bindTicket(helper, (LottoTicketSchemeDetail) item);
    }
}
