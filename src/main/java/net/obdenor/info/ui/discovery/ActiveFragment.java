/*
 * Shows one list of ActiveEntity items fetched with getActiveCenter, with pull-to-refresh
 * reloading it. listType decides which list is shown: 0 shows the online list, any other value the
 * offline one. Because loadData reads listType, onTabChanged must set it before initView runs.
 * Tapping an item opens its banner link through SchemeUtil, but only when listType is 0.
 */
package net.obdenor.info.ui.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.ActiveItemAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.interfaces.ComonFragmentImpl;
import net.obdenor.info.model.ActiveEntity;
import net.obdenor.info.model.ActiveListEntity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class ActiveFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComonFragmentImpl, OnRefreshListener {
    private ActiveItemAdapter adapter;
    /**
     * Defaults to 0 if onTabChanged is never called.
     */
    private int listType;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    public static ActiveFragment newInstance() {
        return new ActiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_item_ftag_layout;
    }

    @Override
    public void onTabChanged(int index) {
        this.listType = index;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActiveItemAdapter(R.layout.active_item_layout);
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        loadData();
        adapter.setOverlayMode(listType);
    }

    private void loadData() {
        final JSONObject request = new JSONObject();
        // The request body has one key holding an empty string.
        request.put("emptyStr", "");
        RetrofitManage.getInstance().getService().getActiveCenter(request).enqueue(new ResponseCallback<BaseCallModel<ActiveListEntity>>() {

            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<ActiveListEntity> data) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                ActiveListEntity activeInfo = data.data;
                // listType 0 takes the online list; any other value takes the offline list.
                List<ActiveEntity> laterList = listType == 0 ? activeInfo.getOnlineList() : activeInfo.getOfflineList();
                // The chosen list is copied into a new ArrayList before being handed to the
                // adapter.
                List<ActiveEntity> showList = new ArrayList<>();
                showList.addAll(laterList);
                // setNewData replaces the whole list, so a refresh replaces earlier results
                // instead of appending to them.
                adapter.setNewData(showList);
            }

            @Override
            public void onError(ResponseError responseError) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onTitleChanged(String className) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on offline items (listType not 0) are ignored.
        if (listType == 0) {
            ActiveEntity item = (ActiveEntity) adapter.getData().get(position);
            SchemeUtil.handleScheme(getActivity(), item.getBannerLink(), "");
        }
    }
}
