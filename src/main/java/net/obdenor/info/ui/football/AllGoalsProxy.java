/*
 * Binds one football match row for the shared FootballAdapter. It shows match details and both
 * teams with optional ranks, plus one button for each cell of the first play, and each button
 * carries its cell and match as view tags. A tap asks the adapter's change listener whether the
 * match may change. If it may, the tap toggles the cell, keeps the match's list of selected cells
 * in step and reports the match. On any error during binding, the row's text, tags and button
 * listeners are cleared.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class AllGoalsProxy extends ItemViewProxy<MultiItemEntity, BaseViewHolder> {
    private FootballAdapter adapter;

    public AllGoalsProxy(FootballAdapter parent) {
        super(parent);
        this.adapter = parent;
    }

    @Override
    public void registerItemTypes() {
        adapter.addItemType(286331153, R.layout.header_football);
        adapter.addItemType(572662306, R.layout.item_all_goals);
    }

    @Override
    public void bindData(BaseViewHolder helper, MultiItemEntity item) {
        try {
            PlayFootballItem footballItem = (PlayFootballItem) item;
            // Only the first play is shown. An empty play list throws, and the catch below then
            // clears the row.
            MatchPlaysList matchPlays = (MatchPlaysList) footballItem.getMatchPlays().get(0);
            // The end time is in seconds and becomes milliseconds for Date, so "1800" gives
            // 1,800,000 ms. It is shown as hour:minute in the device's time zone. A value that is
            // not a number ends in the catch.
            String endTime = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(footballItem.getBetEndTime()) * 1000));
            StringBuilder builder = new StringBuilder();
            builder.append(footballItem.getLeagueAddr()).append("\n").append(footballItem.getChangci()).append("\n")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(endTime);
            helper.setText(com.sobot.chat.R.id.text, builder);
            helper.addOnClickListener(R.id.content);
            builder.setLength(0);
            // A rank is added in brackets only when it is present, so rank "3" with abbreviation
            // "ABC" gives "[3]ABC".
            if (!TextUtils.isEmpty(footballItem.getHomeTeamRank())) {
                builder.append("[").append(footballItem.getHomeTeamRank()).append("]");
            }
            builder.append(footballItem.getHomeTeamAbbr());
            helper.setText(R.id.host, builder);
            builder.setLength(0);
            if (!TextUtils.isEmpty(footballItem.getVisitingTeamRank())) {
                builder.append("[").append(footballItem.getVisitingTeamRank()).append("]");
            }
            builder.append(footballItem.getVisitingTeamAbbr());
            helper.setText(R.id.guest, builder);
            List<ElementCellModel> matchCells = matchPlays.getMatchCells();
            for (int i = 0; i < matchCells.size(); i++) {
                builder.setLength(0);
                ElementCellModel model = matchCells.get(i);
                // Each cell is given the play's type before it is bound, and that type stays on
                // the cell objects that are later added to the selection.
                model.setPlayType(matchPlays.getPlayType());
                builder.append(model.getCellName()).append("\n").append(model.getCellOdds());
                SpannableString spanString = new SpannableString(builder);
                // Only the odds, which are the last characters, get the color: white when the cell
                // is selected, otherwise third_text. For example, "H" with "1.50" makes "H\n1.50",
                // of length 6, and the span covers 2 to 6.
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                        model.isSelected() ? R.color.white : R.color.third_text)), builder.length() - model.getCellOdds().length(), builder.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Buttons are looked up by the names button0, button1 and so on. An id of -1 means
                // no such resource exists, so that cell gets no button.
                int viewId = AppHelper.getResourceId("button" + i);
                if (viewId != -1) {
                    helper.setText(viewId, spanString);
                    helper.setTag(viewId, model);
                    helper.setTag(viewId, R.id.item_model, footballItem);
                    helper.setTag(viewId, R.id.item_cell, model);
                    helper.getView(viewId).setSelected(model.isSelected());
                    // The listener reads the cell and the match from the view's tags, so a tap
                    // acts on whatever the button is bound to at that moment.
                    helper.setOnClickListener(viewId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ElementCellModel itemModel = (ElementCellModel) v.getTag(R.id.item_cell);
                            PlayFootballItem footballItem = (PlayFootballItem) v.getTag(R.id.item_model);
                            // If there is no listener, or the listener refuses, the tap changes
                            // nothing.
                            if (adapter.getChangeListener() != null) {
                                if (adapter.getChangeListener().shouldChangeItem(footballItem)) {
                                    itemModel.setSelected(!itemModel.isSelected());
                                    // The list of selected cells is created on the first
                                    // selection. A selected cell is then added to it, and a
                                    // deselected one is removed, before the listener is told.
                                    if (footballItem.getSelectCell() == null) {
                                        footballItem.setSelectCell(new ArrayList<ElementCellModel>());
                                    }
                                    if (itemModel.isSelected()) {
                                        footballItem.getSelectCell().add(itemModel);
                                    } else {
                                        footballItem.getSelectCell().remove(itemModel);
                                    }
                                    adapter.getChangeListener().onItemChanged(footballItem);
                                }
                            }
                        }
                    });
                }
            }
            // The action view is shown only when the play's single flag is "1".
            helper.setVisible(R.id.action, TextUtils.equals(matchPlays.getSingle(), "1"));

            helper.addOnClickListener(R.id.btn_float);
            // The float button is gone when the match's shut-down flag is "1".
            helper.setGone(R.id.btn_float, TextUtils.equals("1", footballItem.isShutDown()));
            // The line is hidden when the next item has the same type, so it shows only where the
            // type changes. The last row always shows it.
            if (helper.getAdapterPosition() + 1 <= adapter.getData().size() - 1) {
                MultiItemEntity nextItem = (MultiItemEntity) adapter.getData().get(helper.getAdapterPosition() + 1);
                helper.setGone(com.sobot.chat.R.id.line, nextItem.getItemType() == item.getItemType());
            } else {
                helper.setGone(com.sobot.chat.R.id.line, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The row is cleared so that no text, tag or tap from an earlier match stays on it.
            helper.setText(com.sobot.chat.R.id.text, "");
            helper.setText(R.id.host, "");
            helper.setText(R.id.guest, "");
            // Steps through button0, button1 and so on until a name has no id or the row has no
            // such view. Each button loses its text, tags and selection, and its listener is
            // removed so that a tap does nothing.
            for (int i = 0; AppHelper.getResourceId("button" + i) != -1
                    && helper.getView(AppHelper.getResourceId("button" + i)) != null; i++) {
                int viewId = AppHelper.getResourceId("button" + i);
                helper.setText(viewId, "");
                helper.setTag(viewId, null);
                helper.setTag(viewId, R.id.item_model, null);
                helper.setTag(viewId, R.id.item_cell, null);
                helper.getView(viewId).setSelected(false);
                helper.setOnClickListener(viewId, (View.OnClickListener) null);
            }
        }
    }
}
