/*
 * Binds one football match item into a take-order row where a single pay button sums up the picks
 * instead of showing one button per cell. convert fills the team labels and the league, changci
 * and end-time line the same way the other take-order proxies do. It then picks a prompt text from
 * the item's play type. When selectCell is non-empty, the names of the selected cells replace that
 * prompt. The same non-empty check drives the pay button's selected look and the bold button's
 * enabled state, color and selection. Pay, delete and bold clicks are all left to the adapter.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;

/**
 * 半全场投注代理类
 */
public class TakeOrderHalfAndAllProxy extends TakeOrderItemViewProxy<MultiItemEntity, BaseViewHolder> {


    /**
     * Kept as the concrete adapter type for addItemType and getSelectedIndex.
     */
    private FootballTakeOrderAdapter takeOrderAdapter;

    public TakeOrderHalfAndAllProxy(FootballTakeOrderAdapter takeOrderAdapter) {
        super(takeOrderAdapter);
        this.takeOrderAdapter = takeOrderAdapter;
    }

    @Override
    public void registerItemType() {
        // Maps the item type number to this proxy's half-and-all layout in the adapter.
        takeOrderAdapter.addItemType(572662306, R.layout.item_take_order_half_and_all_proxy);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any exception is only printed, and the views after the failing step stay as they were.
        try {
            PlayFootballItem football = (PlayFootballItem) item;
            // An empty play list throws here, before any text is set.
            MatchPlaysList matchPlays = (MatchPlaysList) football.getMatchPlays().get(0);
            //底部按钮
            StringBuilder stringBuilder = new StringBuilder();
            // This starting value is always replaced once selectCell is read below.
            boolean containerSelect = false;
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

            // Must run before the play-type check, because play type 6 hides the action view
            // again.
            helper.setVisible(R.id.action, TextUtils.equals(matchPlays.getSingle(), "1"));
            //联赛，场次，截止时间
            stringBuilder.setLength(0);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The end time text is in seconds and is multiplied by 1000 for Date, so "60" becomes
            // 60000 ms, shown as hour:minute in the default time zone.
            String betEndTime = format.format(new Date(Long.parseLong(football.getBetEndTime()) * 1000L));
            stringBuilder.append(football.getLeagueAddr()).append(" ").append(football.getChangci()).append(" ")
                    .append(CommonApp.getInstance().getString(R.string.C_END_TIME)).append(betEndTime);
            helper.setText(com.sobot.chat.R.id.text, stringBuilder);
            //玩法
            stringBuilder.setLength(0);
            // Integer.valueOf throws on null or non-numeric play type text. Type 3 picks the score
            // prompt, type 6 picks the blend prompt and hides the action view, and any other value
            // keeps the half-and-all prompt.
            int playType = Integer.valueOf(football.getPlayType());
            String gameInit = CommonApp.getInstance().getResources().getString(R.string.C_CLICK_TO_HALF_AND_ALL);
            if (playType == 3) {
                gameInit = CommonApp.getInstance().getResources().getString(R.string.C_CLICK_TO_SCORE);
            } else if (playType == 6) {
                gameInit = CommonApp.getInstance().getResources().getString(R.string.C_CLICK_TO_BLEND);
                helper.setVisible(R.id.action, false);
            }

            //已选选项
            stringBuilder.setLength(0);
            // The cell list comes from the item, not from the play list; the button handlers of
            // the other proxies fill it.
            List<ElementCellModel> cellModels = football.getSelectCell();
            containerSelect = cellModels != null && !cellModels.isEmpty();
            if (containerSelect) {
                for (ElementCellModel elementCellModel : cellModels) {
                    // Cells of play type "1" get the concede text before their name. Cells "A"
                    // (type "1") and "B" (type "2") give the concede text, "A ", then "B ", with a
                    // trailing space.
                    if (TextUtils.equals(elementCellModel.getPlayType(), "1")) { //让球玩法
                        stringBuilder.append(CommonApp.getInstance().getResources().getString(R.string.C_CONCEDE));
                    }
                    stringBuilder.append(elementCellModel.getCellName()).append(" ");
                }
                gameInit = stringBuilder.toString();
            }
            // The pay button looks selected and has white text whenever any cell is picked;
            // otherwise it shows the prompt in third_text.
            helper.getView(R.id.btn_pay).setSelected(containerSelect);
            helper.setText(R.id.btn_pay, gameInit);
            helper.setTextColor(R.id.btn_pay, ContextCompat.getColor(CommonApp.getInstance(),
                    containerSelect ? R.color.white : R.color.third_text));
            // Pay clicks are handled by the adapter's child-click handling.
            helper.addOnClickListener(R.id.btn_pay);
            //底部
            helper.addOnClickListener(R.id.btn_delete);
            helper.addOnClickListener(R.id.btn_bold);
            helper.setTextColor(R.id.btn_bold, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
            // No pick makes bold disabled and light gray. With picks and isBlod set, bold is
            // selected and orange. With picks, no isBlod and a selected index above 0, bold stays
            // enabled. Otherwise bold is disabled and light gray.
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
