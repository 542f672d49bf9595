/*
 * Shows a paged list of account entries for the current amount type and time range, loaded 20 at a
 * time from a remote service. initView wires pull-to-refresh, load-more and item clicks to the
 * adapter and starts the first load. refreshList resets to page 1, and onLoadMoreRequested
 * advances the page. loadAccountDetails sends pageNum, mType and mTimeType; its callback replaces
 * or appends adapter data, toggles load-more, and for page 1 publishes the period summary as a bus
 * event. Time-range changes arrive through onTitleChanged or as event 20 through onPostEvent.
 */
package net.obdenor.info.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.List;

import net.obdenor.info.adapter.AccountDetailsAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.AccountDetailItem;
import net.obdenor.info.model.AccountDetailListInfo;
import net.obdenor.info.model.AccountDetailsModel;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CountMoneyCurrentMonthModel;
import net.obdenor.info.model.CustomerModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.withdraw.WithdrawDetailActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class AccountDetailsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ComonFragmentImpl, OnRefreshListener {

    /**
     * Icepick keeps this and mTimeType across saved instance state; pageNum is not kept and is
     * reset to 1 in initView.
     */
    @State
    int mType;
    @State
    int mTimeType = 2;

    /**
     * One-based page of the next request; load-more increments it, and the response callbacks
     * recompute it from the adapter's item count.
     */
    private int pageNum = 1;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private AccountDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onTabChanged(int type) {
        // Only stores the type; nothing reloads here, so the new type applies from the next
        // refresh or load-more.
        mType = type;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Resets paging so a recreated view starts from the first page.
        pageNum = 1;
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AccountDetailsAdapter(R.layout.item_account_detail);
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemClickListener(this);

        // Inflated without a parent and cast directly, so the empty layout's root must be a
        // TextView.
        TextView emptyLayout = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
        emptyLayout.setText(R.string.C_NO_ACCOUNT_DETAIL_DATA);

        adapter.setEmptyView(emptyLayout);
        mListView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        loadAccountDetails();
    }

    @Override
    public void onTitleChanged(String title) {
        if (!TextUtils.isEmpty(title)) {
            // The title must be a decimal integer string; other text makes Integer.valueOf throw
            // NumberFormatException, which is not caught here. As with onTabChanged, no reload
            // follows.
            mTimeType = Integer.valueOf(title);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    public void refreshList() {
        pageNum = 1;
        loadAccountDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            // Reads from the fragment's adapter field, not the parameter; an index outside the
            // data throws and is swallowed by the catch below.
            AccountDetailItem model = this.adapter.getData().get(i);
            // Only entries with process type "4" open a detail screen, passing their pay id as the
            // "data" extra; other rows ignore clicks.
            if (TextUtils.equals(model.getProcessType(), "4")) {
                Intent intent = new Intent(getActivity(), WithdrawDetailActivity.class);
                intent.putExtra("data", model.getPayId());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; if it fails, onError recomputes the page from the loaded
        // item count.
        pageNum++;
        loadAccountDetails();
    }

    @Override
    public void onPostEvent(CommonEvent event) {

        try {
            switch (event.getWhat()) {
                // Event 20 carries a JSON list of time options; other event codes are ignored.
                case 20:
                    handleTimeTypes(event.getMessage());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks the selected time range from the JSON list and reloads from the first page
    private void handleTimeTypes(String message) {
        try {
            // fastjson parses with the element type from a Gson TypeToken. The first option marked
            // selected wins; if none is selected, mTimeType keeps its value but the list still
            // reloads.
            List<CustomerModel> times = JSON.parseObject(message, new com.google.gson.reflect.TypeToken<List<CustomerModel>>() {
            }.getType(), new Feature[0]);
            for (CustomerModel model : times) {
                if (model.isSelected()) {
                    mTimeType = model.getId();
                    break;
                }
            }
            // Shows the spinner for this reload; the response callbacks hide it.
            mProgress.setVisibility(View.VISIBLE);
            refreshList();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void loadAccountDetails() {
        JSONObject object = new JSONObject();
        object.put("pageNum", pageNum);
        // Captured so the callbacks act on the page this request asked for, even if load-more or a
        // callback has changed pageNum before they run.
        final int requestedPage = pageNum;
        // Page size goes out as the string "20"; the page recalculation in the callbacks uses the
        // same 20.
        object.put("pageSize","20");
        object.put("amountType", mType);
        object.put("timeType", mTimeType);

        RetrofitManage.getInstance().getService().getUserAccountListAndCountTotal(object)
                .enqueue(new ResponseCallback<BaseCallModel<AccountDetailsModel>>(getActivity()) {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // Tests the field, not requestedPage, so it reflects whatever pageNum
                        // holds when the callback runs.
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        // Derive the current page from the number of loaded items
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ? adapter.getData().size()
                                / Integer.valueOf("20") : (adapter.getData().size() / Integer.valueOf("20") + 1);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<AccountDetailsModel> result) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        AccountDetailsModel model = result.data;
                        if (null != model) {
                            AccountDetailListInfo listInfo = model.getPageInfo();
                            List<AccountDetailItem> items = listInfo.getList();
                            // Page 1 replaces the list, covering both the first load and
                            // pull-to-refresh; later pages append and close the load-more footer.
                            if (requestedPage == 1) {
                                adapter.setNewData(items);
                            } else {
                                adapter.addData(items);
                                adapter.loadMoreComplete();
                            }
                            // When the server reports no next page, load-more is switched off so
                            // reaching the end stops sending requests.
                            boolean hasNextPage = Boolean.valueOf(listInfo.getHasNextPage());
                            adapter.setEnableLoadMore(hasNextPage);
                            adapter.notifyDataSetChanged();

                            CountMoneyCurrentMonthModel countbyTime = model.getUserAccountByTimeDTO();
                            // The period summary is published only for first-page responses, as
                            // event 21 carrying it as a JSON string.
                            if (null != countbyTime && requestedPage == 1) {
                                String jsonString = JSON.toJSONString(countbyTime);
                                EventBus.getDefault().post(new CommonEvent(21,
                                        jsonString));
                            }

                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        // Rounds the loaded item count up to whole pages: 45 items give 45 % 20 =
                        // 5, so 45 / 20 + 1 = 3; 40 items give 2; an empty list gives 0.
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ? adapter.getData().size()
                                / Integer.valueOf("20") : (adapter.getData().size() / Integer.valueOf("20") + 1);


                        // Only codes from 300000 to 310000 inclusive show their message as a
                        // toast; other errors just close the loaders.
                        if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                            ToastUtil.showMessage(error.getMessage());
                        }
                    }
                });
    }
}
