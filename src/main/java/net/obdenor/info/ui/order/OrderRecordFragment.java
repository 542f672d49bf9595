/*
 * Shows a paged list of order records for one order status, filled from the order-info list
 * service 20 items per request. initView wires pull-to-refresh, load-more and row clicks to the
 * adapter, then starts the first request. onRefresh resets pageNum to 1 and onLoadMoreRequested
 * advances it, and both then call loadOrderRecords again. That method sends pageNum and mType as
 * request parameters, and its callback replaces or appends adapter data and recomputes pageNum
 * from how many items the adapter holds. Tapping a row opens one of two detail screens with the
 * order id.
 */
package net.obdenor.info.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.List;

import net.obdenor.info.Lottery.ui.LotteryOrderDetailActivity;
import net.obdenor.info.adapter.OrderRecordAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OrderRecordItem;
import net.obdenor.info.model.OrderRecordModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class OrderRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ComonFragmentImpl, OnRefreshListener {

    /**
     * Order status sent with every request and kept in saved instance state; onTabChanged changes
     * it, but the new value is only used at the next load.
     */
    @State
    int mType;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private OrderRecordAdapter recordAdapter;

    /**
     * Page to request next; a value of 1 makes the response replace the list instead of extending
     * it.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onTabChanged(int type) {
        mType = type;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordAdapter = new OrderRecordAdapter(R.layout.item_order_record);
        // Registers onLoadMoreRequested as this adapter's load-more handler for this list.
        recordAdapter.setOnLoadMoreListener(this, mListView);
        recordAdapter.setOnItemClickListener(this);
        // The adapter shows this view when it holds no items.
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
        empty.setText(R.string.C_NO_PURCHASE_RECORDER_DATA);
        recordAdapter.setEmptyView(empty);
        mListView.setAdapter(recordAdapter);
        recordAdapter.setEnableLoadMore(true);
        loadOrderRecords();
    }

    private void loadOrderRecords() {
        JSONObject params = new JSONObject();
        params.put("pageNum", pageNum);
        // Captured so the callback knows which page it asked for, even if refresh, load-more or
        // onFinished has changed pageNum before the response arrives.
        final int requestedPage = pageNum;
        params.put("pageSize", "20");
        params.put("lotteryClassifyId", "1");
        params.put("orderStatus", mType);
        RetrofitManage.getInstance().getService().getOrderInfoListV2(params)
                .enqueue(new ResponseCallback<BaseCallModel<OrderRecordModel>>(getActivity()) {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageNum != 1) {
                            recordAdapter.loadMoreComplete();
                        }
                        // Derive the current page from the number of loaded items
                        pageNum = recordAdapter.getData().size() % Integer.valueOf("20") == 0 ? recordAdapter.getData().size() /
                                Integer.valueOf("20") : recordAdapter.getData().size() / Integer.valueOf("20") + 1;
                    }

                    @Override
                    public void onSuccess(BaseCallModel<OrderRecordModel> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        OrderRecordModel orderModel = model.data;
                        if (orderModel != null) {
                            List<OrderRecordItem> items = orderModel.getList();
                            // Page 1 replaces every row, so a refresh drops older pages; any later
                            // page is appended.
                            if (requestedPage == 1) {
                                recordAdapter.setNewData(items);
                            } else {
                                recordAdapter.addData(items);
                                recordAdapter.loadMoreComplete();
                            }
                            recordAdapter.notifyDataSetChanged();
                            // The response's hasNextPage value switches load-more off at the last
                            // page, so scrolling stops advancing pageNum.
                            recordAdapter.setEnableLoadMore(Boolean.valueOf(orderModel.getHasNextPage()));
                        }
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageNum != 1) {
                            recordAdapter.loadMoreComplete();
                        }
                        // Same round-up as in onFinished, so after a failed request pageNum equals
                        // the number of pages already loaded, not the page that failed.
                        pageNum = recordAdapter.getData().size() % Integer.valueOf("20") == 0 ? recordAdapter.getData().size() /
                                Integer.valueOf("20") : recordAdapter.getData().size() / Integer.valueOf("20") + 1;

                        // Only error codes from 300000 to 310000 inclusive are shown to the user;
                        // any other error ends here without a message.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list rather than append to it.
        pageNum = 1;
        loadOrderRecords();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A bad position or an item of another type throws here; the exception is printed and no
        // screen opens.
        try {
            OrderRecordItem item = (OrderRecordItem) recordAdapter.getData().get(position);
            // Orders whose lottery name equals this literal open LotteryOrderDetailActivity and
            // all others open OrderInfoActivity, both with the order id as the "id" extra.
            if (TextUtils.equals(item.getLotteryName(), "大乐透")) {
                Intent intent = new Intent(getActivity(), LotteryOrderDetailActivity.class);
                intent.putExtra("id", item.getOrderId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                intent.putExtra("id", item.getOrderId());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before loading, so requestedPage is above 1 and the response
        // is appended.
        pageNum += 1;
        Timber.log("onLoadMoreRequested " + pageNum);
        loadOrderRecords();
    }
}
