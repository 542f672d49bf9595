/*
 * Lists lottery draw results in a single column, loaded when the activity is created and again on
 * each pull-to-refresh. The request carries only an empty emptyStr field, and each successful
 * response replaces the adapter's rows. Tapping a row routes on its lotteryId: "1" opens the
 * football results screen, "2" opens the numbered-draw list, and any other value does nothing.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.adapter.OpenPrizeAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OpenPrizeEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/* 开奖 主页
* */
public class OpenPrizeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;


    /**
     * Holds this activity; it is used for the layout manager and the launch intents.
     */
    private Context context;
    private OpenPrizeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the root group pad its content around the system bars.
        findViewById(R.id.frag_group).setFitsSystemWindows(true);
        context = this;
        mRefresh.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows appear after the first successful loadPrizes.
        adapter = new OpenPrizeAdapter(null);
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);

        loadPrizes();
    }

    /**
     * Every callback hides the spinner and ends the refresh animation. On success the returned
     * list is copied into a raw List, because setNewData expects a different element type, and
     * replaces the current rows.
     */
    private void loadPrizes() {
        JSONObject query = new JSONObject();
        query.put("emptyStr", "");
        RetrofitManage.getInstance().getService().getOpenPrize(query)
                .enqueue(new ResponseCallback<BaseCallModel<List<OpenPrizeEntity>>>() {
                    @Override public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override public void onSuccess(BaseCallModel<List<OpenPrizeEntity>> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        List<OpenPrizeEntity> data = model.data;
                        List list = new ArrayList<>();
                        list.addAll(data);
                        adapter.setNewData(list);
                    }

                    @Override public void onError(ResponseError error) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenPrizeEntity data = (OpenPrizeEntity) adapter.getData().get(position);
        // The extra key is lowercase lotteryid, and the value sent differs from the row's
        // lotteryId for "1" ("7") but matches it for "2".
        switch (data.getLotteryId()) {
            case "1": //足球
                Intent footballIntent = new Intent(context, OpenPrizeFootballAcitivity.class);
                footballIntent.putExtra("lotteryid", "7");
                startActivity(footballIntent);
                break;
            case "2":
                Intent intent = new Intent(context, OpenPrizeNumListActivity.class);
                intent.putExtra("lotteryid", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Re-runs the same request as onCreate; the response replaces the rows rather than appending
     * to them.
     */
    @Override public void onRefresh(RefreshLayout layout) {
        loadPrizes();
    }
}
