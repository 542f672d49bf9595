/*
 * Binds a two-option football row: a header block, the team names with optional ranks, and home
 * and visiting buttons built from the first MatchPlaysList. It registers two item types, a header
 * layout and this row, with the adapter. Each button carries its match and cell as view tags. A
 * tap toggles the cell, keeps the match's selectCell list in step, and reports to the adapter's
 * change listener. A divider's visibility depends on the type of the next item. A failure while
 * binding prints the error and blanks the row.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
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

public class TowInOneProxy extends ItemViewProxy<MultiItemEntity, BaseViewHolder> {

    private FootballAdapter adapter;

    public TowInOneProxy(FootballAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void registerItemTypes() {
        // Registers two layouts, one for the header type constant and one for the row type
        // constant, so the adapter can inflate both.
        adapter.addItemType(286331153, R.layout.header_football);
        adapter.addItemType(572662306, R.layout.item_two_in_one_proxy);
    }

    @Override
    public void bindData(BaseViewHolder helper, final MultiItemEntity item) {
        try {
            final PlayFootballItem mFootballItem = (PlayFootballItem) item;
            // Seconds are multiplied by 1000 and shown as HH:mm. For example "7200" becomes 02:00
            // in a UTC default zone. A non-numeric value goes to the catch branch.
            String date = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(mFootballItem.getBetEndTime()) * 1000L));
            StringBuilder sb = new StringBuilder();
            // Unlike the order-page row, the league, changci and end time go on separate lines.
            sb.append(mFootballItem.getLeagueAddr()).append("\n")
                    .append(mFootballItem.getChangci()).append("\n")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(date);
            helper.setText(com.sobot.chat.R.id.text, sb);
            // Registers the content view as a child-click target handled by the adapter.
            helper.addOnClickListener(R.id.content);
            sb.setLength(0);
            // The rank prefix is added in brackets only when it is non-empty.
            if (!TextUtils.isEmpty(mFootballItem.getHomeTeamRank())) {
                sb.append("[").append(mFootballItem.getHomeTeamRank()).append("]");
            }
            sb.append(mFootballItem.getHomeTeamAbbr());
            helper.setText(R.id.host, sb);
            sb.setLength(0);
            if (!TextUtils.isEmpty(mFootballItem.getVisitingTeamRank())) {
                sb.append("[").append(mFootballItem.getVisitingTeamRank()).append("]");
            }
            sb.append(mFootballItem.getVisitingTeamAbbr());
            helper.setText(R.id.guest, sb);
            sb.setLength(0);
            MatchPlaysList list = mFootballItem.getMatchPlays().get(0);
            final ElementCellModel cellModel = list.getHomeCell();
            // Copies the play type onto the cell so the cell carries it when it is added to the
            // match's selectCell list.
            cellModel.setPlayType(list.getPlayType());
            // The button text is the option name followed directly by its odds, for example
            // "W1.85".
            sb.append(cellModel.getCellName()).append(cellModel.getCellOdds());
            helper.setText(R.id.btn_host, sb);
            helper.getView(R.id.btn_host).setSelected(cellModel.isSelected());
            helper.setTag(R.id.btn_host, R.id.item_model, mFootballItem);
            helper.setTag(R.id.btn_host, R.id.item_cell, cellModel);
            // White text when selected, third_text otherwise; the selected flag set above drives
            // the view's selected state.
            helper.setTextColor(R.id.btn_host, ContextCompat.getColor(CommonApp.getInstance(),
                    cellModel.isSelected() ? R.color.white : R.color.third_text));
            helper.setOnClickListener(R.id.btn_host, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem football = (PlayFootballItem) v.getTag(R.id.item_model);
                    // The toggle happens only if a listener exists and shouldChangeItem passes.
                    // selectCell is created on first use and then gains or loses this cell.
                    if (adapter.getChangeListener() != null && adapter.getChangeListener().shouldChangeItem(football)) {
                        cell.setSelected(!cell.isSelected());  //设置item的选中状态
                        if (football.getSelectCell() == null) {
                            football.setSelectCell(new ArrayList<ElementCellModel>());
                        }
                        if (cell.isSelected()) { //表示已选中
                            football.getSelectCell().add(cell);
                        } else { //表示未选中，从中删除该item
                            football.getSelectCell().remove(cell);
                        }
                        //更新底部的信息
                        adapter.getChangeListener().onItemChanged(football);
                    }
                }
            });
            // 客队
            sb.setLength(0);
            final ElementCellModel cellGuestModel = list.getVisitingCell();
            // The visiting cell also gets the play type before it can be selected.
            cellGuestModel.setPlayType(list.getPlayType());
            sb.append(cellGuestModel.getCellName()).append(cellGuestModel.getCellOdds());
            helper.setText(R.id.btn_guest, sb);
            helper.setTextColor(R.id.btn_guest, ContextCompat.getColor(CommonApp.getInstance(),
                    cellGuestModel.isSelected() ? R.color.white : R.color.third_text));
            helper.getView(R.id.btn_guest).setSelected(cellGuestModel.isSelected());
            helper.setTag(R.id.btn_guest, R.id.item_model, mFootballItem);
            helper.setTag(R.id.btn_guest, R.id.item_cell, cellGuestModel);
            helper.setOnClickListener(R.id.btn_guest, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElementCellModel cell = (ElementCellModel) v.getTag(R.id.item_cell);
                    PlayFootballItem football = (PlayFootballItem) v.getTag(R.id.item_model);
                    // Same toggle-and-report flow as the home button, applied to the visiting
                    // cell.
                    if (adapter.getChangeListener() != null && adapter.getChangeListener().shouldChangeItem(football)) {
                        cell.setSelected(!cell.isSelected());  //设置item的选中状态
                        if (football.getSelectCell() == null) {
                            football.setSelectCell(new ArrayList<ElementCellModel>());
                        }
                        if (cell.isSelected()) { //表示已选中
                            football.getSelectCell().add(cell);
                        } else { //表示未选中，从中删除该item
                            football.getSelectCell().remove(cell);
                        }
                        //更新底部的信息
                        adapter.getChangeListener().onItemChanged(football);
                    }
                }
            });

            helper.addOnClickListener(R.id.btn_float);
            // The visibility of btn_float follows whether isShutDown() equals "1", compared as a
            // string.
            helper.setGone(R.id.btn_float, TextUtils.equals("1", mFootballItem.isShutDown()));
            helper.setVisible(R.id.action, TextUtils.equals(list.getSingle(), "1"));

            // Checks whether a next item exists: position + 1 must not exceed size - 1. With 5
            // items, position 3 reads item 4, and position 4 takes the else branch.
            if ((helper.getAdapterPosition() + 1) <= (adapter.getData().size() - 1)){
                MultiItemEntity mItem = adapter.getData().get(helper.getAdapterPosition() + 1);
                // The divider's visibility depends on whether the next item has the same item type
                // as this one.
                helper.setGone(com.sobot.chat.R.id.line,  mItem.getItemType() == item.getItemType());
            }else {
                helper.setGone(com.sobot.chat.R.id.line,false);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // The row is cleared so that no text, tag or tap from an earlier match stays on it.
            helper.setText(com.sobot.chat.R.id.text, "");
            helper.setText(R.id.host, "");
            helper.setText(R.id.guest, "");
            // Both buttons lose their text, tags, selected state and click listener, so a tap does
            // nothing until the row is bound again.
            for (int id : new int[]{R.id.btn_host, R.id.btn_guest}) {
                helper.setText(id, "");
                helper.setTag(id, R.id.item_model, null);
                helper.setTag(id, R.id.item_cell, null);
                helper.getView(id).setSelected(false);
                // The cast to View.OnClickListener picks the listener overload of
                // setOnClickListener when passing null.
                helper.setOnClickListener(id, (View.OnClickListener) null);
            }
        }
    }
}
