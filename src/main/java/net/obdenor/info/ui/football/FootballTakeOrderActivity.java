package net.obdenor.info.ui.football;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.interfaces.PlayFootballItemChangeListener;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ElementCellModel;
import net.obdenor.info.model.FootBallOrderEntity;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.model.MatchPlaysList;
import net.obdenor.info.model.PlayFootballItem;
import net.obdenor.info.model.TakeOrderPreCalculatePriceModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.BlendDialogFragment;
import net.obdenor.info.ui.dialog.FootballSeriesDialogFragment;
import net.obdenor.info.ui.dialog.HalfAndAllDialogFragment;
import net.obdenor.info.ui.dialog.ScoreDialogFragment;
import net.obdenor.info.ui.dialog.TrebleDialogFragment;
import net.obdenor.info.ui.login.LoginActivity;
import net.obdenor.info.ui.order.OrderInfoActivity;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

/**
 * 确认投注界面
 */

public class FootballTakeOrderActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, PlayFootballItemChangeListener {
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.series)
    TextView mSeries;
    @BindView(R.id.treble)
    TextView mTreble;
    @BindView(R.id.total)
    TextView mTotalNum;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    /**
     * Holds one PlayFootballItem per match; every method here casts the adapter's entries to
     * PlayFootballItem.
     */
    private FootballTakeOrderAdapter adapter;

    private View protocolCheckBox;

    /**
     * Defaults to 2 and is replaced by the intent's playType extra when present; when it is 7, the
     * bet cells are rewritten into plays 1 and 2 and the payload reports play type 6.
     */
    private int playType = 2; //玩法类别
    private String lotteryClassifyId = "";
    private String playClassifyId = "";
    /**
     * Multiplier shown by loadPrizes, sent as times in the payload, handed to TrebleDialogFragment
     * and replaced by event 5.
     */
    private int times = 5; //倍数
    /**
     * Series options, built by refreshSeriesAndTotal or replaced as a whole by event 6; only
     * entries whose select flag is set become the payload's betType.
     */
    private List<MatchItem> selectedSeries = new ArrayList<>(); //过关方式列表
    /**
     * Passed to adapter.setSelectedIndex; updateSeries recomputes it, and onItemChildClick lowers
     * it when a row is marked bold and raises it when the mark is removed.
     */
    private int boldCount = 0; //剩余可设胆数
    /**
     * Number of matches with selections at the last rebuild. refreshSeriesAndTotal rebuilds the
     * options only when this count changes, and updateSeries compares series sizes against it.
     */
    private int lastListSize = 0;
    /**
     * Held in seconds, because refreshSeriesAndTotal multiplies it by 1000 before formatting.
     * collectSelectedItems resets it to Long.MAX_VALUE so each pass finds a fresh minimum.
     */
    private long earliestBetEndTime = Long.MAX_VALUE; //最早投注截止时间

    /**
     * Row whose edit dialog was opened from btn_pay; updatePlayItem applies the dialog result to
     * this row and then sets it back to -1.
     */
    private int pendingItemPosition = -1; // 正在操作的列表位置


    //订单是否可提交
    private boolean canSubmit = true;

    //预计算返回的提示信息
    private String priceMessage = "";

    /**
     * refreshSeriesAndTotal resets these three flags before updateBetFlags runs, because
     * updateBetFlags can only set them and never clear them; together they decide which series
     * options are offered.
     */
    private boolean allSingle = true; //所选玩法均支持单关的标志
    private boolean hasAllGoalsBet = false; //选择了总进球玩法的标志
    private boolean hasScoreOrHalfBet = false; //选择了全半场或比分玩法的标志

    /**
     * Applies an edited row that arrives as JSON through event 8 to the row saved in
     * pendingItemPosition, then runs the full recompute through onItemChanged.
     */
    private void updatePlayItem(String result) {
        try {
            // A result with no pending row is ignored, so a stray event cannot overwrite a row
            // that was never opened for editing.
            if (!TextUtils.isEmpty(result) && pendingItemPosition != -1) {
                //获取正在操作的Item
                PlayFootballItem selectItem = (PlayFootballItem) adapter.getData().get(pendingItemPosition);
                PlayFootballItem item = JSON.parseObject(result, new TypeReference<PlayFootballItem>() {
                }, new Feature[0]);

                // Cleared before the copy, so one dialog result is applied once at most.
                pendingItemPosition = -1;

                // When the result has no selected cells, the stored row keeps its old selection
                // and plays, but onItemChanged still recomputes everything.
                if (item.getSelectCell() != null) {
                    selectItem.setSelectCell(item.getSelectCell());
                    selectItem.setMatchPlays(item.getMatchPlays());
                }
                onItemChanged(selectItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新所选的过关方式
     */
    private void updateSeries(List<MatchItem> data) {
        // Builds the series label from the selected options and derives the number of matches that
        // may be marked bold.
        MatchItem first = null;
        MatchItem last = null;

        List<MatchItem> list = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // The label starts with the series title and four spaces, so the deleteCharAt below always
        // has a character to remove: the trailing comma, or the last space when nothing is
        // selected.
        builder.append(getString(R.string.C_SERIES)).append("    ");

        for (MatchItem item : data) {
            if (item.isSelect()) {
                list.add(item);
                builder.append(item.getLeagueAddr()).append(",");
            }
        }

        builder.deleteCharAt(builder.length() - 1);
        mSeries.setText(builder);

        //设置胆标志
        clearBoldMarks();
        // With a single selected option, first and last are the same entry.
        if (!list.isEmpty()) {
            if (list.size() > 1) {
                first = list.get(0);
                last = list.get(list.size() - 1);
            } else {
                first = list.get(0);
                last = list.get(0);
            }
        }

        boolean checkFirst = true;
        if (last != null) {
            // The first character of the leagueId is the number of matches in the option; for
            // example "41" gives 4 and "11" gives 1. If the largest selected option covers at
            // least lastListSize matches, no match may be bold and the first option is not
            // checked.
            int count = Integer.valueOf(last.getLeagueId().substring(0, 1));
            if (count >= lastListSize) {
                boldCount = 0;
                checkFirst = false;
            }
        }

        if (first != null && checkFirst) {
            // Otherwise the smallest selected option decides. For example, with 4 matches and "21"
            // and "31" selected, last gives 3, which is below 4, and first gives 2, so boldCount
            // becomes 1. With no option selected, boldCount keeps its previous value.
            int count = Integer.valueOf(first.getLeagueId().substring(0, 1));
            if (count < lastListSize) {
                boldCount = count - 1;
            }
        }

        adapter.setSelectedIndex(boldCount);
    }

    /**
     * 获取预计算结果
     */
    private void showPreCalculatePrice(TakeOrderPreCalculatePriceModel precalculate) {
        // A null model shows zeros with the current multiplier. Any exception, such as a
        // non-numeric amount, leaves both canSubmit and the price text unchanged.
        try {
            String money = "0.00";
            String minBonus = "0.00";
            String maxBonus = "0.00";
            String betNum = "0";
            String times = String.valueOf(this.times);

            if (precalculate != null) {
                money = precalculate.getMoney();
                minBonus = precalculate.getMinBonus();
                maxBonus = precalculate.getMaxBonus();
                betNum = precalculate.getBetNum();
                times = precalculate.getTimes();
            }

            //是否可提交
            boolean hasMaxLotteryBcuz = precalculate != null
                    && new BigDecimal(precalculate.getMaxLotteryMoney()).compareTo(new BigDecimal("20000")) == 1;
            // compareTo == 1 means strictly greater. Submission is blocked when maxLotteryMoney is
            // above 20000, when betNum is above 10000, or when betNum is 0 or less. A null model
            // therefore blocks submission, because betNum stays "0".
            boolean hasMoney = new BigDecimal(betNum).compareTo(new BigDecimal("10000")) == 1;
            boolean hasCount = new BigDecimal(betNum).compareTo(new BigDecimal("0")) != 1;

            if (hasMaxLotteryBcuz || hasMoney || hasCount) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.C_MONEY_CHAT)).append(money);
            String moneyText = builder.toString();

            builder.setLength(0);
            builder.append(minBonus).append(" - ").append(maxBonus);
            String bonusText = builder.toString();

            String text = getString(R.string.C_TAKE_ORDER_PRE_PRICE, betNum, times, moneyText, bonusText);
            SpannableString span = new SpannableString(text);
            // Each highlighted part is found with indexOf inside the formatted text and coloured
            // from that position to the end of the part.
            int start = text.indexOf(moneyText);

            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)),
                    start, start + moneyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            start = text.indexOf(bonusText);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)),
                    start, start + bonusText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mTotalPrice.setText(span);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For each match, only the plays that have selected cells count. A play whose single value is
     * "0" clears allSingle, play type 4 sets hasAllGoalsBet, and play types 3 or 5 set
     * hasScoreOrHalfBet.
     */
    private void updateBetFlags(List<MultiItemEntity> items) {
        // The item list is cast through List<?> because every entry in it is a PlayFootballItem.
        for (PlayFootballItem item : (List<PlayFootballItem>) (List<?>) items) {
            List<MatchPlaysList> playList = item.getMatchPlays();
            List<ElementCellModel> cellList = item.getSelectCell();
            for (MatchPlaysList entity : playList) {
                for (ElementCellModel cell : cellList) {
                    if (TextUtils.equals(cell.getPlayType(), entity.getPlayType())) {
                        if (TextUtils.equals(entity.getSingle(), "0")) {
                            allSingle = false;
                        }

                        int playType = Integer.valueOf(cell.getPlayType());
                        if (playType == 4) {
                            hasAllGoalsBet = true;
                        } else if (playType == 3
                                || playType == 5) {

                            hasScoreOrHalfBet = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the multiplier label as the title, four spaces, the number and the unit string, for
     * example "title    5unit".
     */
    private void loadPrizes() {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.C_TREBLE)).append("    ").append(times).append(getString(R.string.C_TREBLE_CHAT));
        mTreble.setText(builder);
    }

    /**
     * Returns false when any match has selected cells of more than one play type. Each cell is
     * compared with the first cell of its match, so cells of types "1" and "2" in one match fail,
     * and a match with no cells passes.
     */
    private boolean loadData() {
        boolean boo = true;
        for (MultiItemEntity entity : adapter.getData()) {
            PlayFootballItem item = (PlayFootballItem) entity;
            String filterPlayType = "";
            for (int i = 0; i < item.getSelectCell().size(); i++) {
                ElementCellModel cell = item.getSelectCell().get(i);
                if (i == 0) {
                    filterPlayType = cell.getPlayType();
                } else {
                    if (!filterPlayType.equals(cell.getPlayType())) {
                        boo = false;
                        // The break ends only the scan of this match, but boo stays false for the
                        // result.
                        break;
                    }
                }
            }
        }
        return boo;
    }

    /**
     * 生成投注参数
     */
    private JSONObject queryUserNotice() {
        //已选择的过关方式
        StringBuilder builder = new StringBuilder();
        // Joins the leagueIds of the selected options with commas, for example "21,31", to form
        // betType; the result is empty when nothing is selected.
        for (MatchItem item : selectedSeries) {
            if (item.isSelect()) {
                builder.append(item.getLeagueId()).append(",");
            }
        }


        if (!TextUtils.isEmpty(builder)) {
            builder.deleteCharAt(builder.length() - 1);
        }

        String seriesType = builder.toString();
        // Gets one entry per match that has at least one selected cell.
        JSONArray matchBetPlays = new JSONArray();
        for (MultiItemEntity entity : adapter.getData()) {
            PlayFootballItem item = (PlayFootballItem) entity;
            //所选的投注项
            List<ElementCellModel> singleCell = item.getSelectCell();

            //withCell 是按玩法分组的所选投注项
            JSONArray withCell = new JSONArray();
            List<MatchPlaysList> matchPlays = item.getMatchPlays();

            // Groups the match's selected cells by play. A cell joins a play when their playType
            // strings are equal as integers, and a play with no matching cells is left out.
            for (MatchPlaysList playItem : matchPlays) {
                JSONObject obj = new JSONObject();
                JSONArray betCells = new JSONArray();
                boolean isAdd = false;

                //获取playType（玩法类别）
                int sortnumber = Integer.valueOf(playItem.getPlayType());

                //把该玩法下所选的赔率（betCells）以及对应的玩法类别（playType）添加到JsonArray里
                for (ElementCellModel cell : singleCell) {
                    int playType = Integer.valueOf(cell.getPlayType());
                    if (sortnumber == playType) {
                        betCells.add(cell);
                        isAdd = true;
                    }
                }

                if (isAdd) {
                    obj.put("playType", playItem.getPlayType());
                    obj.put("betCells", betCells);
                    obj.put("single", playItem.getSingle());
                    obj.put("fixedOdds", playItem.getFixedOdds());
                    withCell.add(obj);
                }
            }

            //二选一玩法（投注内容需特殊处理成标准玩法）
            if (playType == 7) {
                // For play type 7, each selected cell becomes its own group. Codes "30" and "31"
                // become play "2" with codes "0" and "3", and "32" and "33" become play "1" with
                // codes "3" and "0". Odds, single and fixedOdds carry over. A copy is taken first
                // because withCell is cleared and refilled from it.
                JSONArray cpyArray = new JSONArray();
                cpyArray.addAll(withCell);
                withCell.clear();
                for (int i = 0; i < cpyArray.size(); i++) {
                    JSONObject obj = cpyArray.getJSONObject(i);
                    JSONArray betCells = obj.getJSONArray("betCells");
                    for (int k = 0; k < betCells.size(); k++) {
                        JSONObject playObj = new JSONObject();
                        JSONArray array = new JSONArray();
                        ElementCellModel c = betCells.getObject(k, ElementCellModel.class);
                        ElementCellModel cell = new ElementCellModel();

                        if (TextUtils.equals(c.getCellCode(), "30")) {
                            playObj.put("playType", "2");
                            cell.setCellCode("0");
                            cell.setCellName(getString(R.string.C_GUEST_WIN));
                        } else if (TextUtils.equals(c.getCellCode(), "31")) {
                            playObj.put("playType", "2");
                            cell.setCellCode("3");
                            cell.setCellName(getString(R.string.C_HOST_WIN));
                        } else if (TextUtils.equals(c.getCellCode(), "32")) {
                            playObj.put("playType", "1");
                            cell.setCellCode("3");
                            cell.setCellName(getString(R.string.C_CONCEDE) + getString(R.string.C_HOST_WIN));
                        } else if (TextUtils.equals(c.getCellCode(), "33")) {
                            playObj.put("playType", "1");
                            cell.setCellCode("0");
                            cell.setCellName(getString(R.string.C_CONCEDE) + getString(R.string.C_GUEST_WIN));
                        }

                        cell.setCellOdds(c.getCellOdds());
                        array.add(cell);
                        playObj.put("betCells", array);
                        playObj.put("single", obj.getString("single"));
                        playObj.put("fixedOdds", obj.getString("fixedOdds"));
                        withCell.add(playObj);
                    }
                }
            }

            // Matches with no groups are skipped. builder can be reused for the team text because
            // seriesType has already been taken from it.
            if (!withCell.isEmpty()) {
                JSONObject obj = new JSONObject();
                builder.setLength(0);
                builder.append(item.getHomeTeamName()).append("VS").append(item.getVisitingTeamName());
                obj.put("changci", item.getChangci());
                obj.put("changciId", item.getChangciId());
                // isDan is "1" for a row marked bold and "0" otherwise.
                obj.put("isDan", String.valueOf(item.isBlod() ? 1 : 0));
                obj.put("lotteryClassifyId", String.valueOf(lotteryClassifyId));
                obj.put("lotteryPlayClassifyId", String.valueOf(playClassifyId));
                obj.put("matchId", item.getMatchId());
                obj.put("matchTeam", builder.toString());
                obj.put("matchTime", item.getMatchTime());
                obj.put("playCode", item.getPlayCode());
                obj.put("matchBetCells", withCell);
                matchBetPlays.add(obj);
            }
        }

        JSONObject dataSet = new JSONObject();
        dataSet.put("betType", seriesType);
        dataSet.put("lotteryClassifyId", lotteryClassifyId);
        dataSet.put("lotteryPlayClassifyId", playClassifyId);
        dataSet.put("playType", String.valueOf(playType == 7 ? 6 : playType));
        dataSet.put("times", String.valueOf(times));
        dataSet.put("matchBetPlays", matchBetPlays);
        return dataSet;
    }

    /**
     * Sends no request while there are no series options; in that case refreshSeriesAndTotal has
     * already shown the zero price.
     */
    private void preCalculatePrice() {
        try {
            if (!selectedSeries.isEmpty()) {
                JSONObject params = queryUserNotice();
                RetrofitManage.getInstance().getService().getMatchBetInfo(params)
                        .enqueue(new ResponseCallback<BaseCallModel<TakeOrderPreCalculatePriceModel>>(this) {
                            @Override
                            public void onFinished() {
                                canSubmit = false;
                            }

                            @Override
                            public void onSuccess(BaseCallModel<TakeOrderPreCalculatePriceModel> baseModel) {
                                TakeOrderPreCalculatePriceModel model = baseModel.data;
                                showPreCalculatePrice(model);
                                priceMessage = baseModel.msg;
                                if (!TextUtils.isEmpty(baseModel.msg))
                                    ToastUtil.showMessage(baseModel.msg);
                            }

                            @Override
                            public void onError(ResponseError responseError) {
                                // Any error blocks submission, but only codes from 300000 to
                                // 310000 are shown to the user.
                                canSubmit = false;
                                if (responseError.getCode() >= 300000 && responseError.getCode() <= 310000) {
                                    ToastUtil.showMessage(responseError.getMessage());
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the rows with at least one selected cell and records the smallest betEndTime among
     * them. A betEndTime that is not numeric throws, and the caller's catch handles it.
     */
    private List<MultiItemEntity> collectSelectedItems() {
        earliestBetEndTime = Long.MAX_VALUE;  //最早投注截止时间

        List<MultiItemEntity> selectedItems = new ArrayList<>();
        for (MultiItemEntity entity : adapter.getData()) {
            PlayFootballItem item = (PlayFootballItem) entity;
            List<ElementCellModel> cells = item.getSelectCell();
            boolean selectValid = cells != null && !cells.isEmpty();
            if (selectValid) {
                selectedItems.add(item);
                earliestBetEndTime = Math.min(earliestBetEndTime, Long.valueOf(item.getBetEndTime()));
            }
        }
        return selectedItems;
    }

    /**
     * Rebuilds the series options when the number of selected matches has changed, then always
     * refreshes the match count, the deadline text and, when there are no options, the price.
     */
    private void refreshSeriesAndTotal() {
        try {
            List<MultiItemEntity> selectedItems = collectSelectedItems();

            // For play type 6 the options are rebuilt on every call, even when the count is the
            // same.
            if (lastListSize != selectedItems.size() || playType == 6) {
                selectedSeries.clear();

                allSingle = true;
                hasAllGoalsBet = false;
                hasScoreOrHalfBet = false;

                if (!selectedItems.isEmpty()) {
                    updateBetFlags(selectedItems);

                    // The single option, with id "11", is offered only when every selected play
                    // supports single bets.
                    if (allSingle) {
                        MatchItem item = new MatchItem();
                        item.setLeagueAddr(getString(R.string.C_SINGLE_SERIES));
                        item.setLeagueId("11");
                        selectedSeries.add(item);
                    }

                    // The largest combination is 8 matches without a total-goals play and 6 with
                    // one. It drops to 4 when a score or half-and-full play is selected, whatever
                    // the total-goals flag, and it never exceeds the number of selected matches.
                    int loop = 6;

                    if (!hasAllGoalsBet) { //没有所选的总进球玩法，最大串关数为8串
                        loop = 8;
                    }

                    if (hasScoreOrHalfBet) { //若所选玩法有比分、全半场，则最大串关数为4串
                        loop = 4;
                    }

                    if (loop > selectedItems.size()) {
                        loop = selectedItems.size();
                    }

                    // Adds options "2 bunch 1" up to the limit, with ids "21", "31" and so on. For
                    // example, 3 matches without total goals or score plays give "21" and "31",
                    // plus "11" when allSingle holds.
                    int i = 2;
                    while (i <= loop) {
                        MatchItem item = new MatchItem();
                        item.setLeagueAddr(i + getString(R.string.C_BUNCH) + "1");
                        item.setLeagueId(i + "1");
                        selectedSeries.add(item);
                        ++i;
                    }

                    // The largest option is preselected. When nothing can be offered, as with one
                    // match that does not support single bets, a tip is shown instead.
                    if (!selectedSeries.isEmpty()) {
                        selectedSeries.get(selectedSeries.size() - 1).setSelect(true);
                    } else {
                        ToastUtil.showResource(R.string.C_FOOTBALL_SELECT_TIP);
                    }
                }

                lastListSize = selectedItems.size();
                updateSeries(selectedSeries);
            }

            // The deadline is shown as HH:mm and is empty when nothing is selected. The colour
            // covers as many trailing characters as the time string has, so with an empty time the
            // span has zero length.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String endTime = selectedItems.isEmpty() ? "" : format.format(new Date(earliestBetEndTime * 1000));
            String text = getString(R.string.C_TAKE_ORDER_INFO, selectedItems.size(), endTime);
            SpannableString span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)),
                    text.length() - endTime.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTotalNum.setText(span);

            // With no options, the price falls back to zeros, which also sets canSubmit to false.
            if (selectedSeries.isEmpty()) {
                showPreCalculatePrice(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the bold mark from every row; updateSeries calls it before it recomputes boldCount.
     */
    private void clearBoldMarks() {
        for (MultiItemEntity entity : adapter.getData()) {
            PlayFootballItem item = (PlayFootballItem) entity;
            item.setBlod(false);
        }
    }

    /**
     * Returns the label of playType for tracking events; any other value gives "".
     */
    private String getPlayTypeName() {
        String cName = "";
        switch (playType) {
            case 1: {
                cName = getString(R.string.C_VICTORY_AND_DEFEAT_1);
                break;
            }
            case 2: {
                cName = getString(R.string.C_VICTORY_AND_DEFEAT);
                break;
            }
            case 3: {
                cName = getString(R.string.C_SCORE);
                break;
            }
            case 4: {
                cName = getString(R.string.C_ALL_GOALS);
                break;
            }
            case 5: {
                cName = getString(R.string.C_HALF_AND_ALL);
                break;
            }
            case 6: {
                cName = getString(R.string.C_BLEND);
                break;
            }
            case 7: {
                cName = getString(R.string.C_2_IN_1);
                break;
            }
        }
        return cName;
    }

    /**
     * PlayFootballItemChangeListener 的接口
     */
    @Override
    public boolean shouldChangeItem(PlayFootballItem item) {
        // Accepts every change the adapter reports.
        return true;
    }

    @Override
    public void onItemChanged(PlayFootballItem item) {
        // The series must be rebuilt before pricing, because queryUserNotice reads selectedSeries.
        try {
            refreshSeriesAndTotal();
            preCalculatePrice();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_football_take_order;
    }

    @Override
    public void onBackPressed() {
        // Records the back action with the play name before leaving.
        AppHelper.trackEvent("touzhufanhuizc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});
        super.onBackPressed();
    }

    /**
     * View.OnClickListener 的接口
     */
    @Override
    public void onClick(View view) {
        // The protocol link opens the agreement page in the web view. The checkbox toggles its own
        // state and shows a tip when it becomes unchecked.
        switch (view.getId()) {
            case R.id.btn_protocol: {
                String url = Constants.H5_BASE_URL + getString(R.string.H5_BUY_PROTOCOL);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            }

            case R.id.btn_selected: {
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    ToastUtil.showResource(R.string.C_LOTTERY_SERVICE_PROTOCOL_TIP);
                }
                break;
            }
        }
    }

    /**
     * BaseActivity 的接口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Missing extras leave playType at 2; the classify ids are stored as given.
            String playTypeStr = getIntent().getStringExtra("playType");
            lotteryClassifyId = getIntent().getStringExtra("lotteryClassifyId");
            playClassifyId = getIntent().getStringExtra("playClassifyId");

            if (!TextUtils.isEmpty(playTypeStr)) {
                playType = Integer.valueOf(playTypeStr);
            }

            mProgress.setVisibility(View.GONE);

            String data = getIntent().getStringExtra("data");
            // The match list comes from the data extra as JSON, parsed with the element type taken
            // from a TypeToken.
            List<MultiItemEntity> playItems = JSON.parseObject(data, new TypeToken<List<PlayFootballItem>>() {
            }.getType(), new Feature[0]);

            //排序
            Collections.sort(playItems, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                    PlayFootballItem item1 = (PlayFootballItem) o1;
                    PlayFootballItem item2 = (PlayFootballItem) o2;
                    // Sorts the matches by playCode as a number, in ascending order.
                    return Long.valueOf(item1.getPlayCode()) > Long.valueOf(item2.getPlayCode()) ? 1 : -1;
                }
            });

            mRefresh.setEnableLoadMore(false);

            View footer = LayoutInflater.from(CommonApp.getInstance())
                    .inflate(R.layout.view_service_protocol, null);
            // The checkbox starts selected, so the agreement is accepted by default.
            protocolCheckBox = footer.findViewById(R.id.btn_selected);
            protocolCheckBox.setOnClickListener(this);
            protocolCheckBox.setSelected(true);
            footer.findViewById(R.id.btn_protocol).setOnClickListener(this);

            mListView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter must exist before refreshSeriesAndTotal, because that method reads the
            // adapter's data.
            adapter = new FootballTakeOrderAdapter(playType, playItems);
            adapter.addFooterView(footer);

            adapter.openLoadAnimation();
            adapter.setOnItemChildClickListener(this);
            adapter.setItemChangeListener(this);
            mListView.setAdapter(adapter);

            adapter.setEnableLoadMore(false);

            //过关方式
            refreshSeriesAndTotal();

            //所选倍数
            loadPrizes();

            //计算价格
            preCalculatePrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OnItemChildClickListener 的接口
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View pressView, int position) {
        // position indexes the adapter's data, which the footer does not change.
        try {
            PlayFootballItem item = (PlayFootballItem) this.adapter.getData().get(position);

            switch (pressView.getId()) {
                case R.id.btn_bold: {
                    // Marking a row uses one bold slot and unmarking gives it back; for example, a
                    // count of 1 becomes 0 after marking and 1 again after unmarking.
                    item.setBlod(!item.isBlod());
                    boldCount = item.isBlod() ? boldCount - 1 : boldCount + 1;
                    this.adapter.setSelectedIndex(boldCount);
                    break;
                }


                case R.id.btn_delete: {
                    // After a removal the options are rebuilt, and the price is recomputed below.
                    this.adapter.remove(position);
                    refreshSeriesAndTotal();
                    break;
                }

                case R.id.btn_pay: {
                    // Opens the edit dialog that matches the row's play type: 5, 3 or 6. The
                    // method returns early, and the price is recomputed only when the edited row
                    // comes back through event 8.
                    this.pendingItemPosition = position;
                    String requestString = JSON.toJSONString(item);

                    int type = Integer.valueOf(item.getPlayType());
                    DialogFragment dialog = null;

                    if (type == 5) {
                        dialog = new HalfAndAllDialogFragment();
                    } else if (type == 3) {
                        dialog = new ScoreDialogFragment();
                    } else if (type == 6) {
                        dialog = new BlendDialogFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("data", requestString);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                    return;
                }
            }

            preCalculatePrice();
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BaseActivity的接口
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The bold menu item shows a text label instead of an icon.
        getMenuInflater().inflate(R.menu.edit, menu);
        MenuItem item = menu.findItem(R.id.btn_edit);

        View actionView = null;

        if (actionView == null) {
            actionView = new TextView(this);
            ((TextView) actionView).setGravity(Gravity.CENTER_VERTICAL);
            actionView.setPadding(0, (int) getResources().getDimension(R.dimen.padding_8),
                    (int) getResources().getDimension(R.dimen.padding_12),
                    (int) getResources().getDimension(R.dimen.padding_8));
            ((TextView) actionView).setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.padding_5));
            ((TextView) actionView).setText(getResources().getString(R.string.C_BOLD));
            ((TextView) actionView).setTextColor(getResources().getColor(R.color.bar_background_text_color));

            // Tapping the label opens the same explanation page as the btn_edit menu action.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Constants.H5_BASE_URL + getString(R.string.H5_DAN_EXPLAIN);
                    Intent intent = new Intent(FootballTakeOrderActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        }

        item.setActionView(actionView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed so the same tracking event is recorded.
                onBackPressed();
                break;

            case R.id.btn_edit: {
                String url = Constants.H5_BASE_URL + getString(R.string.H5_DAN_EXPLAIN);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            }
        }
        return true;
    }

    /**
     * 页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts.
        StatService.onPageEnd(this, "touzhuqueren-view");
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            // Event 1 submits the order, 5 sets a new multiplier from the message, 6 replaces the
            // series options with the message JSON, 7 closes the screen, and 8 applies an edited
            // row.
            switch (event.getWhat()) {
                case 1: {
                    toDone();
                    break;
                }

                case 5: {
                    // A message that is not numeric throws, and the catch below handles it.
                    times = Integer.valueOf(event.getMessage());

                    //APP打点
                    AppHelper.trackEvent("bsqdzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});

                    loadPrizes();
                    preCalculatePrice();
                    break;
                }

                case 6: {
                    String data = event.getMessage();
                    // lastListSize is not changed here, so the next refresh rebuilds the options
                    // only if the number of selected matches changes.
                    selectedSeries = JSON.parseObject(data, new TypeToken<List<MatchItem>>() {
                    }.getType(), new Feature[0]);
                    // Recomputes the bold limit from the new selection before the list is redrawn.
                    updateSeries(selectedSeries);
                    adapter.notifyDataSetChanged();

                    //APP打点
                    AppHelper.trackEvent("cgzhongleizc", new String[]{getString(R.string.C_SERIES)}, new String[]{mSeries.getText().toString().trim()});

                    preCalculatePrice();
                    break;
                }


                case 7: {
                    finish();
                    break;
                }

                case 8: {
                    updatePlayItem(event.getMessage());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends.
        StatService.onPageStart(this, "touzhuqueren-view");
    }

    @OnClick
    void toDone() {
        try {
            // Checks run in this order: login, agreement, one play type per match, no pending
            // server message, then the existing options and canSubmit. The last check returns
            // without any message.
            if (TextUtils.isEmpty(CommonApp.getToken())) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }

            if (!protocolCheckBox.isSelected()) {
                ToastUtil.showResource(R.string.C_LOTTERY_SERVICE_PROTOCOL_TIP);
                return;
            }

            if (!loadData()) {
                ToastUtil.showMessage(getString(R.string.single_playtype));
                return;
            }

            if (!TextUtils.isEmpty(priceMessage)) {
                ToastUtil.showMessage(priceMessage);
                return;
            }

            if (selectedSeries.isEmpty() || !canSubmit) {
                return;
            }

            //APP打点
            AppHelper.trackEvent("touzhuqdzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});

            JSONObject params = queryUserNotice();
            // Posts the same payload used for pricing; on success it opens the order details with
            // the returned orderId under "id". Errors are not shown here.
            RetrofitManage.getInstance().getService().createFootballOrderBySimulate(params).enqueue(new ResponseCallback<BaseCallModel<FootBallOrderEntity>>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(BaseCallModel<FootBallOrderEntity> baseModel) {
                    FootBallOrderEntity orderEntity = baseModel.data;

                    String orderId = orderEntity.getOrderId();
                    Intent intent = new Intent(FootballTakeOrderActivity.this, OrderInfoActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                }

                @Override
                public void onError(ResponseError responseError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toSeries() {
        try {
            // Opens the series dialog only when options exist; the dialog gets them, selection
            // flags included, as JSON under "data".
            if (!selectedSeries.isEmpty()) {
                //APP打点
                AppHelper.trackEvent("chuanguanzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});

                String json = JSON.toJSONString(selectedSeries);
                FootballSeriesDialogFragment series = new FootballSeriesDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", json);
                series.setArguments(bundle);
                series.show(getSupportFragmentManager(), FootballSeriesDialogFragment.class.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void toTreble() {
        //APP打点
        AppHelper.trackEvent("beishuzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)}, new String[]{getPlayTypeName()});

        // The dialog gets the current multiplier under "treble".
        TrebleDialogFragment treble = new TrebleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("treble", times);
        treble.setArguments(bundle);
        treble.show(getSupportFragmentManager(), TrebleDialogFragment.class.getName());
    }
}
