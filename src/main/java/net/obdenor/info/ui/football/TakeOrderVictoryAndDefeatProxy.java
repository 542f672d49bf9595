/*
 * Binds one win/draw/loss match row on the order page: a header line, three tappable options
 * (home, draw, visiting) and the delete and btn_bold buttons. All text and odds come from the
 * first MatchPlaysList of the PlayFootballItem. Each option view carries its match and cell as
 * view tags. A tap toggles the cell's selected flag, keeps the match's selectCell list in step
 * with it, and reports the match to the adapter's item change listener. The btn_bold state is
 * worked out last, from the three cells' selected flags, the match's isBlod flag and the adapter's
 * getSelectedIndex.
 */
package net.obdenor.info.ui.football;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
 * 下单页胜平负条目的视图委托
 */
public class TakeOrderVictoryAndDefeatProxy extends TakeOrderItemViewProxy<MultiItemEntity, BaseViewHolder> {
    /**
     * Kept as the concrete FootballTakeOrderAdapter so the click handlers and btn_bold state can
     * reach getItemChangeListener and getSelectedIndex.
     */
    private FootballTakeOrderAdapter adapter8;

    /**
     * Passes the adapter to the superclass and keeps the typed reference that the click handlers
     * and the btn_bold logic use.
     */
    public TakeOrderVictoryAndDefeatProxy(FootballTakeOrderAdapter adapter) {
        super(adapter);
        adapter8 = adapter;
    }


