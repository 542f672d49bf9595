/*
 * Shows server-provided service entries in a RecyclerView with pull-to-refresh. initView sets up
 * the list and starts the first load. Each pull calls loadServers again, which replaces the
 * adapter's rows on success. Tapping a row hands its URL to SchemeUtil.
 */
package net.obdenor.info.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.ServiceMainAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.ServerListEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class ServiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    /**
     * Created in initView with the row layout. loadServers writes rows into it and onItemClick
     * reads them back.
     */
    private ServiceMainAdapter serviceAdapter;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTitle.setText("" + getString(R.string.bottom_service));
        // Pull gestures are routed to onRefresh, which reloads.
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceAdapter = new ServiceMainAdapter(R.layout.service_item_layout);
        mListView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);
        // This is the first load; the progress view stays visible until one of the callbacks hides
        // it.
        loadServers();
    }

    /**
     * Every outcome hides the progress indicator and calls mRefresh.finishRefresh(). The adapter is updated
     * only on success, so an error keeps the rows already shown.
     */
    private void loadServers() {
        JSONObject object = new JSONObject();
        // The request body carries a single, empty "str" field.
        object.put("str", "");
        RetrofitManage.getInstance().getService().getServerList(object).enqueue(new ResponseCallback<BaseCallModel<List<ServerListEntity>>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<List<ServerListEntity>> response) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                // setNewData replaces the existing rows rather than appending, so a refresh shows
                // only the latest list.
                serviceAdapter.setNewData(response.data);
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadServers();
    }

    /**
     * The clicked position maps directly to an adapter item. Its url is passed to SchemeUtil with
     * an empty third argument.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServerListEntity item = (ServerListEntity) serviceAdapter.getItem(position);
        String url = item.getUrl();
        SchemeUtil.handleScheme(getActivity(), url, "");
    }
}
