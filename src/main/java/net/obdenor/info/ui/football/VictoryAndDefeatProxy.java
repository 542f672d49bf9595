/*
 * Binds one football match row for a home/draw/away betting play: a header text plus three
 * tappable option cells for the home side, the draw and the visiting side. registerItemTypes ties
 * two item-type codes to layouts on the shared FootballAdapter, and bindData fills the views from
 * a PlayFootballItem and the first entry of its play list. Each option view carries the item and
 * its cell as view tags, and its click handler reads them back to toggle the cell's selection and
 * update the item's selected-cell list. Changes go through the adapter's change listener, which
 * can veto a tap and is told after every accepted toggle.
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
 * 主客胜
 */

public class VictoryAndDefeatProxy extends ItemViewProxy<MultiItemEntity, BaseViewHolder> {

    /**
     * Kept as FootballAdapter, not the base type, because bindData needs addItemType,
     * getChangeListener and getData from it.
     */
    private FootballAdapter adapter;

    /**
     * The same adapter is passed to the superclass and kept here; both refer to one instance.
     */
    public VictoryAndDefeatProxy(FootballAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Pairs each item-type code with the layout the adapter inflates for it; the codes are used
     * exactly as written.
     */
    @Override
    public void registerItemTypes() {
        adapter.addItemType(286331153, R.layout.header_football);
        adapter.addItemType(572662306, R.layout.item_victory_and_defeat);
    }

    /**
     * Works in three passes over one reused StringBuilder, one per option cell, each building a
     * two-line label: a name on top and "cell name + odds" below, drawn smaller and dimmer with
     * spans. Any exception, such as a failed cast, an empty play list or a non-numeric end time,
     * is caught below and the row is blanked.
     */
    @Override
    public void bindData(final BaseViewHolder helper, MultiItemEntity item) {
        try {
            final PlayFootballItem homeVisitModel = (PlayFootballItem) item;
            // Only the first play in the list is shown; an empty list throws here and falls into
            // the catch.
            final MatchPlaysList playInfo = homeVisitModel.getMatchPlays().get(0);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            // The end time is read as seconds and scaled to milliseconds, so "3600" becomes
            // 3600000; formatting uses the device's default time zone.
            long mils = Long.parseLong(homeVisitModel.getBetEndTime()) * 1000;
            String endTime = sdf.format(new Date(mils));

            StringBuilder title = new StringBuilder();
            title.append(homeVisitModel.getLeagueAddr()).append("\n");
            title.append(homeVisitModel.getChangci()).append("\n");
            title.append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(endTime);
            helper.setText(R.id.text, title);
            helper.addOnClickListener(R.id.content);
            // Cleared so the same builder can assemble each cell label in turn.
            title.setLength(0);
            // 初始化主队赔率相关信息
            ElementCellModel hostCell = playInfo.getHomeCell();
            // The cell takes the item's play type so it still carries it once it sits in the
            // item's selected-cell list.
            hostCell.setPlayType(homeVisitModel.getPlayType());
            title.append(hostCell.getCellName()).append(hostCell.getCellOdds());
            String bottomTitle = title.toString();

            title.setLength(0);
            if (!TextUtils.isEmpty(homeVisitModel.getHomeTeamRank())) {
                title.append("[").append(homeVisitModel.getHomeTeamRank()).append("]");
            }
            title.append(homeVisitModel.getHomeTeamAbbr());
            title.append("\n").append(bottomTitle);
            SpannableString ss = new SpannableString(title);
            // The odds line is the last bottomTitle.length() characters. With rank "3",
            // abbreviation "ABC" and odds text "H2.10", the title is "[3]ABC\nH2.10" (12 chars),
            // so both spans cover 7 to 12.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), hostCell.isSelected() ? R.color.white : R.color.third_text)), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.8f), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.getView(R.id.host).setSelected(hostCell.isSelected());
            helper.setText(R.id.host, ss);
            helper.setTag(R.id.host, R.id.item_model, homeVisitModel);
            helper.setTag(R.id.host, R.id.item_cell, hostCell);
            // This colour applies to the whole text; the odds line keeps its own span colour,
            // third_text when unselected.
            helper.setTextColor(R.id.host, ContextCompat.getColor(CommonApp.getInstance(), hostCell.isSelected() ? R.color.white : R.color.primary_text));
            // The handler reads the model and cell from the view's tags rather than from the
            // enclosing variables. A tap does nothing without a change listener or when
            // shouldChangeItem returns false; otherwise it flips the cell, creates the
            // selected-cell list on first use, adds or removes the cell to match its new state,
            // then reports the item.
            helper.setOnClickListener(R.id.host, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                    if (adapter.getChangeListener() != null && adapter.getChangeListener().shouldChangeItem(item)) {
                        cell.setSelected(!cell.isSelected());
                        if (item.getSelectCell() == null) {
                            item.setSelectCell(new ArrayList<ElementCellModel>());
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

            title.setLength(0);
            // 平局
            ElementCellModel flatCell = playInfo.getFlatCell();
            flatCell.setPlayType(homeVisitModel.getPlayType());
            title.append(flatCell.getCellName()).append(flatCell.getCellOdds());
            bottomTitle = title.toString();

            title.setLength(0);
            // The draw cell's top line is "VS" alone, or "VS " plus the fixed-odds text when there
            // is one.
            String midTitle = playInfo.getFixedOdds();
            if (TextUtils.isEmpty(midTitle)) {
                title.append("VS").append("\n").append(bottomTitle);
            } else {
                title.append("VS ").append(midTitle).append("\n").append(bottomTitle);
            }
            ss = new SpannableString(title);
            if (!TextUtils.isEmpty(midTitle)) {
                // The odds text follows "VS ", so for "+1" the title is "VS +1\n..." and position
                // is 3.
                int position = title.indexOf(midTitle);
                // An unselected draw cell shows odds starting with "+" in orange and all others in
                // green; selected it turns white like the rest.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), flatCell.isSelected() ? R.color.white : (midTitle.startsWith("+") ? R.color.orange_primary : R.color.green))), position, position + midTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), position, position + midTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), flatCell.isSelected() ? R.color.white : R.color.third_text)), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.8f), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tie, ss);
            helper.getView(R.id.tie).setSelected(flatCell.isSelected());
            helper.setTag(R.id.tie, R.id.item_model, homeVisitModel);
            helper.setTag(R.id.tie, R.id.item_cell, flatCell);
            // Unlike the home and visiting cells, the draw label stays third_text when unselected.
            helper.setTextColor(R.id.tie, ContextCompat.getColor(CommonApp.getInstance(), flatCell.isSelected() ? R.color.white : R.color.third_text));
            helper.setOnClickListener(R.id.tie, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                    if (adapter.getChangeListener() != null && adapter.getChangeListener().shouldChangeItem(item)) {
                        cell.setSelected(!cell.isSelected());
                        if (item.getSelectCell() == null) {
                            item.setSelectCell(new ArrayList<ElementCellModel>());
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

            // 初始化客队赔率相关信息
            ElementCellModel visitingCell = playInfo.getVisitingCell();
            visitingCell.setPlayType(homeVisitModel.getPlayType());
            title.setLength(0);
            title.append(visitingCell.getCellName()).append(visitingCell.getCellOdds());
            bottomTitle = title.toString();

            title.setLength(0);
            if (!TextUtils.isEmpty(homeVisitModel.getVisitingTeamRank())) {
                title.append("[").append(homeVisitModel.getVisitingTeamRank()).append("]");
            }
            title.append(homeVisitModel.getVisitingTeamAbbr());
            title.append("\n").append(bottomTitle);
            ss = new SpannableString(title);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), visitingCell.isSelected() ? R.color.white : R.color.third_text)), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.8f), title.length() - bottomTitle.length(), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.guest, ss);
            helper.setTextColor(R.id.guest, ContextCompat.getColor(CommonApp.getInstance(), visitingCell.isSelected() ? R.color.white : R.color.primary_text));
            helper.getView(R.id.guest).setSelected(visitingCell.isSelected());
            helper.setTag(R.id.guest, R.id.item_model, homeVisitModel);
            helper.setTag(R.id.guest, R.id.item_cell, visitingCell);
            // Same toggle flow as the home and draw cells, applied to the visiting cell.
            helper.setOnClickListener(R.id.guest, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem item = (PlayFootballItem) v.getTag(R.id.item_model);
                    if (adapter.getChangeListener() != null && adapter.getChangeListener().shouldChangeItem(item)) {
                        cell.setSelected(!cell.isSelected());
                        if (item.getSelectCell() == null) {
                            item.setSelectCell(new ArrayList<ElementCellModel>());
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
            // 是否单关
            helper.setVisible(R.id.action, TextUtils.equals(playInfo.getSingle(), "1"));
            // 初始化停止投注浮窗
            helper.setGone(R.id.btn_float, TextUtils.equals("1", homeVisitModel.isShutDown()));
            // 按钮事件绑定
            helper.addOnClickListener(R.id.btn_float);

            // 下一项类型相同时隐藏底部间隔
            if (helper.getAdapterPosition() + 1 <= (adapter.getData().size() - 1)) {
                // The divider is hidden when the next row has the same item type. At position 4 in
                // a list of 6, 5 is the last index, so row 5 is compared.
                helper.setGone(R.id.line, adapter.getData().get(helper.getAdapterPosition() + 1).getItemType() == item.getItemType());
            } else {
                // The last row has nothing after it, so its divider is always shown.
                helper.setGone(R.id.line, false);
            }

        } catch (Exception e) {
            // Any failure above lands here, including a null field, a failed cast or an unparsable
            // end time.
            e.printStackTrace();
            // The row is cleared so that no text, tag or tap from an earlier match stays on it.
            helper.setText(R.id.text, "");
            // The three option views are reset to no text, no tags, unselected and no click
            // handler, so an old handler cannot act on an earlier match's cell.
            for (int id : new int[]{R.id.host, R.id.tie, R.id.guest}) {
                helper.setText(id, "");
                helper.setTag(id, R.id.item_model, null);
                helper.setTag(id, R.id.item_cell, null);
                helper.getView(id).setSelected(false);
                helper.setOnClickListener(id, (View.OnClickListener) null);
            }
        }
    }
}
