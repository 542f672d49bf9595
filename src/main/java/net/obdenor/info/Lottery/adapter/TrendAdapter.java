/*
 * Shows a lottery trend list with two row types: draw rows and hot/cold number rows. Draw rows
 * show the term number and the first seven drawn numbers as HTML, five in red followed by two in
 * blue. Hot/cold rows show a number, three counts and a drop value, and the number is coloured red
 * when mode is 3 and blue otherwise. convert passes each item to bindItem, which picks a binder by
 * item type and prints any exception.
 */
package net.obdenor.info.Lottery.adapter;

import android.text.Html;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.Lottery.model.BallLeaveEntity;
import net.obdenor.info.Lottery.model.TrendHotColdEntity;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

/**
 * Description: 走势图
 */
public class TrendAdapter extends BaseMultiItemQuickAdapter {
    public TrendAdapter(List data) {
        super(data);
        // These keys must match the case labels in bindItem, or rows of that type stay unbound.
        addItemType(1717986930, R.layout.trend_prize_layout);
        addItemType(1717986931, R.layout.trend_heat_layout);
    }

    /**
     * Mode starts at 0, which colours hot/cold numbers blue until setMode(3) is called.
     */
    private int mode;

    /**
     * 绑定中奖数字类型
     *
     * @param viewHolder
     * @param item
     */
    private void bindPrizeItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        BallLeaveEntity entity = (BallLeaveEntity) item;
        //期号
        viewHolder.setText(R.id.trend_prize_name_tv, entity.getTermNum());
        TextView num = (TextView) viewHolder.getView(R.id.trend_prize_num_tv);
        String redHtml = "";
        // Entries 0–4 are drawn in red and entries 5–6 in blue, and any further entries are
        // ignored. A list shorter than seven throws here, the exception is caught in bindItem, and
        // the numbers text is left unchanged.
        for (int i = 0; i < 5; i++) {
            redHtml += "  " + entity.getNumList().get(i);
        }
        String bluehtml = "";
        for (int i = 5; i < 7; i++) {
            bluehtml += "  " + entity.getNumList().get(i);
        }
        num.setText(Html.fromHtml("<html>" + "<body>" + "<font color='red'>" + redHtml + "</font>" + "<font color='blue'>" + bluehtml + "</font>" + "</body>" + "</html>"));

    }

    /**
     * 绑定热门冷门item
     *
     * @param viewHolder
     * @param item
     */
    private void bindHeatItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        TrendHotColdEntity entity = (TrendHotColdEntity) item;
        // Each value has "" appended so setText receives text rather than a number.
        viewHolder.setText(R.id.trend_heat_num, entity.getNum() + "");
        viewHolder.setText(R.id.trend_heat_num30, entity.getCountA() + "");
        viewHolder.setText(R.id.trend_heat_num50, entity.getCountB() + "");
        viewHolder.setText(R.id.trend_heat_num100, entity.getCountC() + "");
        viewHolder.setText(R.id.trend_heat_leave, entity.getDrop() + "");
        if (mode == 3) {
            viewHolder.setTextColor(R.id.trend_heat_num, mContext.getResources().getColor(R.color.red));
        } else {
            viewHolder.setTextColor(R.id.trend_heat_num, mContext.getResources().getColor(R.color.blue));
        }

    }

    public void setMode(int mode) {
        // No refresh is triggered, so rows that are already bound keep their old colour until they
        // bind again.
        this.mode = mode;
    }

    /**
     * 绑定item
     *
     * @param viewHolder
     * @param item
     */
    protected void bindItem(BaseViewHolder viewHolder, MultiItemEntity item) {
        try {
            int itemType = item.getItemType();
            switch (itemType) {
                case 1717986930:
                    bindPrizeItem(viewHolder, item);
                    break;
                case 1717986931:
                    bindHeatItem(viewHolder, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);

    }
}
