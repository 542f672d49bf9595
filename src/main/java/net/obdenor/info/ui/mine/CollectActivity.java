/*
 * Shows a paged list of articles: the user's collected articles, or, when the launching intent
 * carries an article id under "data", articles related to that one. loadPrizes posts the page
 * number, a page size of 20 and the optional id, and its callbacks fill the ArticleAdapter,
 * clearing it when page 1 was requested. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it, and both go through loadPrizes. The header button toggles the adapter's delete
 * mode; in that mode a row click opens nothing, and a child click calls deleteCollect for that row
 * and removes it on success.
 */
package net.obdenor.info.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.ArticleAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.ArticleItem;
import net.obdenor.info.model.ArticlePageModel;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.details.ArticleDetailActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.btn_setting)
    TextView btn_setting;
    /**
     * Next page to request. It starts at 1, refresh resets it to 1, load-more increments it, and
     * onFinished and onError recompute it from the adapter's row count.
     */
    private int pageNum = 1;
    private ArticleAdapter adapter;
    /**
     * Row chosen by the last child click; -1 means none and makes loadData return without a
     * request.
     */
    private int selectedPosition = -1;
    /**
     * Taken from the intent extra "data". When non-empty it selects the related-articles endpoint,
     * the title and the empty-list text; when empty or null the collection is shown.
     */
    private String articleId;
    @Override
    protected int getLayoutId() {
        return R.layout.act_collect;
    }

    /**
     * 加载收藏或相关文章列表
     */
    private void loadPrizes() {
        JSONObject json = new JSONObject();
        json.put("pageNum", pageNum);
        // pageNum is captured here because refresh, load-more and the callbacks below all rewrite
        // that field; onSuccess clears the list only if this request was for page 1.
        final int requestedPage = pageNum;
        json.put("pageSize", "20");
        if (!TextUtils.isEmpty(articleId)) {
            json.put("currentArticleId", articleId);
        }
        //判断是查询相关文章还是收藏
        (TextUtils.isEmpty(articleId) ? RetrofitManage.getInstance().getService().getCollectList(json) :
                RetrofitManage.getInstance().getService().getRelatedArticles(json))
                .enqueue(new ResponseCallback<BaseCallModel<ArticlePageModel>>(CollectActivity.this) {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // Load-more is only in progress for pages after the first, so only then is
                        // the adapter told it finished.
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        // Resets pageNum to the number of 20-row pages now held, rounding up: 45
                        // rows give 45/20+1 = 3, 40 rows give 2, and an empty list gives 0.
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ?
                                adapter.getData().size() / Integer.valueOf("20")
                                : adapter.getData().size() / Integer.valueOf("20") + 1;
                    }

                    @Override
                    public void onSuccess(BaseCallModel<ArticlePageModel> data) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        //刷新页面填充数据
                        if (data.data != null) {
                            ArticlePageModel resultModel = data.data;
                            List<ArticleItem> model = resultModel.getList();
                            // A page-1 response replaces the rows; any later page is appended
                            // after them.
                            if (requestedPage == 1)
                                adapter.getData().clear();
                            adapter.addData(model);
                            // Load-more stays enabled only while the server reports another page,
                            // so the adapter stops asking after the last one.
                            boolean isNext = Boolean.valueOf(resultModel.getHasNextPage());
                            adapter.setEnableLoadMore(isNext);
                            adapter.loadMoreComplete();
                        }
                        // Runs even when data.data is null, so the list and its empty view are
                        // redrawn either way.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseError err) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        if (pageNum != 1) {
                            adapter.loadMoreComplete();
                        }
                        pageNum = adapter.getData().size() % Integer.valueOf("20") == 0 ?
                                adapter.getData().size() / Integer.valueOf("20")
                                : adapter.getData().size() / Integer.valueOf("20") + 1;
                        // Only errors whose code lies in 300000 to 310000 inclusive are shown to
                        // the user; other errors end without a message.
                        if (err.getCode() >= 300000 && err.getCode() <= 310000)
                            ToastUtil.showMessage(err.getMessage());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the related-articles title is set before the base setup
        // runs, and before loadPrizes needs it to pick the endpoint.
        articleId = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(articleId)) {
            setTitle(R.string.C_MORE_ARTICLE);
        }
        // Bound views are first used after this call.
        super.onCreate(savedInstanceState);
        loadingDialog = new DefLoading(this);
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive from loadPrizes.
        adapter = new ArticleAdapter(null);
        adapter.setOnLoadMoreListener(this, mListView);
        TextView emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.empty, null);
        // The empty text differs between the related-articles mode and the collection mode.
        emptyView.setText(!TextUtils.isEmpty(articleId)?R.string.C_COUPONS_EMPTY:R.string.C_NO_MINE_COLLECT_DATA);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mListView.setAdapter(adapter);
        loadPrizes();
        btn_setting.setText(getResources().getString(R.string.C_EDIT));
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's own text is the mode flag: while it reads the edit string, a click
                // enters delete mode and relabels it cancel; otherwise the click leaves delete
                // mode.
                if(TextUtils.equals(btn_setting.getText().toString(),getString(R.string.C_EDIT))){
                    btn_setting.setText(R.string.C_CANCEL);
                    adapter.setShowDelete(true);
                }else{
                    btn_setting.setText(R.string.C_EDIT);
                    adapter.setShowDelete(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        loadPrizes();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts from page 1, so the next success clears old rows before adding new
        // ones.
        pageNum = 1;
        loadPrizes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every menu item, not only home.
        return true;
    }

    /***
     * list子项事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Any child view click in a row is taken as a request to remove that row from the
            // collection.
            selectedPosition = position;
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * list 点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // In delete mode a row click does nothing, so it does not open the detail screen.
            if(!this.adapter.isShowDelete()) {
                ArticleItem model = (ArticleItem) adapter.getData().get(position);
                Intent start = new Intent(this, ArticleDetailActivity.class);
                // The detail screen receives the article id under the same "data" key this screen
                // reads.
                start.putExtra("data",model.getArticleId());
                startActivity(start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏选中的文章
     */
    private void loadData() {
        // Without a selected row there is nothing to delete.
        if (selectedPosition == -1)
            return;
        loadingDialog.show();
        ArticleItem item = (ArticleItem) adapter.getData().get(selectedPosition);
        JSONObject json = new JSONObject();
        // The server receives the article id under the key "id".
        json.put("id", item.getArticleId());
        RetrofitManage.getInstance().getService().deleteCollect(json).enqueue(new ResponseCallback<BaseCallModel>(CollectActivity.this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel data) {
                loadingDialog.dismiss();
                // The row is removed only on success, at selectedPosition as it stands when the
                // response arrives; a failed delete leaves the list unchanged.
                adapter.remove(selectedPosition);
                ToastUtil.showMessage(data.msg);
            }

            @Override
            public void onError(ResponseError err) {
                loadingDialog.dismiss();
                ToastUtil.showMessage(err.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent(TextUtils.isEmpty(articleId)?"wdscfanhui":"");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name so the statistics service can pair them into
        // one visit.
        StatService.onPageStart(this, "wodeshoucang-view");
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "wodeshoucang-view");
    }
}
