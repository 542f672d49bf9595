/*
 * Shows match results for one chosen day in a pull-to-refresh list, with a summary row on top
 * counting total and finished matches. initView builds an eight-day date list ending today, then
 * loadLotteries fetches results for selectedDate and loadMatches fetches that day's league filter
 * options into matchList. The date, league, purchase and finished filters live in fields that
 * loadLotteries sends with every request, so they must be set before it is called. onPostEvent
 * reacts to a league-filter event and a date event by updating those fields and reloading. Tapping
 * a row that has a match id opens its detail screen.
 */
package net.obdenor.info.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.obdenor.info.adapter.LotteryAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CustomerModel;
import net.obdenor.info.model.LotteryItem;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.MatchFilterDialogFragment;
import net.obdenor.info.ui.dialog.TimeDialogFragment;
import net.obdenor.info.ui.football.detail.MatchDetailActivity;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class LotteryFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.other)
    TextView mAll;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Replaced wholesale by parseDateList; the first entry marked selected supplies selectedDate,
     * whose yyyy-MM-dd name is sent as dateStr.
     */
    private List<CustomerModel> dateList = new ArrayList<>();
    private String selectedDate;
    /**
     * League filter options for the selected day; null until loadMatches succeeds or a filter
     * event is parsed, and toFilter does nothing while it is null.
     */
    private List<MatchItem> matchList;
    /**
     * Comma-separated league ids of the selected filter items, sent as leagueIds; a date change
     * resets it to "".
     */
    private String leagueIds;
    /**
     * Taken from the filter event's isAlreadyBuyMatch value, then sent with each results request
     * and handed back to the filter dialog.
     */
    private String alreadyBuyFlag;
    /**
     * "1" requests only finished matches; "" or the initial null sends no such restriction.
     */
    private String finishedFilter;
    private LotteryAdapter lotteryAdapter;

    /**
     * Copies the first selected entry's name into selectedDate and the time label. If no entry is
     * selected, selectedDate keeps its old value. A parse error is only printed.
     */
    private void parseDateList(String json) {
        try {
            dateList = JSON.parseObject(json,
                    new TypeToken<List<CustomerModel>>() {
                    }.getType());
            for (CustomerModel customerModel : dateList) {
                if (customerModel.isSelected()) {
                    selectedDate = customerModel.getName();
                    break;
                }
            }
            mTime.setText(selectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the filter event payload: its data array replaces matchList and isAlreadyBuyMatch
     * replaces alreadyBuyFlag. Selected items' league ids are joined with commas, e.g. selected
     * ids 3 and 7 build "3,7," and become "3,7" once the trailing comma is dropped; with none
     * selected leagueIds becomes "". A parse error is printed and the later fields keep their old
     * values.
     */
    private void parseMatchList(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            matchList = JSON.parseObject(jsonObject.getJSONArray("data").toString(),
                    new TypeToken<List<MatchItem>>() {
                    }.getType());
            StringBuilder sb = new StringBuilder();
            for (MatchItem item : matchList) {
                if (item.isSelect()) {
                    sb.append(item.getLeagueId()).append(",");
                }
            }
            // Trim only when something was appended, since deleteCharAt on an empty builder would
            // throw.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            leagueIds = sb.toString();

            alreadyBuyFlag = jsonObject.getString("isAlreadyBuyMatch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills dateList with today and the seven days before it, formatted yyyy-MM-dd, and marks
     * today selected. Entries are added newest first, so the final reverse leaves them oldest
     * first with today last.
     */
    private void initDateList() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        Date date = ca.getTime();
        String curDate = sdf.format(date);
        CustomerModel curCus = new CustomerModel();
        curCus.setName(curDate);
        curCus.setSelected(true);
        selectedDate = curCus.getName();
        dateList.add(curCus);
        for (int i = 1; i < 8; i++) {
            // Reset to today on every pass so the offset i counts back from today rather than from
            // the previous iteration's date.
            ca.setTime(date);
            // Calendar is lenient by default, so a day-of-year of zero or less rolls back into the
            // previous year, e.g. going back 3 days from day-of-year 2.
            ca.set(Calendar.DAY_OF_YEAR, ca.get(Calendar.DAY_OF_YEAR) - i);
            CustomerModel customerModel = new CustomerModel();
            customerModel.setName(sdf.format(ca.getTime()));
            dateList.add(customerModel);
        }
        Collections.reverse(dateList);
    }


    /**
     * Sends the current values of all four filter fields. On success the rows are replaced by the
     * results with a summary row prepended; a null data list leaves the old rows in place.
     */
    private void loadLotteries() {
        JSONObject json = new JSONObject();
        json.fluentPut("dateStr", selectedDate);
        json.fluentPut("isAlreadyBuyMatch", alreadyBuyFlag);
        json.fluentPut("leagueIds", leagueIds);
        json.fluentPut("matchFinish", finishedFilter);

        RetrofitManage.getInstance().getService().queryMatchResult(json).enqueue(new ResponseCallback<BaseCallModel<List<LotteryItem>>>(getActivity()) {
            @Override
            public void onFinished() {
                // Runs whatever the outcome, so progress bar, refresh spinner and loading dialog
                // are always cleared.
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseCallModel<List<LotteryItem>> o) {
                mRefresh.finishRefresh();
                mProgress.setVisibility(View.GONE);
                List<LotteryItem> list = o.data;
                if (list != null) {
                    LotteryItem header = new LotteryItem();
                    // Counts rows whose matchFinish is exactly "1", e.g. 10 results with 4
                    // finished give totalCount 10 and finishCount 4; totalCount is read before the
                    // header is inserted, so it excludes the header.
                    int finishCount = 0;
                    if (!list.isEmpty())
                        for (LotteryItem item : list) {
                            if (TextUtils.equals(item.getMatchFinish(), "1")) {
                                finishCount++;
                            }
                        }
                    header.setTotalCount(list.size());
                    header.setFinishCount(finishCount);
                    header.setType(286331153);
                    // Inserting at index 0 makes the summary row position 0 in the adapter data,
                    // and onItemClick indexes that same list, so real matches start at position 1.
                    list.add(0, header);
                    lotteryAdapter.setNewData(list);
                }
                dismissLoading();
            }

            @Override
            public void onError(ResponseError e) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                dismissLoading();
            }
        });
    }

    /**
     * Refreshes matchList with the filter options for selectedDate; errors are ignored and the
     * previous list, or null, stays.
     */
    private void loadMatches() {
        JSONObject json = new JSONObject();
        json.fluentPut("dateStr", selectedDate);
        RetrofitManage.getInstance().getService().getFilterConditionsForDay(json).enqueue(new ResponseCallback<BaseCallModel<List<MatchItem>>>(getActivity()) {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<List<MatchItem>> o) {
                matchList = o.data;
            }

            @Override
            public void onError(ResponseError e) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lottery;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must exist before any event arrives, because onPostEvent calls loadingDialog.show().
        loadingDialog = new DefLoading(getActivity());
        StringBuilder sb = new StringBuilder();
        sb.append(getString(com.bigkoo.pickerview.R.string.app_name)).append(" · ").append(getString(R.string.bottom_lottery));
        mTitle.setText(sb.toString());
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before loadLotteries runs, because its success callback calls
        // lotteryAdapter.setNewData.
        lotteryAdapter = new LotteryAdapter(null);
        lotteryAdapter.setOnItemClickListener(this);
        mListView.setAdapter(lotteryAdapter);
        // initDateList sets selectedDate, which both requests send, so it has to run before them.
        initDateList();
        loadLotteries();
        loadMatches();
        mTime.setText(selectedDate);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * Reloads only the results; the league options in matchList are not fetched again.
     */
    public void reload() {
        loadLotteries();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data directly, summary row included.
        LotteryItem item = lotteryAdapter.getData().get(position);
        // Rows without a match id, such as the summary row whose id is never set here, open
        // nothing.
        if (!TextUtils.isEmpty(item.getMatchId())) {
            Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
            intent.putExtra("data", item.getMatchId());
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "kaijaing-view");

    }

    @Override
    public void onPostEvent(CommonEvent event) {
        // Event codes other than 4 and 16 are ignored; any exception while handling one is printed
        // and swallowed.
        try {
            switch (event.getWhat()) {
                // league filter changed
                case 4: {
                    loadingDialog.show();
                    parseMatchList(event.getMessage());
                    loadLotteries();
                }
                break;
                // date changed
                case 16: {
                    loadingDialog.show();
                    // A new date clears the league and finished filters and resets the toggle
                    // label, so the new day's results are requested unfiltered while loadMatches
                    // fetches that day's options.
                    leagueIds = "";
                    finishedFilter = "";
                    mAll.setText(R.string.C_ALL);
                    parseDateList(event.getMessage());
                    loadMatches();
                    loadLotteries();

                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "kaijaing-view");
    }

    /**
     * Toggles the finished filter: "1" goes back to "" and shows all; any other value, including
     * the initial null, becomes "1". Results reload either way.
     */
    @OnClick
    void toAll(View view) {
        try {
            if (TextUtils.equals(finishedFilter, "1")) {
                finishedFilter = "";
                mAll.setText(R.string.C_ALL);
            } else {
                mAll.setText(R.string.C_HAS_FINISHED);
                finishedFilter = "1";
            }
            loadLotteries();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current options and purchase flag to the filter dialog as JSON, with planFilter
     * set to 1; nothing opens until matchList has loaded.
     */
    @OnClick
    void toFilter() {
        if (matchList != null) {
            String data = JSON.toJSONString(matchList);
            MatchFilterDialogFragment fragment = new MatchFilterDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putInt("planFilter", 1);
            bundle.putString("isAlreadyBuyMatch", alreadyBuyFlag);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), MatchFilterDialogFragment.class.getName());
        }
    }

    /**
     * Serializes the whole date list, selected flags included, for the time dialog.
     */
    @OnClick
    void toSelectTime() {
        try {
            String data = JSON.toJSONString(dateList);
            TimeDialogFragment fragment = new TimeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), fragment.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
