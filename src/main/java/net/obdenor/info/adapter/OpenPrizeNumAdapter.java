/*
 * Binds a list of draw results from DltPrizeEntity in two styles that share one data class. Type
 * 303108368 uses red_circle and blue_circle backgrounds, and type 303108369 uses red_ball and
 * blue_ball. dispatchItem switches on the holder's view type and drops any exception silently, so
 * a bad item leaves its row partly bound with no log. Both binders set the period and date, then
 * fill seven number slots: five red, then two blue.
 */
package net.obdenor.info.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.DltPrizeEntity;

public class OpenPrizeNumAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Both types hold a DltPrizeEntity. The type alone decides which layout and background set is
     * used.
     */
    public OpenPrizeNumAdapter(List data) {
        super(data);
        addItemType(303108368, R.layout.prize_num_norlam_item_layout);
        addItemType(303108369, R.layout.prize_num_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // 数据分发
        dispatchItem(helper, (MultiItemEntity) item);
    }

    /**
     * 按条目类型分发数据
     */
    protected void dispatchItem(final BaseViewHolder helper, final MultiItemEntity item) {
        try {
            // Any exception, including one from a short number list, is swallowed by the empty
            // catch below.
            switch (helper.getItemViewType()) {
                case 303108368:
                    bindDltPrizeCircle(helper, item);
                    break;
                case 303108369:
                    bindDltPrize(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 大乐透开奖号码
     */
    private void bindDltPrize(BaseViewHolder helper, final MultiItemEntity item) {
        // Expects a ball group of at least seven children, each a LinearLayout whose first child
        // is a TextView, plus at least five red and two blue numbers. Shorter data throws, and the
        // row stays partly filled.
        DltPrizeEntity entity = (DltPrizeEntity) item;
        helper.setText(R.id.prize_period, entity.getPeriod());
        helper.setText(R.id.prize_date, entity.getPrizeDate());
        LinearLayout linearLayout = helper.getView(R.id.ball_group);
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
            TextView textView = (TextView) linearLayout1.getChildAt(0);
            textView.setText(entity.getRedPrizeNumList().get(i));
            textView.setBackgroundResource(R.drawable.red_ball);
        }
        // i - 5 maps children 5 and 6 to blue numbers 0 and 1.
        for (int i = 5; i < 7; i++) {
            LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(i);
            TextView blueTextView = (TextView) linearLayout2.getChildAt(0);
            blueTextView.setText(entity.getBluePrizeNumList().get(i - 5));
            blueTextView.setBackgroundResource(R.drawable.blue_ball);
        }
    }

    /**
     * 大乐透开奖号码，圆圈样式
     */
    private void bindDltPrizeCircle(BaseViewHolder helper, final MultiItemEntity item) {
        // Follows the same slot walk as bindDltPrize, only with circle backgrounds, so a change to
        // the slot layout must be made in both methods.
        DltPrizeEntity entity = (DltPrizeEntity) item;
        helper.setText(R.id.prize_period, entity.getPeriod());
        helper.setText(R.id.prize_date, entity.getPrizeDate());
        LinearLayout linearLayout = helper.getView(R.id.ball_group);
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
            TextView textView = (TextView) linearLayout1.getChildAt(0);
            textView.setText(entity.getRedPrizeNumList().get(i));
            textView.setBackgroundResource(R.drawable.red_circle);
        }
        for (int i = 5; i < 7; i++) {
            LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(i);
            TextView blueTextView = (TextView) linearLayout2.getChildAt(0);
            blueTextView.setText(entity.getBluePrizeNumList().get(i - 5));
            blueTextView.setBackgroundResource(R.drawable.blue_circle);
        }
    }
}
