/*
 * Binds one match row of the football list: the league, time and teams text, two plays with three
 * selectable odds cells each, and a button that shows how many cells are chosen. The adapter's
 * constructor calls registerItemTypes once, and bindData then runs for each match row. Each odds
 * cell view carries its match and its cell as tags. Its click handler reads them back, asks the
 * adapter's change listener whether the match may change, flips the cell's selected flag, keeps
 * the match's selected-cell list in step and then reports the change. Selection lives on the model
 * objects, so a rebound or recycled row is redrawn from them.
 */
package net.obdenor.info.ui.football;

import android.graphics.Color;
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

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;

public class BlendProxy extends ItemViewProxy<MultiItemEntity, BaseViewHolder> {

    /**
     * Typed as FootballAdapter rather than the base class so the click handlers and the divider
     * check can reach getChangeListener and getData.
     */
    private FootballAdapter adapter;

    public BlendProxy(FootballAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Both numbers must match the cases in FootballAdapter.bindItem; header rows are bound there,
     * so only match rows reach bindData.
     */
    @Override
    public void registerItemTypes() {
        // header row
        adapter.addItemType(286331153, R.layout.header_football);
        // match row
        adapter.addItemType(572662306, R.layout.item_blend_proxy);
    }

    /**
     * Everything runs inside one try, so any failure lands in the catch below and blanks the row
     * instead of escaping the bind. Examples are a non-numeric time or odds string, fewer than two
     * plays, or an item of another class.
     */
    @Override
    public void bindData(BaseViewHolder holder, MultiItemEntity item) {
        try {
            // These are colour resource ids, not colour values; they are turned into colours
            // through ContextCompat.getColor where used.
            int textColor = R.color.third_text;
            int white = R.color.white;
            PlayFootballItem play = (PlayFootballItem) item;
            // The end time is read as seconds and multiplied by 1000 for Date, which expects
            // milliseconds. For example "3600" becomes 3600000 ms, which prints as 01:00 in a UTC
            // zone. A non-numeric string throws NumberFormatException.
            String matchDate = new SimpleDateFormat("HH:mm")
                    .format(new Date(Long.parseLong(play.getBetEndTime()) * 1000));
            // One builder is reused for every text on the row, so each block clears it with
            // setLength(0) before appending.
            StringBuilder builder = new StringBuilder();
            // Three lines: league, changci, then the end-time label directly followed by the
            // formatted time.
            builder.append(play.getLeagueAddr()).append("\n")
                    .append(play.getChangci()).append("\n")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME))
                    .append(matchDate);
            holder.setText(com.sobot.chat.R.id.text, builder);
            holder.addOnClickListener(R.id.content);

            builder.setLength(0);
            // TextUtils.isEmpty is true for both null and "". A rank of "3" with abbreviation
            // "ABC" gives "[3]ABC", and a missing rank gives just "ABC".
            if (!TextUtils.isEmpty(play.getHomeTeamRank())) {
                builder.append("[")
                        .append(play.getHomeTeamRank())
                        .append("]");
            }
            builder.append(play.getHomeTeamAbbr());
            holder.setText(R.id.host, builder);

            builder.setLength(0);
            if (!TextUtils.isEmpty(play.getVisitingTeamRank())) {
                builder.append("[")
                        .append(play.getVisitingTeamRank())
                        .append("]");
            }
            builder.append(play.getVisitingTeamAbbr());
            holder.setText(R.id.guest, builder);

            builder.setLength(0);
            // The play at index 0 fills the views ending in 2 and the play at index 1 fills those
            // ending in 1.
            final MatchPlaysList model2 = (MatchPlaysList) play.getMatchPlays().get(0);
            // Only the exact string "1" counts as open, and null or any other value takes the else
            // branch. The cells panel and the not-open button always get opposite flags, here and
            // in the else branch.
            if (TextUtils.equals(model2.getShow(), "1")) {
                holder.setGone(R.id.view2, true);
                holder.setGone(R.id.btn_not_open2, false);
                ElementCellModel cellModel = model2.getHomeCell();
                // The play type is copied onto the cell so that the cell still tells which play it
                // belongs to once it sits in the match's selected-cell list beside cells from the
                // other play.
                cellModel.setPlayType(model2.getPlayType());
                // Name and odds are joined with no separator, so name "W" and odds "1.85" show as
                // "W1.85".
                builder.append(cellModel.getCellName())
                        .append(cellModel.getCellOdds());
                holder.setText(R.id.victory2, builder);
                // A selected cell gets white text and any other cell gets third_text. setSelected
                // on the next line also drives any selected-state drawable on the view.
                holder.setTextColor(R.id.victory2, ContextCompat.getColor(CommonApp.getInstance(),
                        cellModel.isSelected() ? white : textColor));
                holder.getView(R.id.victory2).setSelected(cellModel.isSelected());
                // The handler reads the match and cell from these tags instead of the local
                // variables, so a recycled view acts on whatever its latest bind stored.
                holder.setTag(R.id.victory2, R.id.item_model, play);
                holder.setTag(R.id.victory2, R.id.item_cell, cellModel);
                holder.setOnClickListener(R.id.victory2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener, or a false from shouldChangeItem, leaves the tap with
                        // no effect. Otherwise the flag is toggled, then the cell is added to or
                        // removed from the list to match the new flag, and only then is
                        // onItemChanged called, so the listener sees the updated list.
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            // The selected-cell list is created on the first selection of a match,
                            // which is why getSelectCell can be null at bind time.
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                // List.remove(Object) drops the first element equal to the cell,
                                // so a repeated deselect with the cell absent changes nothing.
                                item.getSelectCell().remove(cell);
                            }
                            // The row is not redrawn here, so the new colour and count appear only
                            // after the row is bound again.
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                builder.setLength(0);
                ElementCellModel tieCell = model2.getFlatCell();
                tieCell.setPlayType(model2.getPlayType());
                builder.append(tieCell.getCellName())
                        .append(tieCell.getCellOdds());
                holder.setText(R.id.tie2, builder);
                holder.setTextColor(R.id.tie2, ContextCompat.getColor(CommonApp.getInstance(),
                        tieCell.isSelected() ? white : textColor));
                holder.getView(R.id.tie2).setSelected(tieCell.isSelected());
                holder.setTag(R.id.tie2, R.id.item_model, play);
                holder.setTag(R.id.tie2, R.id.item_cell, tieCell);
                // Same toggle as the home cell handler above, applied to the draw cell.
                holder.setOnClickListener(R.id.tie2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                item.getSelectCell().remove(cell);
                            }
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                builder.setLength(0);
                ElementCellModel guestCell = model2.getVisitingCell();
                guestCell.setPlayType(model2.getPlayType());
                builder.append(guestCell.getCellName())
                        .append(guestCell.getCellOdds());
                holder.setText(R.id.guest2, builder);
                holder.setTextColor(R.id.guest2, ContextCompat.getColor(CommonApp.getInstance(),
                        guestCell.isSelected() ? white : textColor));
                holder.getView(R.id.guest2).setSelected(guestCell.isSelected());
                holder.setTag(R.id.guest2, R.id.item_model, play);
                holder.setTag(R.id.guest2, R.id.item_cell, guestCell);
                // Same toggle again for the visiting cell.
                holder.setOnClickListener(R.id.guest2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                item.getSelectCell().remove(cell);
                            }
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                // When single is "1", the panel gets the orange-stroked drawable and padding of
                // the divider dimension on all four sides. Otherwise it gets the white resource id
                // as background and zero padding. getDimension returns pixels as a float, and the
                // cast drops the fraction, so 1.5 becomes 1.
                boolean single = TextUtils.equals(model2.getSingle(), "1");
                holder.setBackgroundRes(R.id.view2,
                        single ? R.drawable.bg_white_orange_stroke : white);
                holder.getView(R.id.view2).setPadding(
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0);
                // The odds string must parse as a whole number or the row falls into the catch.
                // "1" gets the first colour, while "0" or "-1" gets the second. The text itself
                // shows the raw string. Only the play at index 0 has this tip.
                int odds = Integer.valueOf(model2.getFixedOdds());
                holder.setText(R.id.tip, model2.getFixedOdds());
                holder.setBackgroundColor(R.id.tip, Color.parseColor(odds > 0 ? "#F2AA4E" : "#8AC271"));
            } else {
                holder.setGone(R.id.view2, false);
                holder.setGone(R.id.btn_not_open2, true);
            }

            builder.setLength(0);
            // Same steps as above for the second play on the views ending in 1, without the odds
            // tip.
            final MatchPlaysList model1 = (MatchPlaysList) play.getMatchPlays().get(1);
            if (TextUtils.equals(model1.getShow(), "1")) {
                holder.setGone(com.sobot.chat.R.id.view1, true);
                holder.setGone(R.id.btn_not_open1, false);
                ElementCellModel cellModel = model1.getHomeCell();
                cellModel.setPlayType(model1.getPlayType());
                builder.append(cellModel.getCellName())
                        .append(cellModel.getCellOdds());
                holder.setText(R.id.victory1, builder);
                holder.setTextColor(R.id.victory1, ContextCompat.getColor(CommonApp.getInstance(),
                        cellModel.isSelected() ? white : textColor));
                holder.getView(R.id.victory1).setSelected(cellModel.isSelected());
                holder.setTag(R.id.victory1, R.id.item_model, play);
                holder.setTag(R.id.victory1, R.id.item_cell, cellModel);
                // Same toggle as the first play's handlers.
                holder.setOnClickListener(R.id.victory1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                item.getSelectCell().remove(cell);
                            }
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                builder.setLength(0);
                ElementCellModel tieCell = model1.getFlatCell();
                tieCell.setPlayType(model1.getPlayType());
                builder.append(tieCell.getCellName())
                        .append(tieCell.getCellOdds());
                holder.setText(R.id.tie1, builder);
                holder.setTextColor(R.id.tie1, ContextCompat.getColor(CommonApp.getInstance(),
                        tieCell.isSelected() ? white : textColor));
                holder.getView(R.id.tie1).setSelected(tieCell.isSelected());
                holder.setTag(R.id.tie1, R.id.item_model, play);
                holder.setTag(R.id.tie1, R.id.item_cell, tieCell);
                // Same toggle for the second play's draw cell.
                holder.setOnClickListener(R.id.tie1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                item.getSelectCell().remove(cell);
                            }
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                builder.setLength(0);
                ElementCellModel guestCell = model1.getVisitingCell();
                guestCell.setPlayType(model1.getPlayType());
                builder.append(guestCell.getCellName())
                        .append(guestCell.getCellOdds());
                holder.setText(R.id.guest1, builder);
                holder.setTextColor(R.id.guest1, ContextCompat.getColor(CommonApp.getInstance(),
                        guestCell.isSelected() ? white : textColor));
                holder.getView(R.id.guest1).setSelected(guestCell.isSelected());
                holder.setTag(R.id.guest1, R.id.item_model, play);
                holder.setTag(R.id.guest1, R.id.item_cell, guestCell);
                // Same toggle for the second play's visiting cell.
                holder.setOnClickListener(R.id.guest1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                        PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                        if (adapter.getChangeListener() != null
                                && adapter.getChangeListener().shouldChangeItem(item)) {
                            cell.setSelected(!cell.isSelected());
                            if (item.getSelectCell() == null) {
                                item.setSelectCell(new ArrayList<>());
                            }
                            if (cell.isSelected()) {
                                item.getSelectCell().add(cell);
                            } else {
                                item.getSelectCell().remove(cell);
                            }
                            adapter.getChangeListener().onItemChanged(item);
                        }
                    }
                });

