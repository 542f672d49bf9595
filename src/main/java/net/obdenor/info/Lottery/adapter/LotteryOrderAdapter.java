/*
 * Shows the rows of a placed lottery order, each turned into a flat list of BallOrderEntity for a
 * BallOrderView plus a text summary. For each play type it walks the order's number lists and adds
 * red numbers first, then blue. Each number gets a type code chosen by its colour and by whether
 * isGuess is "0", and the last number of a group gets divider 1. For play type 2 there are four
 * groups with three "——" entries of type 5 between them. convert forwards to bindItem, which calls
 * bindOrderBalls directly without a type check or exception handling.
 */
package net.obdenor.info.Lottery.adapter;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.model.LotteryCathecticCellEntity;
import net.obdenor.info.Lottery.model.LotteryOrderCathecticEntity;
import net.obdenor.info.Lottery.view.BallOrderEntity;
import net.obdenor.info.Lottery.view.BallOrderView;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class LotteryOrderAdapter extends BaseMultiItemQuickAdapter {

    public LotteryOrderAdapter(List data) {
        super(data);
        // Only one type key is registered, so every item in the list must report this type to get
        // a layout.
        addItemType(572662306, R.layout.lottery_order_item_layout);
    }

    /**
     * 绑定订单号码球
     *
     * @param viewHolder
     * @param item
     */
    private void bindOrderBalls(BaseViewHolder viewHolder, MultiItemEntity item) {
        LotteryOrderCathecticEntity entity = (LotteryOrderCathecticEntity) item;
        BallOrderView ballLayout = (BallOrderView) viewHolder.getView(R.id.lottery_order_item_ball);
        String prefix = "";
        // The view receives the entities in this order, so the order in which they are added is
        // the order they are displayed.
        List<BallOrderEntity> balls = new ArrayList<>();
        // A play type other than 0, 1 or 2 leaves the list empty and the prefix "". The view is
        // then cleared and the summary starts with two spaces.
        switch (entity.getPlayType()) {
            //单式
            case 0:
                for (int i = 0; i < entity.getRedCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedCathectics().get(i);
                    single.setText(cell.getCathectic());
                    //type
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(1);
                    } else {
                        single.setType(0);
                    }
                    //divider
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
                    // Blue numbers follow the same rule with their own codes: 3 when isGuess is
                    // "0", otherwise 2.
                    if (cell.getIsGuess().equals("0")) {
                        blue.setType(3);
                    } else {
                        blue.setType(2);
                    }
                    balls.add(blue);
                }
                prefix = "单式";
                break;

            //复式
            case 1:
                // Builds the same entities as play type 0; only the prefix differs.
                for (int i = 0; i < entity.getRedCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedCathectics().get(i);
                    single.setText(cell.getCathectic());
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(1);
                    } else {
                        single.setType(0);
                    }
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
                    if (cell.getIsGuess().equals("0")) {
                        blue.setType(3);
                    } else {
                        blue.setType(2);
                    }
                    balls.add(blue);
                }
                prefix = "复式";
                break;

            //胆拖
            case 2:
                // In this play type each of the four groups (red dan, red tuo, blue dan, blue tuo)
                // marks its own last number with divider 1.
                for (int i = 0; i < entity.getRedDanCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedDanCathectics().get(i);
                    single.setText(cell.getCathectic());
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(1);
                    } else {
                        single.setType(0);
                    }
                    if (i == entity.getRedDanCathectics().size() - 1) {
                        single.setDivider(1);
                    } else {
                        single.setDivider(0);
                    }
                    balls.add(single);
                }
                // A separator of type 5 is added after each of the first three groups even when
                // that group is empty, so an empty red dan list still puts "——" first.
                BallOrderEntity lineFirst = new BallOrderEntity();
                lineFirst.setText("——");
                lineFirst.setType(5);
                balls.add(lineFirst);

                for (int i = 0; i < entity.getRedTuoCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getRedTuoCathectics().get(i);
                    single.setText(cell.getCathectic());
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(1);
                    } else {
                        single.setType(0);
                    }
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

                // Blue dan numbers use the blue codes 3 and 2 but, unlike the blue numbers of play
                // types 0 and 1, they also get a divider.
                for (int i = 0; i < entity.getBlueDanCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueDanCathectics().get(i);
                    single.setText(cell.getCathectic());
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(3);
                    } else {
                        single.setType(2);
                    }
                    if (i == entity.getBlueDanCathectics().size() - 1) {
                        single.setDivider(1);
                    } else {
                        single.setDivider(0);
                    }

                    balls.add(single);
                }

                // No separator follows the last group (blue tuo).
                BallOrderEntity lineTherd = new BallOrderEntity();
                lineTherd.setText("——");
                lineTherd.setType(5);
                balls.add(lineTherd);

                for (int i = 0; i < entity.getBlueTuoCathectics().size(); i++) {
                    BallOrderEntity single = new BallOrderEntity();
                    LotteryCathecticCellEntity cell = (LotteryCathecticCellEntity) entity.getBlueTuoCathectics().get(i);
                    single.setText(cell.getCathectic());
                    if (cell.getIsGuess().equals("0")) {
                        single.setType(3);
                    } else {
                        single.setType(2);
                    }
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
        // The BallOrderView belongs to a reused row view, so it is cleared before the new list is
        // set.
        ballLayout.clearEntities();
        ballLayout.setData(balls, 10);
        // The summary reads prefix, bet count, multiple (taken from getCathectic) and amount, with
        // ".00" appended. For example, compound play with 6 bets, multiple 2 and amount 24 gives
        // "复式  6注  2倍  24.00".
        String desc = prefix + "  " + entity.getBetNum() + "注  " + entity.getCathectic() + "倍  " + entity.getAmount() + ".00";
        // Only an isAppend value of exactly 1 adds the appended label.
        if (entity.getIsAppend() == 1) {
            desc += "  已追加";
        }
        viewHolder.setText(R.id.lottery_order_item_ball_tv, desc);
    }


    /**
     * 绑定彩种item
     *
     * @param viewHolder
     * @param item
     */
    protected void bindItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        bindOrderBalls(viewHolder, item);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to MultiItemEntity here, and an item of another class would throw
        // before any binding happens.
        bindItem(helper, (MultiItemEntity) item);
    }
}
