/*
 * Shows a four-column grid of discovery categories fetched from the server in a single request.
 * onCreate builds the grid and its adapter in initList, then loadData posts a JSON body to
 * getMoreDiscoveryClass and hands the returned list to that adapter. Each callback hides the
 * progress indicator and ends the refresh animation, so the screen leaves its loading state
 * whether the call succeeds or fails. initList must run before loadData because the success
 * callback writes into the adapter it creates.
 */
package net.obdenor.info.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.HomeMoldAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.HomeDiscoveryItem;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class MoreActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,OnRefreshListener {

    private HomeMoldAdapter adapter;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;


    /**
     * A GridLayoutManager with span count 4 lays items out four per row, so for example ten
     * categories fill rows of 4, 4 and 2; each cell is inflated from home_mold_grid_item_layout by
     * the adapter.
     */
    private void initList(){
        mListView.setLayoutManager(new GridLayoutManager(context2,4));
        adapter = new HomeMoldAdapter(R.layout.home_mold_grid_item_layout);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void loadData(){
        JSONObject jsonBody = new JSONObject();
        // The body carries one key with an empty value and no paging or filter fields, so every
        // call asks for the whole category list.
        jsonBody.put("emptyStr","");

        RetrofitManage.getInstance().getService().getMoreDiscoveryClass(jsonBody).enqueue(new ResponseCallback<BaseCallModel<List<HomeDiscoveryItem>>>() {

            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<List<HomeDiscoveryItem>> result) {
                mProgress.setVisibility(View.GONE);
                // result.data is the list the server returned and becomes the adapter's full
                // contents.
                List<HomeDiscoveryItem> moldList = result.data;
                mRefresh.finishRefresh();

                // setNewData replaces the adapter's data instead of appending, so loading again
                // does not duplicate cells.
                adapter.setNewData(moldList);
                adapter.notifyDataSetChanged();
                adapter.setNewData(moldList);
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the refresh, list and progress ids, since the generated binding
        // looks each of them up as required.
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initList comes before loadData so the adapter already exists when the response arrives.
        initList();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
