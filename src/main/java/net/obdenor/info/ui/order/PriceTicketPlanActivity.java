/*
 * Shows the ticket scheme for one order as a header with the plan number followed by a list of
 * scheme detail rows. onCreate reads the "sn" and "psn" extras, builds the list and requests the
 * scheme. Pull-to-refresh repeats the same request with the same two values. Each successful
 * response replaces the header text and every row.
 */
package net.obdenor.info.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.adapter.PrintTicketPlanAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.PrintTicketModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class PriceTicketPlanActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(android.R.id.list)
    RecyclerView mListView;

    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private PrintTicketPlanAdapter planAdapter;

    private TextView planNameView;

    /**
     * Order and programme identifiers from the launching intent, sent unchanged with every
     * request.
     */
    private String orderSn, programmeSn;

    @Override
    protected int getLayoutId() {
        return R.layout.act_default_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initList and loadPlanDetail, since the request uses them.
        orderSn = getIntent().getStringExtra("sn");
        programmeSn = getIntent().getStringExtra("psn");
        initList();
        loadPlanDetail();
    }

    private void initList() {
        // Any exception while building the list is printed and not rethrown.
        try {
            mRefresh.setOnRefreshListener(this);
            View header = LayoutInflater.from(this).inflate(R.layout.header_print_ticket_plan, null);
            planNameView = (TextView) header.findViewById(R.id.name);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            planAdapter = new PrintTicketPlanAdapter(R.layout.item_print_ticket_plan);
            // The header is the adapter's first row, so it scrolls together with the scheme
            // details.
            planAdapter.addHeaderView(header);
            // All rows arrive in one response, so load-more stays off.
            planAdapter.setEnableLoadMore(false);
            mListView.setAdapter(planAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPlanDetail() {
        JSONObject params = new JSONObject();
        params.put("orderSn", orderSn);
        params.put("programmeSn", programmeSn);
        RetrofitManage.getInstance().getService().getTicketScheme(params)
                .enqueue(new ResponseCallback<BaseCallModel<PrintTicketModel>>(this) {
                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseCallModel<PrintTicketModel> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        PrintTicketModel planModel = model.data;
                        if (planModel != null) {
                            StringBuilder builder = new StringBuilder();
                            // Header text is the plan-number label, then " :", then the returned
                            // programme serial.
                            builder.append(getString(R.string.C_PLAN_NUM)).append(" :").append(planModel.getProgrammeSn());
                            planNameView.setText(builder);
                            // Replaces all rows, so a refresh never duplicates details.
                            planAdapter.setNewData(planModel.getTicketSchemeDetailDTOs());
                        }
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        // As in the order list, only codes from 300000 to 310000 inclusive reach a
                        // toast.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * Reloads with the orderSn and programmeSn read at creation.
     */
    public void reload() {
        loadPlanDetail();
    }
}