                boolean single = TextUtils.equals(model1.getSingle(), "1");
                holder.setBackgroundRes(com.sobot.chat.R.id.view1,
                        single ? R.drawable.bg_white_orange_stroke : white);
                holder.getView(com.sobot.chat.R.id.view1).setPadding(
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0,
                        single ? (int) CommonApp.getInstance().getResources().getDimension(R.dimen.divider) : 0);
            } else {
                holder.setGone(com.sobot.chat.R.id.view1, false);
                holder.setGone(R.id.btn_not_open1, true);
            }

            // The action view depends only on the single flags of the two plays, whether or not
            // either play is open.
            boolean canAction = TextUtils.equals(model1.getSingle(), "1")
                    || TextUtils.equals(model2.getSingle(), "1");
            holder.setVisible(R.id.action, canAction);
            if (play.getSelectCell() == null || play.getSelectCell().isEmpty()) {
                holder.setText(R.id.btn_more, R.string.C_FOOTBALL_MORE_PLAY);
            } else {
                // The span assumes the formatted text ends with the count followed by exactly one
                // character. If the text is "Chosen(3)" (length 9) and num is "3", it colours
                // indexes 7 to 8, which is just the "3". With 12 chosen, num has length 2 and both
                // digits are coloured.
                String more = CommonApp.getInstance().getString(R.string.C_FOOTBALL_HAS_SELECT_NUM,
                        play.getSelectCell().size());
                SpannableString spannableString = new SpannableString(more);
                String num = String.valueOf(play.getSelectCell().size());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                        R.color.orange_primary)), more.length() - num.length() - 1, more.length() - 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.btn_more, spannableString);
            }
            // Taps on these buttons go to the adapter's child-click handling rather than to a
            // handler set here.
            holder.addOnClickListener(R.id.btn_more);
            holder.addOnClickListener(R.id.btn_float);
            // The flag is true only when isShutDown equals "1"; a null value gives false.
            holder.setGone(R.id.btn_float, TextUtils.equals("1", play.isShutDown()));

            // hide the divider when the next row is of the same type
            if ((holder.getAdapterPosition() + 1) <= (adapter.getData().size() - 1)) {
                // The bound check keeps the lookup inside the data list, and the last row takes
                // the else branch. If the holder has no position (-1), index 0 is the one
                // compared.
                holder.setGone(com.sobot.chat.R.id.line,
                        ((MultiItemEntity) adapter.getData().get(holder.getAdapterPosition() + 1)).getItemType()
                        == item.getItemType());
            } else {
                holder.setGone(com.sobot.chat.R.id.line, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The row is cleared so that no text, tag or tap from an earlier match stays on it.
            holder.setText(com.sobot.chat.R.id.text, "");
            holder.setText(R.id.host, "");
            holder.setText(R.id.guest, "");
            holder.setText(R.id.tip, "");
            holder.setText(R.id.btn_more, "");
            // Text, tags, selection and the click listener are reset on all six cells. Panel
            // visibility, backgrounds, colours and the divider keep whatever the last successful
            // bind set.
            for (int id : new int[]{R.id.victory1, R.id.tie1, R.id.guest1, R.id.victory2, R.id.tie2, R.id.guest2}) {
                holder.setText(id, "");
                holder.setTag(id, R.id.item_model, null);
                holder.setTag(id, R.id.item_cell, null);
                holder.getView(id).setSelected(false);
                // The cast picks the View.OnClickListener overload for the null argument.
                holder.setOnClickListener(id, (View.OnClickListener) null);
            }
        }
    }
}
