/*
 * Shows a four-column grid of popular leagues for one group id, fetched from the server and
 * refreshed by pull-down. The group id arrives through setInitialGroupId or setGroupId. Whichever
 * of initView or setGroupId runs first starts requestLeagueGroups, and each later pull-to-refresh
 * repeats it with the stored id. Every callback hides the progress bar and ends the refresh. On
 * success, showGroupLeagues replaces the grid data and installs the tap handler that opens
 * LeagueDetailActivity for the tapped league.
 */
package net.obdenor.info.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.LeagueHotAdapter;
import net.obdenor.info.base.BaseFragment;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.LeagueGroupEntity;
import net.obdenor.info.model.LeagueInfoEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class LeagueHotFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener{

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    private LeagueHotAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_list;
    }

    /**
     * Group id sent as "groupId" in every request; it stays 0 until one of the setters runs.
     */
    private int groupId;
    /**
     * Whichever of initView or setGroupId runs first starts the only automatic load. Later calls
     * just store groupId, which the next pull-to-refresh uses.
     */
    private boolean firstLoad = true;
    public void setGroupId(int groupId) {
        this.groupId = groupId;
        if (firstLoad) {
            firstLoad = false;
            requestLeagueGroups();
        }
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // Four columns per row, so for example nine leagues fill three rows, the last holding one.
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new LeagueHotAdapter(R.layout.discovery_main_select_item);
        mListView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setBackgroundResource(R.color.white);
        // The first load starts once the views its answer fills exist.
        setGroupId(groupId);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Repeats the request with whatever groupId is stored now; the refresh indicator is
        // stopped by the request's callbacks, not here.
        requestLeagueGroups();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Stores the group id without starting a load, so a page created before its views exist waits
     * for initView to fetch it.
     */
    public void setInitialGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Posts a JSON body holding only groupId and queues the call. Every callback hides the
     * progress bar and ends the pull-to-refresh animation, so neither stays on after success or
     * error.
     */
    private void requestLeagueGroups() {
        JSONObject jo = new JSONObject();
        jo.put("groupId", groupId);
        RetrofitManage.getInstance().getService().getLeagueHomePageByGroupId(jo).enqueue(new ResponseCallback<BaseCallModel<LeagueGroupEntity>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<LeagueGroupEntity> leagueGroupModel) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();

                // The payload's group leagues become the grid's whole contents, replacing whatever
                // the previous load showed.
                showGroupLeagues(leagueGroupModel.data);
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }
        });
    }

    private void showGroupLeagues(LeagueGroupEntity data) {
        try {
                List<MultiItemEntity> leaguesList = new ArrayList<>();
                // Copied into a new list of MultiItemEntity because that is the element type
                // setNewData takes. An exception anywhere in this block is caught and ignored, so
                // the grid keeps its earlier data if reading the payload fails.
                leaguesList.addAll(data.getGroupLeagues());
                adapter.setNewData(leaguesList);

                // Installed again on each successful load. It casts the tapped item to
                // LeagueInfoEntity and passes its league id as the "leagueId" extra, so every grid
                // item must be of that type.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        LeagueInfoEntity info = (LeagueInfoEntity) adapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), LeagueDetailActivity.class);
                        intent.putExtra("leagueId", info.getLeagueId());
                        startActivity(intent);
                    }
                });
        } catch (Exception e) {
        }
    }
}
