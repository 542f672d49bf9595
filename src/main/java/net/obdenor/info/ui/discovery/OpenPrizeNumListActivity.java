/*
 * Lists past draw results for the lottery class passed in the intent, twenty per page, with
 * pull-to-refresh and load-more paging. onRefresh resets page to 1 and onLoadMoreRequested
 * increments it before loadNumList sends the page, size and class. A first-page result replaces
 * the adapter's rows, later pages are appended, and the server's hasNextPage flag switches
 * load-more on or off. After a request finishes or fails, page is recomputed from how many rows
 * the adapter holds. Tapping a row opens OpenPrizeDetailActivity for that draw.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.OpenPrizeNumAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.DltPrizeEntity;
import net.obdenor.info.model.SzcPrizePageInfo;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class OpenPrizeNumListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.title)
    TextView mTitle;

    private Context context;
    private OpenPrizeNumAdapter adapter;

    /**
     * The page number for the next request, counted from 1. It is shared by every callback below
     * and by the refresh and load-more handlers.
     */
    private int page = 1;
    /**
     * Taken from the lotteryid extra. It is sent as lotteryClassify both in requests and to the
     * detail screen.
     */
    private String lotteryType;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lotteryType = getIntent().getStringExtra("lotteryid");
        // Only the value 2 sets a custom title, built from two string resources. Any other value
        // leaves the layout's own title.
        switch (lotteryType) {
            case "2":
                StringBuilder title = new StringBuilder();
                title.append(getString(R.string.C_BALL_LOTTERY)).append(getString(R.string.C_HISTORY_AWARD));
                mTitle.setText(title.toString());
                break;
        }

        // Lets the root group take system window insets, such as the status bar, into account.
        findViewById(R.id.frag_group).setFitsSystemWindows(true);
        context = this;

        adapter = new OpenPrizeNumAdapter(null);

        mRefresh.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this, mListView);
        // Load-more starts enabled; onSuccess later sets it from hasNextPage.
        adapter.setEnableLoadMore(true);

        mListView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        loadNumList();
    }

    private void loadNumList() {
        JSONObject object = new JSONObject();
        object.put("lotteryClassify", lotteryType);
        object.put("page", page);
        // page is a field that the callbacks, onRefresh and onLoadMoreRequested all rewrite. This
        // copy keeps the page this request was sent with, for the first-page check in onSuccess.
        final int requestedPage = page;
        // The size of 20 must match the divisor used to recompute page in onFinished and onError.
        object.put("size", "20");
        RetrofitManage.getInstance().getService().getSzcDetailList(object).enqueue(
                new ResponseCallback<BaseCallModel<SzcPrizePageInfo>>() {
                    // Sets page to the number of pages the loaded rows fill, rounding up. For
                    // example, 45 rows give 45 / 20 + 1 = 3, 40 rows give 2, and an empty adapter
                    // gives 0.
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        //非第一页时结束加载更多
                        if (page != 1) {
                            adapter.loadMoreComplete();
                        }
                        //按已加载条数重新计算页码
                        page = adapter.getData().size() % Integer.valueOf("20") == 0 ?
                                +adapter.getData().size() / Integer.valueOf("20") :
                                adapter.getData().size() / Integer.valueOf("20") + 1;
                    }

                    @Override
                    public void onSuccess(BaseCallModel<SzcPrizePageInfo> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        SzcPrizePageInfo szcPrizePageInfo = model.data;
                        List<DltPrizeEntity> list = szcPrizePageInfo.getSzcPrizePageInfo().getList();
                        // An empty or missing page returns before any change, so the existing rows
                        // and the load-more setting stay as they were.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // On a first-page result the old rows are cleared before adding, so a
                        // refresh replaces the list instead of appending to it.
                        if (requestedPage == 1) {
                            //如果是第一页就清空
                            adapter.getData().clear();
                            if (list.size() > 0) {
                                // Only the first row of a first page gets this type value; later
                                // rows keep the type they arrived with.
                                list.get(0).setType(303108369);
                            }
                        }
                        adapter.addData(list);

                        // Ends the load-more state, redraws the list, then lets hasNextPage decide
                        // whether the list may ask for more.
                        adapter.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(szcPrizePageInfo.getSzcPrizePageInfo().isHasNextPage());
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // Repeats the page recomputation from onFinished. For example, with 20
                        // rows a failed load of page 2 sets page to 1, so the next load-more asks
                        // for page 2 again.
                        if (page != 1) {
                            adapter.loadMoreComplete();
                        }
                        page = adapter.getData().size() % Integer.valueOf("20") == 0 ?
                                +adapter.getData().size() / Integer.valueOf("20") :
                                adapter.getData().size() / Integer.valueOf("20") + 1;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every row to be a DltPrizeEntity. The term number is parsed as an int,
        // so a value that is not a plain integer throws NumberFormatException.
        DltPrizeEntity entity = (DltPrizeEntity) adapter.getData().get(position);
        Intent intent = new Intent(context, OpenPrizeDetailActivity.class);
        intent.putExtra("lotteryClassify", lotteryType);
        intent.putExtra("termNum", Integer.parseInt(entity.getTermNum()));
        startActivity(intent);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the existing rows before adding the new first page.
        page = 1;
        loadNumList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the current one, which was last recomputed from the row count.
        page++;
        loadNumList();
    }

}
