/*
 * Shows the ticket scheme of one lottery order. The order and programme numbers come from the
 * launching intent and are sent as a JSON request. The response fills a header line with the
 * programme number and fills a list with the scheme details. onCreate builds the list and header
 * before the first request, because the callback writes into planNameView and adapter.
 * Pull-to-refresh repeats the same request, and each callback hides the spinner and ends the
 * refresh animation.
 */
package net.obdenor.info.Lottery.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.adapter.LotteryPriceTicketAdapter;
import net.obdenor.info.Lottery.model.LotteryTicketSchemeEntity;
import net.obdenor.info.Lottery.model.LottoTicketSchemeDetail;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class LotteryPriceTicketPlanActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private LotteryPriceTicketAdapter adapter;
    /**
     * Both are read once in onCreate from the extras "sn" and "psn" and stay null if those extras
     * are absent; every request, refreshes included, reuses them.
     */
    private String orderSn, programmeSn;
    /**
     * Lives in the list header rather than the activity layout, so it exists only after initView
     * has inflated that header.
     */
    private TextView planNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_default_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        orderSn = getIntent().getStringExtra("sn");
        programmeSn = getIntent().getStringExtra("psn");
        // initView must run before the request so that the callback finds the adapter and header
        // view already in place.
        initView();
        requestTicketPlan();
    }

    private void initView() {
        // Any failure while building the header or adapter is printed and swallowed, so the screen
        // still opens.
        try {
            //下拉刷新监听
            mRefresh.setOnRefreshListener(this);
            // The header layout carries two title variants; this screen hides the generic one and
            // shows the lottery one.
            View header = LayoutInflater.from(this).inflate(R.layout.header_print_ticket_plan, null);
            header.findViewById(R.id.title_des).setVisibility(View.GONE);
            header.findViewById(R.id.title_des_lottery).setVisibility(View.VISIBLE);
            planNameView = (TextView) header.findViewById(R.id.name);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new LotteryPriceTicketAdapter(R.layout.lottery_order_item_layout);
            adapter.addHeaderView(header);
            // Load-more stays off because each response replaces the whole list through
            // setNewData.
            adapter.setEnableLoadMore(false);
            mListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTicketPlan() {
        JSONObject params = new JSONObject();
        params.put("orderSn", orderSn);
        params.put("programmeSn", programmeSn);
        // enqueue returns at once, and the result arrives later on one of the callbacks below.
        RetrofitManage.getInstance().getService().getLottoTicketScheme(params).enqueue(new ResponseCallback<BaseCallModel<LotteryTicketSchemeEntity>>() {
            @Override
            public void onFinished() {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BaseCallModel<LotteryTicketSchemeEntity> model) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                LotteryTicketSchemeEntity schemeEntity = model.data;
                // A response without data leaves the header and the list as they were.
                if (schemeEntity != null) {
                    StringBuilder builder = new StringBuilder();
                    // The header reads as the localized plan label, a space and colon, then the
                    // programme number; for example, label "Plan" and number P001 give "Plan
                    // :P001".
                    builder.append(getString(R.string.C_PLAN_NUM)).append(" :").append(schemeEntity.getProgrammeSn());
                    planNameView.setText(builder);
                    List<LottoTicketSchemeDetail> ticketSchemeDetails = schemeEntity.getLottoTicketSchemeDetailDTOs();
                    // A null or empty detail list is replaced by a one-item list holding a detail
                    // whose only set field is status 0, so the adapter draws one row instead of
                    // nothing.
                    if (ticketSchemeDetails != null && ticketSchemeDetails.size() != 0) {
                        adapter.setNewData(ticketSchemeDetails);
                    } else {
                        List<LottoTicketSchemeDetail> detailList = new ArrayList<>();
                        LottoTicketSchemeDetail detail = new LottoTicketSchemeDetail();
                        detail.setStatus(0);
                        detailList.add(detail);
                        adapter.setNewData(detailList);
                    }
                }
            }

            @Override
            public void onError(ResponseError error) {
                mProgress.setVisibility(View.GONE);
                mRefresh.finishRefresh();
                // Only error codes from 300000 to 310000 inclusive are shown to the user; any
                // other error just stops the spinner and the refresh.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        reload();
    }

    public void reload() {
        requestTicketPlan();
    }
}
