/*
 * Row proxy for the football list that registers a header layout and a half-and-all row layout,
 * then fills each row from a PlayFootballItem. bindData builds the league, match number and
 * closing time, the two team names with optional ranks, and a button that shows either a prompt or
 * the chosen cells. It also decides whether the divider line shows by looking at the next item's
 * type, and clears the row if any step throws.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.PlayFootballItem;

/**
 * 半全场代理实现
 */
public class HalfAndAllProxy extends ItemViewProxy<MultiItemEntity,BaseViewHolder> {

  /**
   * The same adapter passed to the base class, kept for addItemType and for reading the data list
   * when placing divider lines.
   */
  private FootballAdapter adapter9;

  public HalfAndAllProxy(FootballAdapter adapter) {
    super(adapter);
    adapter9 = adapter;
  }

  @Override
  public void registerItemTypes() {
    // The first id is for header rows, the second for match rows; bindData looks at item types
    // when deciding on the divider.
    adapter9.addItemType(286331153, R.layout.header_football);
    adapter9.addItemType(572662306, R.layout.item_half_and_all_proxy);
  }

  @Override
  public void bindData(BaseViewHolder helper, MultiItemEntity mtItem) {
    try {
      PlayFootballItem item = (PlayFootballItem) mtItem;
      // getBetEndTime is read as a count of seconds and multiplied by 1000 for Date, then shown as
      // hours and minutes in the device time zone; a value that does not parse as a long throws
      // and is handled by the catch below.
      String time1 = new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(item.getBetEndTime()) * 1000L));
      StringBuilder temp = new StringBuilder();
      temp.append(item.getLeagueAddr());
      temp.append("\n");
      temp.append(item.getChangci());
      temp.append("\n");
      temp.append(CommonApp.getInstance().getString(R.string.C_END_TIME));
      temp.append(time1);
      helper.setText(R.id.text, temp);
      helper.addOnClickListener(R.id.content);
      // The same builder is emptied and reused for each text, so each setText must come before the
      // next setLength(0).
      temp.setLength(0);
      // The rank is shown in brackets before the team abbreviation, for example rank "3" and
      // abbreviation "AB" give "[3]AB"; an empty rank gives just "AB".
      if (!TextUtils.isEmpty(item.getHomeTeamRank())) {
        temp.append("[");
        temp.append(item.getHomeTeamRank());
        temp.append("]");
      }
      temp.append(item.getHomeTeamAbbr());
      helper.setText(R.id.host, temp);
      temp.setLength(0);
      if (!TextUtils.isEmpty(item.getVisitingTeamRank())) {
        temp.append("[");
        temp.append(item.getVisitingTeamRank());
        temp.append("]");
      }
      temp.append(item.getVisitingTeamAbbr());
      helper.setText(R.id.guest, temp);
      // A play type string that is not a number throws NumberFormatException, which the catch
      // below handles.
      int playtype = Integer.valueOf(item.getPlayType());
      String s = CommonApp.getInstance().getResources().getString(R.string.C_CLICK_TO_HALF_AND_ALL);
      // Play type 3 uses the score prompt; every other type keeps the half-and-all prompt.
      if (playtype == 3) {
        s = CommonApp.getInstance().getResources().getString(R.string.C_CLICK_TO_SCORE);
      }
      temp.setLength(0);
      List<ElementCellModel> selectCells = item.getSelectCell();
      // A null or empty selection list both count as no selection.
      boolean isSelect = selectCells != null && !selectCells.isEmpty();
      if (!isSelect) {
        temp.append(s);
      } else {
        // Each cell name is followed by a space, so cells "A" and "B" give "A B ".
        for (ElementCellModel cell : selectCells) {
          temp.append(cell.getCellName());
          temp.append(" ");
        }
      }
      // The selected state and the white text go together with a non-empty selection; otherwise
      // the prompt shows in the third text colour.
      helper.getView(R.id.btn_pay).setSelected(isSelect);
      helper.setText(R.id.btn_pay, temp.toString());
      helper.setTextColor(R.id.btn_pay, ContextCompat.getColor(CommonApp.getInstance(),
          isSelect ? R.color.white : R.color.third_text));
      helper.addOnClickListener(R.id.btn_pay);
      helper.addOnClickListener(R.id.btn_float);
      // The float button's visibility follows whether isShutDown equals "1".
      helper.setGone(R.id.btn_float, TextUtils.equals("1", item.isShutDown()));
      // The next row exists only when position + 1 is at most the last index; for example position
      // 4 in a list of 6 compares with item 5, while the last row takes the else branch.
      if (helper.getAdapterPosition() + 1 <= adapter9.getData().size() - 1) {
        // The divider's visibility follows whether the next row has the same item type as this
        // one.
        helper.setGone(R.id.line, ((MultiItemEntity) adapter9.getData().get(helper.getAdapterPosition() + 1)).getItemType() == mtItem.getItemType());
      } else {
        helper.setGone(R.id.line, false);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The row is cleared so that no text or selection from an earlier match stays on it.
      helper.setText(R.id.text, "");
      helper.setText(R.id.host, "");
      helper.setText(R.id.guest, "");
      helper.setText(R.id.btn_pay, "");
      helper.getView(R.id.btn_pay).setSelected(false);
    }
  }
}
