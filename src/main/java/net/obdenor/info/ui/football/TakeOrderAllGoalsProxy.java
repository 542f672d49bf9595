/*
 * Binds one football match item into a take-order row that has a grid of odds buttons, one for
 * each cell of the item's first play list. convert fills the home and visiting labels, putting a
 * non-empty rank in brackets before the short name. It then fills a line with the league, the
 * changci value and the betting end time, and labels each button with a cell's name and odds. Each
 * button carries the match item and its cell as view tags, so its click handler can toggle that
 * cell, keep the item's selectCell list in step and report to the adapter's item change listener.
 * The bottom bold button's enabled state, selection and color come from whether any cell is
 * selected, the item's isBlod flag and the adapter's selected index.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;

/**
 * 进球投注代理类
 */
public class TakeOrderAllGoalsProxy extends TakeOrderItemViewProxy<MultiItemEntity, BaseViewHolder> {


    /**
     * Kept as the concrete adapter type because this class needs addItemType,
     * getItemChangeListener and getSelectedIndex.
     */
    private FootballTakeOrderAdapter takeOrderAdapter;

    public TakeOrderAllGoalsProxy(FootballTakeOrderAdapter takeOrderAdapter) {
        super(takeOrderAdapter);
        this.takeOrderAdapter = takeOrderAdapter;
    }

    @Override
    public void registerItemType() {
        // Maps the item type number to this proxy's all-goals layout in the adapter.
        takeOrderAdapter.addItemType(572662306, R.layout.item_take_order_all_goals_proxy);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // All binding runs inside one try block. A failed cast, an empty play list, an unparsable
        // end time or a wrong view lookup stops binding at that point and only prints the stack
        // trace, so views after it keep whatever they showed before.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            PlayFootballItem football = (PlayFootballItem) item;
            // Only the first play list is read; an empty list throws here and no view in the row
            // is bound.
            MatchPlaysList matchPlays = (MatchPlaysList) football.getMatchPlays().get(0);
            //主队
            helper.setVisible(R.id.action, TextUtils.equals(matchPlays.getSingle(), "1"));
            // Rank "3" with short name "ABC" gives "[3]ABC". An empty or null rank gives just the
            // short name.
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
            //联赛，场次，截止时间
            stringBuilder.setLength(0);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The end time is a count of seconds held as text and is multiplied by 1000 for Date,
            // so "90" becomes 90000 ms. It is shown as hour:minute in the device's default time
            // zone. Null or non-numeric text throws NumberFormatException.
            String betEndTime = format.format(new Date(Long.parseLong(football.getBetEndTime()) * 1000L));
            stringBuilder.append(football.getLeagueAddr()).append(" ").append(football.getChangci()).append(" ")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(betEndTime);
            helper.setText(com.sobot.chat.R.id.text, stringBuilder);
            //按钮
            stringBuilder.setLength(0);
            // containerSelect becomes true when any cell that found a button is selected.
            List<ElementCellModel> cellModels = matchPlays.getMatchCells();
            boolean containerSelect = false;
            for (int i = 0; i < cellModels.size(); i++) {
                // The builder is cleared at the start of each pass so that each label holds only
                // its own cell.
                stringBuilder.setLength(0);
                ElementCellModel cellModel = cellModels.get(i);
                // Copies the play list's play type onto each cell. The half-and-all proxy later
                // checks a selected cell's play type against "1".
                cellModel.setPlayType(matchPlays.getPlayType());
                stringBuilder.append(cellModel.getCellName()).append(" ").append(cellModel.getCellOdds());
                SpannableString spannableString = new SpannableString(stringBuilder);
                // The span covers exactly the trailing odds text. Name "2" with odds "3.50" gives
                // "2 3.50", length 6, so the span runs from 2 to 6. The odds are white when the
                // cell is selected and third_text otherwise. Null odds throw at length().
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                        CommonApp.getInstance(), cellModel.isSelected() ? R.color.white : R.color.third_text)), stringBuilder.length() -
                        cellModel.getCellOdds().length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Shrinks the same odds range to 80% of the normal text size, so the name stays at
                // full size.
                spannableString.setSpan(new RelativeSizeSpan(0.8f), stringBuilder.length() -
                        cellModel.getCellOdds().length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Button ids are found by name, so cell i goes to the view named "button" + i.
                // When the lookup returns -1, the cell gets no label and no listener, and its
                // selection does not count toward containerSelect.
                int resourceID = AppHelper.getResourceId("button" + i);
                if (resourceID != -1) {
                    helper.setText(resourceID, spannableString);
                    // The item and cell are stored on the view instead of captured, so the click
                    // handler reads whatever this view was last bound to, even after the holder is
                    // reused.
                    helper.setTag(resourceID, R.id.item_model, football);
                    helper.setTag(resourceID, R.id.item_cell, cellModel);
                    helper.getView(resourceID).setSelected(cellModel.isSelected());
                    if (cellModel.isSelected()) {
                        containerSelect = true;
                    }
                    // A new listener replaces the old one on every bind.
                    helper.setOnClickListener(resourceID, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ElementCellModel cellModel = (ElementCellModel) view.getTag(R.id.item_cell);
                            PlayFootballItem item = (PlayFootballItem) view.getTag(R.id.item_model);
                            // The cell is toggled only when a listener exists and its
                            // shouldChangeItem approves this item; otherwise the click does
                            // nothing.
                            if (takeOrderAdapter.getItemChangeListener() != null && takeOrderAdapter.getItemChangeListener().shouldChangeItem(item)) {
                                cellModel.setSelected(!cellModel.isSelected());
                                // selectCell is created on the first toggle, so it can be null
                                // before any click.
                                if (item.getSelectCell() == null) {
                                    item.setSelectCell(new ArrayList<ElementCellModel>());
                                }
                                if (cellModel.isSelected()) {
                                    item.getSelectCell().add(cellModel);
                                } else {
                                    // remove(Object) finds the cell by equals and drops only its
                                    // first match.
                                    item.getSelectCell().remove(cellModel);
                                }
                                // The handler changes only the model and reports the change; the
                                // row's look is updated only by a later convert.
                                takeOrderAdapter.getItemChangeListener().onItemChanged(item);
                            }
                        }
                    });
                }
            }


            //底部
            helper.setGone(R.id.btn_delete, true);
            // Delete and bold clicks go through the adapter's child-click handling, not a local
            // listener.
            helper.addOnClickListener(R.id.btn_delete);
            helper.setGone(R.id.btn_bold, true);
            helper.addOnClickListener(R.id.btn_bold);
            // Resets the bold color first, so the branches below only have to override it.
            helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            // No selected cell makes bold disabled and light gray. With a selection and isBlod
            // set, bold is enabled, selected and orange. With a selection, no isBlod and a
            // selected index above 0, bold is enabled in primary_text. With a selection, no isBlod
            // and a selected index of 0 or less, bold is disabled and light gray.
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
            // Sets the row's top margin on every bind. The cast drops any fraction, so a dimension
            // of 8.5 px gives 8. The row's layout params must be RecyclerView.LayoutParams, or the
            // cast throws and is caught below.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.topMargin = (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
