/*
 * Binds one football match item into a take-order row with two odds buttons, one for the home cell
 * and one for the visiting cell of the item's first play list. convert fills the team labels and
 * the league, changci and end-time line. It then labels and tags each button with its cell and
 * attaches a click handler. The handler toggles that cell, keeps the item's selectCell list in
 * step and reports to the adapter's item change listener. The bottom bold button's state is worked
 * out from whether either cell is selected, the item's isBlod flag and the adapter's selected
 * index.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;

/**
 * 二选一投注代理类
 */
public class TakeOrderTowInOneProxy extends TakeOrderItemViewProxy<MultiItemEntity, BaseViewHolder> {


    /**
     * Kept as the concrete adapter type for addItemType, getItemChangeListener and
     * getSelectedIndex.
     */
    private FootballTakeOrderAdapter takeOrderAdapter;

    public TakeOrderTowInOneProxy(FootballTakeOrderAdapter takeOrderAdapter) {
        super(takeOrderAdapter);
        this.takeOrderAdapter = takeOrderAdapter;
    }

    @Override
    public void registerItemType() {
        // Maps the item type number to this proxy's two-button layout in the adapter.
        takeOrderAdapter.addItemType(572662306, R.layout.item_take_order_two_in_one_proxy);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Binding stops at the first exception, which is only printed.
        try {
            // The item must be a PlayFootballItem; any other type throws here and nothing is
            // bound.
            PlayFootballItem football = (PlayFootballItem) item;
            StringBuilder stringBuilder = new StringBuilder();
            helper.setGone(R.id.btn_bold, true);
            helper.setGone(R.id.btn_delete, true);
            //主队
            if (!TextUtils.isEmpty(football.getHomeTeamRank())) {
                stringBuilder.append("[").append(football.getHomeTeamRank()).append("]");
            }
            stringBuilder.append(football.getHomeTeamAbbr());
            helper.setText(R.id.host, stringBuilder);

            //客队
            stringBuilder.setLength(0);
            if (!TextUtils.isEmpty(football.getVisitingTeamRank())) {
                stringBuilder.append("[").append(football.getVisitingTeamRank()).append("]");
            }
            stringBuilder.append(football.getVisitingTeamAbbr());
            helper.setText(R.id.guest, stringBuilder);

            // The play list is read only after the team labels are set, so an empty list still
            // leaves the team names shown before it throws.
            MatchPlaysList matchPlays = (MatchPlaysList) football.getMatchPlays().get(0);
            //联赛，场次，截止时间
            stringBuilder.setLength(0);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The end time text is in seconds, so "120" becomes 120000 ms, shown as hour:minute in
            // the default time zone. Non-numeric text throws.
            String betEndTime = format.format(new Date(Long.parseLong(football.getBetEndTime()) * 1000L));
            stringBuilder.append(football.getLeagueAddr()).append(" ").append(football.getChangci()).append(" ")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(betEndTime);
            helper.setText(com.sobot.chat.R.id.text, stringBuilder);
            //主胜
            stringBuilder.setLength(0);
            ElementCellModel homeCellModel = matchPlays.getHomeCell();
            // Copies the play list's play type onto the cell, so that a selected cell carries it
            // into selectCell for the half-and-all proxy's check against "1".
            homeCellModel.setPlayType(matchPlays.getPlayType());
            // Name and odds are joined with no separator, so name "X" with odds "1.85" gives
            // "X1.85". A null home cell throws on the line above.
            stringBuilder.append(homeCellModel.getCellName()).append(homeCellModel.getCellOdds());
            helper.setText(R.id.btn_host, stringBuilder);
            helper.getView(R.id.btn_host).setSelected(homeCellModel.isSelected());
            // The item and cell are stored on the button so the handler acts on this view's latest
            // binding after the holder is reused.
            helper.setTag(R.id.btn_host, R.id.item_model, football);
            helper.setTag(R.id.btn_host, R.id.item_cell, homeCellModel);
            // The text is white when the cell is selected and primary_text otherwise.
            helper.setTextColor(R.id.btn_host, ContextCompat.getColor(CommonApp.getInstance(), homeCellModel.isSelected() ? R.color.white :
                    R.color.primary_text));
            // A fresh listener is attached on every bind.
            helper.setOnClickListener(R.id.btn_host, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElementCellModel cellModel = (ElementCellModel) view.getTag(R.id.item_cell);
                    PlayFootballItem item = (PlayFootballItem) view.getTag(R.id.item_model);
                    // The cell is toggled only if a listener exists and approves this item.
                    if (takeOrderAdapter.getItemChangeListener() != null && takeOrderAdapter.getItemChangeListener().shouldChangeItem(item)) {
                        cellModel.setSelected(!cellModel.isSelected());
                        // selectCell is created lazily on the first toggle.
                        if (item.getSelectCell() == null) {
                            item.setSelectCell(new ArrayList<ElementCellModel>());
                        }
                        if (cellModel.isSelected()) {
                            item.getSelectCell().add(cellModel);
                        } else {
                            // remove(Object) uses equals and drops the first match.
                            item.getSelectCell().remove(cellModel);
                        }
                        // Only the model changes here; the button's look changes on the next
                        // convert.
                        takeOrderAdapter.getItemChangeListener().onItemChanged(item);

                    }
                }
            });
            //客胜
            stringBuilder.setLength(0);
            ElementCellModel visitingCellModel = matchPlays.getVisitingCell();
            // Copies the play type onto the visiting cell as well, for the same check against "1"
            // in the half-and-all proxy.
            visitingCellModel.setPlayType(matchPlays.getPlayType());
            // Same joining as the home label, with no space between the name and the odds.
            stringBuilder.append(visitingCellModel.getCellName()).append(visitingCellModel.getCellOdds());
            helper.setText(R.id.btn_guest, stringBuilder);
            // The color and the selected state both read isSelected directly, so the order of
            // these calls has no effect.
            helper.setTextColor(R.id.btn_guest, ContextCompat.getColor(CommonApp.getInstance(), visitingCellModel.isSelected() ? R.color.white :
                    R.color.primary_text));
            helper.getView(R.id.btn_guest).setSelected(visitingCellModel.isSelected());
            helper.setTag(R.id.btn_guest, R.id.item_model, football);
            helper.setTag(R.id.btn_guest, R.id.item_cell, visitingCellModel);
            helper.setOnClickListener(R.id.btn_guest, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElementCellModel cellModel = (ElementCellModel) view.getTag(R.id.item_cell);
                    PlayFootballItem item = (PlayFootballItem) view.getTag(R.id.item_model);
                    // The handler mirrors the home button's handler, acting on the visiting cell
                    // from the tag.
                    if (takeOrderAdapter.getItemChangeListener() != null && takeOrderAdapter.getItemChangeListener().shouldChangeItem(item)) {
                        cellModel.setSelected(!cellModel.isSelected());
                        if (item.getSelectCell() == null) {
                            item.setSelectCell(new ArrayList<ElementCellModel>());
                        }
                        if (cellModel.isSelected()) {
                            item.getSelectCell().add(cellModel);
                        } else {
                            item.getSelectCell().remove(cellModel);
                        }
                        takeOrderAdapter.getItemChangeListener().onItemChanged(item);
                    }
                }
            });
            //底部
            helper.addOnClickListener(R.id.btn_delete);
            // Bold and delete clicks are handled by the adapter's child-click handling.
            helper.addOnClickListener(R.id.btn_bold);
            helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            // Read from the cells' state at bind time; a click changes it only when the row is
            // bound again.
            boolean containerSelect = homeCellModel.isSelected() || visitingCellModel.isSelected();
            // Neither cell selected makes bold disabled and light gray. With a selection and
            // isBlod set, bold is selected and orange. With a selection, no isBlod and a selected
            // index above 0, bold is enabled in primary_text. Otherwise bold is disabled and light
            // gray.
            if (containerSelect) {
                helper.getView(R.id.btn_bold).setEnabled(true);
                if (football.isBlod()) {
                    helper.getView(R.id.btn_bold).setSelected(true);
                    helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary));
                } else {
                    helper.getView(R.id.btn_bold).setSelected(false);
                    if (takeOrderAdapter.getSelectedIndex() > 0) {
                        helper.getView(R.id.btn_bold).setEnabled(true);
                    } else {
                        helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.light_gray));
                        helper.getView(R.id.btn_bold).setEnabled(false);
                    }
                }
            } else {
                helper.getView(R.id.btn_bold).setEnabled(false);
                helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.light_gray));
            }
            // The cast drops any fraction of the dimension. The row's layout params must be
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.topMargin = (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
