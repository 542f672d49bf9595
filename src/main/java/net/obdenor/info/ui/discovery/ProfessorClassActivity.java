/*
 * Shows a list of classroom entries fetched in one request, reloaded by pull-to-refresh, and opens
 * an entry's link when it is tapped. onCreate wires the list and the refresh layout, then calls
 * loadClassList. A successful response replaces the whole list with the returned entries, and
 * every callback hides the progress bar and ends the refresh.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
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
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.ActiveEntity;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.PclassEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.SchemeUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class ProfessorClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private Context context;
    /**
     * Built with the active_item_layout row; loadClassList fills it.
     */
    private ActiveItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the root group take system window insets into account.
        findViewById(R.id.frag_group).setFitsSystemWindows(true);
        context = this;
        mRefresh.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActiveItemAdapter(R.layout.active_item_layout);
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        loadClassList();
    }

    private void loadClassList() {
        JSONObject object = new JSONObject();
        // The request has no page or size fields, so each call asks for the whole list at once.
        object.put("emptyStr", "");

        RetrofitManage.getInstance().getService().getNoviceClassroom(object).enqueue(
                new ResponseCallback<BaseCallModel<PclassEntity>>() {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseCallModel<PclassEntity> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        PclassEntity entity = model.data;
                        List<ActiveEntity> list = entity.getNoviceClassroomList();
                        // Copies the entries into a fresh raw list, which setNewData then uses in
                        // place of the old rows, so a refresh does not append duplicates.
                        List objects = new ArrayList<>();
                        objects.addAll(list);
                        adapter.setNewData(objects);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to ActiveEntity, the only type setNewData is given in this class.
        ActiveEntity entity = (ActiveEntity) adapter.getData().get(position);
        // Hands the tapped entry's banner link to SchemeUtil, together with this activity as the
        // context.
        SchemeUtil.handleScheme(context, entity.getBannerLink(), "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadClassList();
    }

}
