/*
 * Shows a list of lottery bets in which each row is either a bet row or a service-protocol row.
 * Bet rows render the chosen numbers as red and blue HTML text, followed by a summary of play
 * type, bet count, multiple and cost. Three adapter-wide fields (multiple, boosted,
 * protocolChecked) apply to every row, and each setter stores its value and then calls
 * notifyDataSetChanged so that all rows rebind. convert casts each item and passes it to bindItem,
 * which picks a binder by item type and prints any exception so the remaining rows still bind.
 */
package net.obdenor.info.Lottery.adapter;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.Lottery.model.LotteryBettingEntity;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class LotteryBettingAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Multiple applied to every bet row's cost and summary. It starts at 1 and changes only
     * through setMultiple.
     */
    private int multiple = 1;
    /**
     * When true, every bet row's cost is scaled by 1.5.
     */
    private boolean boosted = false;


    /**
     * Selected state shown on the protocol row's button. It starts false.
     */
    private boolean protocolChecked;


    public LotteryBettingAdapter(List data) {
        super(data);
        // These two type keys must match the case labels in bindItem. An item that reports any
        // other type is left unbound.
        addItemType(1717986928, R.layout.lottery_betting_item_layout);
        addItemType(1717986929, R.layout.view_service_protocol);
    }

    /**
     * 绑定彩种item
     *
     * @param viewHolder
     * @param item
     */
    private void bindBettingItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        LotteryBettingEntity entity = (LotteryBettingEntity) item;
        String ballsHtml;
        // Counts the numbers written since the last <br>, and is shared by every section so
        // wrapping carries across the red and blue parts. It goes from 0 to 7 and then emits <br>
        // and resets, which gives eight numbers per line: the 8th number finds the count at 7,
        // gets a <br> and resets it to 0.
        int newLineIndex = 0;
        // Status 0 and 1 draw plain red and blue lists. Any other status takes the dan/tuo branch,
        // which reads four separate lists.
        if (entity.getStatus() == 0 || entity.getStatus() == 1) {
            String redHtml = "";
            for (int i = 0; i < entity.getmBefores().size(); i++) {
                redHtml += "  " + entity.getmBefores().get(i);
                if (newLineIndex == 7) {
                    redHtml += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            String bluehtml = "";
            for (int i = 0; i < entity.getmAfters().size(); i++) {
                bluehtml += "  " + entity.getmAfters().get(i);
                if (newLineIndex == 7) {
                    bluehtml += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            ballsHtml = "<html>" + "<body>" + "<font color='red'>" + redHtml + "</font>" + "<font color='blue'>" + bluehtml + "<br>" + "</font>";
        } else {
            //红球设胆
            String redBefore = "";
            for (int i = 0; i < entity.getmBeforeDans().size(); i++) {
                redBefore += "  " + entity.getmBeforeDans().get(i);
                if (newLineIndex == 7) {
                    redBefore += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            // The dash separator is added only when this section wrote at least one number. The
            // counter step after it still reserves a slot whether or not the dash was written.
            if (!redBefore.equals("")) {
                redBefore += "  ";
                redBefore += "-";
            }
            newLineIndex += 1;
            //红球拖
            String redAfter = "";
            for (int i = 0; i < entity.getmBeforeTuos().size(); i++) {
                redAfter += "  " + entity.getmBeforeTuos().get(i);
                if (newLineIndex == 7) {
                    redAfter += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            if (!redAfter.equals("")) {
                redAfter += "  ";
                redAfter += "-";
            }
            newLineIndex += 1;
            //蓝球设胆
            String bluePerfores = "";
            for (int i = 0; i < entity.getmAfterDans().size(); i++) {
                bluePerfores += "  " + entity.getmAfterDans().get(i);
                if (newLineIndex == 7) {
                    bluePerfores += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            if (!bluePerfores.equals("")) {
                bluePerfores += "  ";
                bluePerfores += "-";
            }
            newLineIndex += 1;
            //蓝球拖
            String blueAfter = "";
            for (int i = 0; i < entity.getmAfterTuos().size(); i++) {
                blueAfter += "  " + entity.getmAfterTuos().get(i);
                if (newLineIndex == 7) {
                    blueAfter += "<br>";
                    newLineIndex = 0;
                } else {
                    newLineIndex += 1;
                }
            }
            // The blue part always ends with a line break, even when it is empty.
            blueAfter += "<br>";

            ballsHtml = "<html>" + "<body>" + "<font color='red'>" + redBefore + redAfter + "</font>" + "<font color='blue'>" + bluePerfores + blueAfter + "</font>";
        }
        // The numbers are wrapped in <big> inside the outer <small> added below, so they render
        // larger than the summary text that follows them.
        ballsHtml = "<big>" + ballsHtml + "</big>";

        // Cost is money times multiple, times 1.5 when boosted, cut to a whole number. For
        // example, money 2 and multiple 3 give 6, and 9 when boosted (1.5 × 6 = 9.0), shown as
        // "9.00".
        long cost = (long) ((boosted ? 1.5 : 1.0) * (entity.getMoney() * multiple));


        // Only statuses 0, 1 and 2 get a summary. For any other status the text holds just the
        // numbers.
        switch (entity.getStatus()) {
            case 0:
                ballsHtml = "<small>" + ballsHtml + "单式  " + entity.getChips() + "注  " + multiple + "倍  " + cost + ".00</small>";
                break;
            case 1:
                ballsHtml = "<small>" + ballsHtml + "复式  " + entity.getChips() + "注  " + multiple + "倍  " + cost + ".00</small>";
                break;
            case 2:
                ballsHtml = "<small>" + ballsHtml + "胆拖  " + entity.getChips() + "注  " + multiple + "倍  " + cost + ".00</small>";
                break;
        }
        TextView text = (TextView) viewHolder.getView(R.id.lottery_betting_item_tv);
        text.setText(Html.fromHtml(ballsHtml));
        // Both row buttons are registered for child clicks each time the row is bound.
        viewHolder.addOnClickListener(R.id.lottery_bet_ite_go);
        viewHolder.addOnClickListener(R.id.lottery_bet_ite_delete);
    }

    /**
     * 绑定协议item
     *
     * @param viewHolder
     * @param item
     */
    private void bindProtocolItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        LinearLayout selectedBtn = (LinearLayout) viewHolder.getView(R.id.btn_selected);
        viewHolder.addOnClickListener(R.id.btn_selected);
        viewHolder.addOnClickListener(R.id.btn_protocol);
        // The button is set from the adapter-wide flag on every bind, so a reused view shows the
        // current state.
        selectedBtn.setSelected(protocolChecked);
    }

    /**
     * set multiple and refresh UI
     *
     * @param multiple
     */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
        // Every bet row's cost and summary depend on multiple, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // An exception from either binder is printed and dropped, so one bad item does not stop
        // the other rows from binding.
        try {
            int itemType = item.getItemType();
            switch (itemType) {
                case 1717986928:
                    bindBettingItem(helper, item);
                    break;
                case 1717986929:
                    bindProtocolItem(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBoosted(boolean boosted) {
        // Rebinds all rows so each cost is recalculated with or without the 1.5 factor.
        this.boosted = boosted;
        notifyDataSetChanged();
    }

    public void setProtocolChecked(boolean protocolChecked) {
        this.protocolChecked = protocolChecked;
        notifyDataSetChanged();
    }
}
