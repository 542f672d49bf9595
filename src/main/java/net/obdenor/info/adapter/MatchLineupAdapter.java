/*
 * Binds a two-type lineup list: one type holds a pitch drawing sized from the screen width, the
 * other holds a row of substitute or injured players for the home and visiting sides. convert
 * casts each item to MultiItemEntity, and dispatchItem routes it by the item's own type to
 * bindLineupGroup or bindLineupPerson, printing and swallowing any exception. Each binder then
 * casts the item further, to MatchLineupModel or MatchLineUpAlertNateModel, so an item's type
 * value and its class must agree.
 */
package net.obdenor.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.MatchLineUpAlertNateModel;
import net.obdenor.info.model.MatchLineupModel;
import net.obdenor.info.ui.view.MatchLineDrawView;

public class MatchLineupAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Registers the two item-type values against their layouts. dispatchItem switches on the same
     * two values, so a new type must be added in both places.
     */
    public MatchLineupAdapter(List data) {
        super(data);
        addItemType(1717986918, R.layout.match_lineup_layout);
        addItemType(1717986919, R.layout.match_lineup_bottom_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // 数据分发
        dispatchItem(helper, (MultiItemEntity) item);
    }

    protected void dispatchItem(final BaseViewHolder helper, final MultiItemEntity item) {
        // 数据分发
        try {
            // Switches on the item's own type, not the holder's view type. A value not listed
            // falls to default and binds nothing.
            switch (item.getItemType()) {
                case 1717986918:
                    //绑定头部球员布局
                    bindLineupGroup(helper, item);
                    break;
                case 1717986919:
                    //绑定替补球员布局
                    bindLineupPerson(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // A failed cast or a missing view ends the bind here, so the row can be left partly
            // filled.
            ex.printStackTrace();
        }
    }

    /**
     * 绑定阵型图
     *
     * @param helper
     * @param item
     */
    private void bindLineupGroup(BaseViewHolder helper, MultiItemEntity item) {
        LinearLayout linearLayout = helper.getView(R.id.match_lineup_group);
        int screenWidth = CommonApp.screenWidth;
        // The height keeps a 1364:750 ratio to the width using integer math, multiplying before
        // dividing. A 1080 px width gives 1080*1364/750 = 1964, truncated from 1964.16.
        int screenHeight = 1364 * screenWidth / 750;
        // The cast expects the group view to be the row root inside the RecyclerView. The drawing
        // view then gets the same width and height just set here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        linearLayout.setLayoutParams(params);
        MatchLineDrawView drawView = helper.getView(R.id.match_lineup_in_view);
        drawView.setLineup((MatchLineupModel) item, screenWidth, screenHeight);
    }

    /**
     * 绑定替补、伤停球员
     *
     * @param helper
     * @param item
     */
    private void bindLineupPerson(BaseViewHolder helper, MultiItemEntity item) {
        MatchLineUpAlertNateModel alertNateModel = (MatchLineUpAlertNateModel) item;
        //没有数据则 隐藏球员布局 显示无数据显示
        if (alertNateModel.isNoData()) {
            // In each branch the person block and the empty-text view get opposite flags.
            helper.setGone(R.id.bottom_person_layout, false);
            helper.setGone(R.id.lineup_text_empty, true);
        } else {
            helper.setGone(R.id.bottom_person_layout, true);
            helper.setGone(R.id.lineup_text_empty, false);
            RelativeLayout leftLayout = helper.getView(R.id.line_person_left);
            //主队球员信息
            if (alertNateModel.getmHomePerson() != null) {
                leftLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.lineup_home_person_name, alertNateModel.getmHomePerson().getPersonName());
                helper.setText(R.id.bottom_home_num_tv, alertNateModel.getmHomePerson().getShirtNumber());
            } else {
                leftLayout.setVisibility(View.INVISIBLE);
            }
            //客队球员信息
            RelativeLayout rightLayout = helper.getView(R.id.line_person_right);
            if (alertNateModel.getmVisitorPerson() != null) {
                rightLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.lineup_visitor_person_name, alertNateModel.getmVisitorPerson().getPersonName());
                helper.setText(R.id.bottom_visitor_num_tv, alertNateModel.getmVisitorPerson().getShirtNumber());
            } else {
                rightLayout.setVisibility(View.INVISIBLE);
            }
        }
        //替补、伤停球员头部显示
        helper.setGone(R.id.lineup_header, alertNateModel.isFirst());
        helper.setGone(R.id.lineup_header_line, alertNateModel.isFirst());
        // The title switches between the injuries and bench strings. Together with the header
        // flags above, this runs for both data and no-data rows.
        helper.setText(com.sobot.chat.R.id.title, alertNateModel.isInjureies() ? mContext.getResources().getString(R.string.C_INJURIES) : mContext.getResources().getString(R.string.C_BENCH));
        helper.setText(R.id.lineup_home_team_name, alertNateModel.getHomeTeamAbbr());
        helper.setText(R.id.lineup_visitor_team_name, alertNateModel.getVisitingTeamAbbr());
    }
}
