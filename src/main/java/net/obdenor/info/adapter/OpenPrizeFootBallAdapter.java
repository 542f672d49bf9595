/*
 * Binds a football result list that mixes date headers (OpenPrizeMatchListEntity) with match rows
 * (OpenPrizeMatchEntity). dispatchItem picks the binder from the holder's view type, and each
 * binder casts the item to its own class, so an item's registered type must match its class.
 * Exceptions during binding are printed and stop that row.
 */
package net.obdenor.info.adapter;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.OpenPrizeMatchEntity;
import net.obdenor.info.model.OpenPrizeMatchListEntity;

public class OpenPrizeFootBallAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Registers the match layout and the header layout under the two type values that dispatchItem
     * switches on.
     */
    public OpenPrizeFootBallAdapter(List data) {
        super(data);
        addItemType(303108368, R.layout.open_prize_football_item_layout);
        addItemType(303108369, R.layout.open_prize_footbal_item_header_layout);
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
            // Switches on the holder's view type. An unregistered value binds nothing.
            switch (helper.getItemViewType()) {

                case 303108368:
                    bindMatch(helper, item);
                    break;
                case 303108369:
                    bindHeader(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 绑定比赛
     */
    private void bindMatch(BaseViewHolder helper, MultiItemEntity item) {
        OpenPrizeMatchEntity entity = (OpenPrizeMatchEntity) item;
        // Two spaces separate the two values. For example, id "001" with time "19:30" shows "001
        // 19:30".
        helper.setText(R.id.prize_football_time, entity.getChangciId() + "  " + entity.getMatchTime());
        helper.setText(R.id.prize_football_name, entity.getCupName());
        helper.setText(R.id.prize_football_host, entity.getHomeTeamAbbr());
        helper.setText(R.id.prize_football_visitor, entity.getVisitTeamAbbr());
        helper.setText(R.id.prize_football_crs, entity.getWhole());
        // The half-time score is shown after the fixed 半场 prefix.
        helper.setText(R.id.prize_football_half, "半场" + entity.getHalf());
        // The five result texts go to result0 through result4 in the order had, hhad, crs, ttg,
        // hafu.
        helper.setText(R.id.prize_football_result0, entity.getHad());
        helper.setText(R.id.prize_football_result1, entity.getHhad());
        helper.setText(R.id.prize_football_result2, entity.getCrs());
        helper.setText(R.id.prize_football_result3, entity.getTtg());
        helper.setText(R.id.prize_football_result4, entity.getHafu());
    }

    /**
     * 绑定头部日期与说明
     */
    private void bindHeader(BaseViewHolder helper, MultiItemEntity item) {
        OpenPrizeMatchListEntity listEntity = (OpenPrizeMatchListEntity) item;
        helper.setText(R.id.prize_date, listEntity.getDateStr());
        helper.setText(R.id.prize_des, listEntity.getPrizeMatchStr());
    }
}
