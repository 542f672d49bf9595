/*
 * Shows one draw's details. It reads lotteryClassify and termNum from the launching intent and
 * requests the draw's data with them. On success it fills the reward rows between a header and a
 * footer, then writes the sales, prize, lottery name, period, date and seven ball numbers into the
 * header. Pull-to-refresh repeats the same request with the same two values.
 */
package net.obdenor.info.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.adapter.OpenPrizeDetailAdapter;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.OpenPrizeDetailEntity;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

public class OpenPrizeDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.title)
    TextView mTitle;

    private Context context;
    private OpenPrizeDetailAdapter adapter;
    /**
     * Both values come from the intent once in onCreate; termNum falls back to 0 when absent.
     */
    private String lotteryClassify;
    private int termNum;
    /**
     * Inflated with no parent and kept so that showDetail can find its text views on every load.
     */
    private View headerView;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.frag_group).setFitsSystemWindows(true);
        context = this;
        // The adapter is created before the header and footer are attached to it, and before it is
        // set on the list.
        adapter = new OpenPrizeDetailAdapter(R.layout.prize_detail_item_layout);
        mRefresh.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this);
        mListView.setAdapter(adapter);

        lotteryClassify = getIntent().getStringExtra("lotteryClassify");
        termNum = getIntent().getIntExtra("termNum", 0);

        headerView = LayoutInflater.from(context).inflate(R.layout.open_prize_detail_header_layout, null);
        adapter.addHeaderView(headerView);

        View footerView = LayoutInflater.from(context).inflate(R.layout.prize_footer_layout, null);
        adapter.addFooterView(footerView);

        loadDetail();
    }


    /**
     * The request body is {"lotteryClassify": ..., "termNum": ...}. Every callback hides the
     * spinner and ends the refresh animation. On success the reward rows are replaced before the
     * header is rewritten.
     */
    private void loadDetail() {
        JSONObject query = new JSONObject();
        query.put("lotteryClassify", lotteryClassify);
        query.put("termNum", termNum);
        RetrofitManage.getInstance().getService().querySzcOpenPrizesByDate(query)
                .enqueue(new ResponseCallback<BaseCallModel<OpenPrizeDetailEntity>>() {
                    @Override public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }

                    @Override public void onSuccess(BaseCallModel<OpenPrizeDetailEntity> model) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                        adapter.setNewData(model.data.getSuperLottoRewardDetailsList());
                        adapter.notifyDataSetChanged();
                        showDetail(model.data);
                    }

                    @Override public void onError(ResponseError error) {
                        mProgress.setVisibility(View.GONE);
                        mRefresh.finishRefresh();
                    }
                });
    }

    /**
     * The first seven children of ball_group must each wrap a TextView as child 0. The red list
     * needs at least 5 entries and the blue list at least 2, and each entry must be a CharSequence
     * for the cast to succeed.
     */
    private void showDetail(OpenPrizeDetailEntity detail) {

        TextView saled = (TextView) headerView.findViewById(R.id.sell_money_cur);
        TextView prize = (TextView) headerView.findViewById(R.id.prize_money_cur);
        TextView prizeName = (TextView) headerView.findViewById(R.id.prize_name);
        TextView prizePeriod = (TextView) headerView.findViewById(R.id.prize_period);
        TextView prizeDate = (TextView) headerView.findViewById(R.id.prize_date);

        saled.setText(detail.getSellAmount());
        prize.setText(detail.getPrizes());
        prizeName.setText(detail.getLotteryName());
        prizePeriod.setText(detail.getPeriod());
        prizeDate.setText(detail.getPrizeDate());


        LinearLayout ballGroup = (LinearLayout) headerView.findViewById(R.id.ball_group);
        for (int i = 0; i < 5; i++) {
            LinearLayout ballLayout = (LinearLayout) ballGroup.getChildAt(i);
            TextView ball = (TextView) ballLayout.getChildAt(0);
            ball.setText((CharSequence) detail.getRedPrizeNumList().get(i));
            ball.setBackgroundResource(R.drawable.red_ball);
        }
        // Positions 5 and 6 read the blue list at i - 5; for example, i = 6 shows blue entry 1.
        for (int i = 5; i < 7; i++) {
            LinearLayout ballLayout = (LinearLayout) ballGroup.getChildAt(i);
            TextView ball = (TextView) ballLayout.getChildAt(0);
            ball.setText((CharSequence) detail.getBluePrizeNumList().get(i - 5));
            ball.setBackgroundResource(R.drawable.blue_ball);
        }
    }


    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Reloads with the same lotteryClassify and termNum read in onCreate.
     */
    @Override public void onRefresh(RefreshLayout layout) {
        loadDetail();
    }


}