    @Override
    public void registerItemType() {
        // Maps the item type constant to this row layout, so items whose getItemType returns that
        // value are inflated with it.
        adapter8.addItemType(572662306, R.layout.item_take_order_victory_and_defeat);
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        try {
            PlayFootballItem model = (PlayFootballItem) item;
            // Only the first play list is read; an empty or null list throws, and the catch at the
            // end stops the rest of the binding.
            MatchPlaysList list = model.getMatchPlays().get(0);
            // TextUtils.equals accepts null, so the action marker shows only when getSingle is
            // exactly "1" and is hidden for null or any other value.
            helper.setVisible(R.id.action, TextUtils.equals(list.getSingle(), "1"));
            // getBetEndTime is read as seconds and multiplied by 1000 for Date's milliseconds. For
            // example "3600" becomes 3600000 ms, shown as 01:00 when the default zone is UTC. A
            // non-numeric string throws NumberFormatException.
            String date = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(model.getBetEndTime()) * 1000L));
            StringBuilder sb = new StringBuilder();
            sb.append(model.getLeagueAddr()).append(" ")
                    .append(model.getChangci()).append(" ")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(date);
            // The one builder is reused for every piece of text and is emptied with setLength(0)
            // before each new piece.
            helper.setText(com.sobot.chat.R.id.text, sb);
            sb.setLength(0);
            ElementCellModel cellModel = list.getHomeCell();
            // The option name and the odds are joined with no separator, for example "W" and
            // "1.85" give "W1.85". The same score string later marks where the styled tail starts.
            sb.append(cellModel.getCellName()).append(cellModel.getCellOdds());
            String score = sb.toString();
            sb.setLength(0);
            // The rank prefix is added only when the rank is non-empty, for example "[3]Team";
            // otherwise only the abbreviation is shown.
            if (!TextUtils.isEmpty(model.getHomeTeamRank())) {
                sb.append("[").append(model.getHomeTeamRank()).append("]");
            }
            sb.append(model.getHomeTeamAbbr()); //增加球队名字
            sb.append("\n").append(score); //增加选项和赔率
            // The score is always the last part of the text, so its span starts at sb.length() -
            // score.length(). For "[3]Team\nW1.85" that is 13 - 5 = 8, so the span covers 8..13.
            SpannableString spannableString = new SpannableString(sb);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    cellModel.isSelected() ? R.color.white : R.color.third_text)),
                    sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The option-and-odds line is drawn at 80% of the base text size.
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The view's selected state mirrors the cell so the row looks right after the recycled
            // view is bound again.
            helper.getView(R.id.host).setSelected(cellModel.isSelected());
            helper.setText(R.id.host, spannableString);
            // The match and cell are stored on the view so that the click handler reads whatever
            // this view was last bound to, not an earlier item.
            helper.setTag(R.id.host, R.id.item_model, model);
            helper.setTag(R.id.host, R.id.item_cell, cellModel);
            // This colour applies to the whole text. The spans on the score override it for that
            // range, so the team name shows in primary_text while the odds stay in third_text
            // unless the cell is selected.
            helper.setTextColor(R.id.host, ContextCompat.getColor(CommonApp.getInstance(),
                    cellModel.isSelected() ? R.color.white : R.color.primary_text));
            helper.setOnClickListener(R.id.host, new View.OnClickListener() { //增加点击事件监听
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem football = (PlayFootballItem) v.getTag(R.id.item_model);
                    // The toggle happens only when a listener exists and shouldChangeItem allows it.
                    // Otherwise the click changes nothing.
                    if (adapter8.getItemChangeListener() != null && adapter8.getItemChangeListener().shouldChangeItem(football)) {
                        // The flag is toggled first; the add or remove after it depends on the new
                        // value.
                        cell.setSelected(!cell.isSelected());  //设置item的选中状态
                        if (football.getSelectCell() == null) {
                            football.setSelectCell(new ArrayList<>());
                        }
                        if (cell.isSelected()) { //表示已选中
                            football.getSelectCell().add(cell);
                        } else { //表示未选中，从中删除该item
                            football.getSelectCell().remove(cell);
                        }
                        //更新底部的信息
                        adapter8.getItemChangeListener().onItemChanged(football);
                    }
                }
            });

            //中间项（平），显示 VS 和固定赔率
            sb.setLength(0);
            // The draw cell fills the middle view. Its first line shows "VS" plus the fixed odds
            // instead of a team name.
            ElementCellModel cellMidModel = list.getFlatCell();
            sb.append(cellMidModel.getCellName()).append(cellMidModel.getCellOdds());
            score = sb.toString();
            sb.setLength(0);
            // The fixed-odds string, held in time, decides both the first-line text and whether it
            // gets extra styling.
            String time = list.getFixedOdds();
            if (TextUtils.isEmpty(time)) {
                // With no fixed odds the text is "VS\n" plus the score; otherwise it is, for
                // example, "VS +1\n" plus the score.
                sb.append("VS").append("\n").append(score);
            } else {
                sb.append("VS ").append(time).append("\n").append(score);
            }
            spannableString = new SpannableString(sb);
            if (!TextUtils.isEmpty(time)) {
                // The fixed odds come right after "VS ", so indexOf returns 3 unless the
                // fixed-odds text also appears inside "VS ".
                int index = sb.indexOf(time);
                // The fixed-odds colour is white when the cell is selected; otherwise it is
                // orange_primary when the text starts with "+" (for example "+1") and green for
                // anything else (for example "-1").
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                        cellMidModel.isSelected() ? R.color.white : time.startsWith("+") ? R.color.orange_primary : R.color.green)),
                        index, index + time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        index, index + time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The styling for the score tail is the same as on the home view: a third_text or
            // white colour and 0.8 size.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    cellMidModel.isSelected() ? R.color.white : R.color.third_text)),
                    sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tie, spannableString);
            helper.getView(R.id.tie).setSelected(cellMidModel.isSelected());
            helper.setTag(R.id.tie, R.id.item_model, model);
            helper.setTag(R.id.tie, R.id.item_cell, cellMidModel);
            // Unlike the team views, the draw view's base colour is third_text.
            helper.setTextColor(R.id.tie, ContextCompat.getColor(CommonApp.getInstance(),
                    cellMidModel.isSelected() ? R.color.white : R.color.third_text));
            helper.setOnClickListener(R.id.tie, new View.OnClickListener() { //增加点击事件监听
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem football = (PlayFootballItem) v.getTag(R.id.item_model);
                    // Same toggle-and-report flow as the home option, applied to the draw cell.
                    if (adapter8.getItemChangeListener() != null && adapter8.getItemChangeListener().shouldChangeItem(football)) {
                        cell.setSelected(!cell.isSelected());  //设置item的选中状态
                        if (football.getSelectCell() == null) {
                            football.setSelectCell(new ArrayList<>());
                        }
                        if (cell.isSelected()) { //表示已选中
                            football.getSelectCell().add(cell);
                        } else { //表示未选中，从中删除该item
                            football.getSelectCell().remove(cell);
                        }
                        //更新底部的信息
                        adapter8.getItemChangeListener().onItemChanged(football);
                    }
                }
            });

            // 客队
            ElementCellModel cellGuestModel = list.getVisitingCell();
            // Builds the visiting option the same way as the home one, from the visiting cell and
            // the visiting rank and abbreviation.
            sb.setLength(0);
            sb.append(cellGuestModel.getCellName()).append(cellGuestModel.getCellOdds());
            score = sb.toString();
            sb.setLength(0);
            if (!TextUtils.isEmpty(model.getVisitingTeamRank())) {
                sb.append("[").append(model.getVisitingTeamRank()).append("]");
            }
            sb.append(model.getVisitingTeamAbbr()); //增加球队名字
            sb.append("\n").append(score); //增加选项和赔率
            spannableString = new SpannableString(sb);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    cellGuestModel.isSelected() ? R.color.white : R.color.third_text)),
                    sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The odds line is drawn at 0.8 relative size, over the same tail range as the colour
            // span.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), sb.length() - score.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.guest, spannableString);
            helper.setTag(R.id.guest, R.id.item_model, model);
            helper.setTag(R.id.guest, R.id.item_cell, cellGuestModel);
            helper.setTextColor(R.id.guest, ContextCompat.getColor(CommonApp.getInstance(),
                    cellGuestModel.isSelected() ? R.color.white : R.color.primary_text));
            helper.getView(R.id.guest).setSelected(cellGuestModel.isSelected());
            helper.setOnClickListener(R.id.guest, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem football = (PlayFootballItem) v.getTag(R.id.item_model);
                    // Same toggle-and-report flow as the home option, applied to the visiting
                    // cell.
                    if (adapter8.getItemChangeListener() != null && adapter8.getItemChangeListener().shouldChangeItem(football)) {
                        cell.setSelected(!cell.isSelected());  //设置item的选中状态
                        if (football.getSelectCell() == null) {
                            football.setSelectCell(new ArrayList<>());
                        }
                        if (cell.isSelected()) { //表示已选中
                            football.getSelectCell().add(cell);
                        } else { //表示未选中，从中删除该item
                            football.getSelectCell().remove(cell);
                        }
                        //更新底部的信息
                        adapter8.getItemChangeListener().onItemChanged(football);
                    }
                }
            });

            // Registers btn_delete with the adapter as a child-click target instead of handling
            // the tap here.
            helper.addOnClickListener(R.id.btn_delete);//增加删除的按钮

            helper.addOnClickListener(R.id.btn_bold);//变黑的按钮
            // Sets the default colour first; the branches below override it to light_gray or
            // orange_primary.
            helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            // With none of the three options selected, btn_bold is disabled and greyed whatever
            // isBlod holds.
            if (!cellModel.isSelected() && !cellMidModel.isSelected() && !cellGuestModel.isSelected()){  //没选中比赛
                helper.getView(R.id.btn_bold).setEnabled(false);
                helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.light_gray));
            }else {
                helper.getView(R.id.btn_bold).setEnabled(true);
                // When isBlod is true, the button is shown selected and orange_primary and stays
                // enabled.
                if (model.isBlod()) {
                    helper.getView(R.id.btn_bold).setSelected(true);
                    helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary));
                } else {
                    helper.getView(R.id.btn_bold).setSelected(false);
                    //adapter返回的数量大于0时才启用按钮
                    if (adapter8.getSelectedIndex() > 0){
                        helper.getView(R.id.btn_bold).setEnabled(true);
                    }else {
                        helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.light_gray));
                        helper.getView(R.id.btn_bold).setEnabled(false);
                    }
                }
            }

        } catch (Exception e) {
            // The exception is only printed, so the row keeps whatever was set before the failing
            // step.
            e.printStackTrace();
        }
    }
}
