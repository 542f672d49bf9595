/*
 * Loads coupons of one status page by page into a recycler list, with pull-to-refresh and
 * load-more. initView builds the adapter and starts the first request. onRefresh resets pageIndex
 * to 1, and onLoadMoreRequested increments it, before each calls loadCoupons. loadCoupons posts
 * pageNum, a fixed pageSize of 20 and mType as the status. The callback replaces the data for page
 * 1, appends it for later pages, and turns load-more on or off from the server's hasNextPage flag.
 */
package net.obdenor.info.ui.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import icepick.State;

import java.util.List;

import net.obdenor.info.adapter.CouponsAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CouponModel;
import net.obdenor.info.model.CouponsItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.football.PlayFootballActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class CouponsFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ComonFragmentImpl,
        OnRefreshListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    /**
     * Status sent with every request; set by onTabChanged before the view exists and kept across
     * recreation.
     */
    @State
    int mType;
    private CouponsAdapter adapter;
    /**
     * Next page to request, counted from 1. After every finished or failed request it is
     * recomputed from the number of items loaded.
     */
    private int pageIndex = 1;

    private void loadCoupons() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", String.valueOf(pageIndex));
        // Captured so that onSuccess decides between replacing and appending by the page this
        // request asked for, even if pageIndex changes before the reply arrives.
        final int requestedPage = pageIndex;
        jsonObject.put("pageSize", "20");
        jsonObject.put("status", String.valueOf(mType));
        RetrofitManage.getInstance().getService().queryBonusListByStatus(jsonObject).enqueue(new ResponseCallback<BaseCallModel<CouponModel>>(getActivity()) {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                if (pageIndex != 1) {
                    adapter.loadMoreComplete();
                }
                // Rounds the loaded count up to whole pages of 20: 40 items gives 2, 41 gives 3
                // and 0 gives 0. The next load-more adds one, so 40 items lead to a request for
                // page 3.
                pageIndex = (adapter.getData().size() % Integer.valueOf("20") == 0) ? adapter.getData().size() / Integer.valueOf("20") : adapter.getData()
                        .size() / Integer.valueOf("20") + 1;
            }

            @Override
            public void onSuccess(BaseCallModel<CouponModel> model) {
                Timber.log("onSuccess " + pageIndex);
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                CouponModel couponModel = model.data;
                if (couponModel != null) {
                    List<CouponsItem> couponModels = couponModel.getList();
                    // Page 1, from the first load or a refresh, replaces the list; later pages are
                    // appended and close the load-more indicator.
                    if (requestedPage == 1) {
                        adapter.setNewData(couponModels);
                    } else {
                        adapter.addData(couponModels);
                        adapter.loadMoreComplete();
                    }
                    // The server's next-page flag decides whether reaching the end of the list
                    // fires another request.
                    boolean hasNext = Boolean.valueOf(couponModel.getHasNextPage());
                    adapter.setEnableLoadMore(hasNext);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ResponseError e) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                if (pageIndex != 1) {
                    adapter.loadMoreComplete();
                }
                // Uses the same rounding as onFinished. If 20 items are shown and the request for
                // page 2 fails, pageIndex returns to 1, so the next load-more asks for page 2
                // again.
                pageIndex = (adapter.getData().size() % Integer.valueOf("20") == 0) ? adapter.getData().size() / Integer.valueOf("20") : adapter.getData()
                        .size() / Integer.valueOf("20") + 1;
                // Only error codes from 300000 to 310000 inclusive are shown to the user as a
                // toast; other errors stay silent.
                if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                    ToastUtil.showMessage(e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onTabChanged(int position) {
        // The hosting activity calls this with the tab index, which becomes the status sent in
        // requests.
        mType = position;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reset because initView can run again when the view is recreated.
        pageIndex = 1;
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponsAdapter(R.layout.item_coupons);
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemChildClickListener(this);
        // The adapter shows this text when the list has no items.
        TextView emptyMsg = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
        emptyMsg.setText(R.string.C_COUPONS_EMPTY);
        adapter.setEmptyView(emptyMsg);
        mListView.setAdapter(adapter);
        loadCoupons();
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadCoupons();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Intent intent = new Intent(getActivity(), PlayFootballActivity.class);
            // Opens with play type "6" whichever row or child view was tapped.
            intent.putExtra("playType", String.valueOf(6));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page and then loads; the callbacks recompute pageIndex from the item count
        // afterwards.
        pageIndex++;
        loadCoupons();
    }
}
