/*
 * Shows one withdrawal order: a header with amount and status, the order's log entries, and a
 * footer with the card. onCreate reads the order number from the intent extra "data", builds the
 * list with header and footer, then requests the detail. That order matters because showDetail
 * writes into the header, footer and adapter that initList creates. Load-more is turned off, so
 * the single request fills the whole list.
 */
package net.obdenor.info.ui.withdraw;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.adapter.WithdrawDetailAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.WithdrawDetailModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;

    private TextView headerView;
    private TextView cardView;
    private WithdrawDetailAdapter adapter;

    /**
     * Order number from the launching intent under "data"; it is null if the extra is absent and
     * is sent unchanged.
     */
    private String withdrawSn;

    @Override
    protected int getLayoutId() {
        return R.layout.act_default_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withdrawSn = getIntent().getStringExtra("data");
        initList();
        loadDetail();
    }

    /**
     * 展示提现详情
     */
    private void showDetail(WithdrawDetailModel model) {
        // Any exception, for example from a null model, is printed, and the views keep what they
        // had.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.C_MONEY_CHAT))
                    .append(model.getAmount());
            // s holds only the first line, so its length bounds the spans below.
            String s = builder.toString();
            builder.append("\n")
                    .append(model.getStatus());
            SpannableString spannableString = new SpannableString(builder);
            // The whole first line is orange, its first character is drawn at twice size, and the
            // rest at three times. Example: a first line of 6 characters gets 2x on index 0 and 3x
            // on indexes 1 to 5. The status line after the newline keeps the default colour and
            // size.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)),
                    0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(2), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(3), 1, s.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            headerView.setText(spannableString);
            cardView.setText(model.getCard());
            adapter.setNewData(model.getUserWithdrawLogs());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initList() {
        mRefresh.setEnableLoadMore(false);
        // The header is a plain TextView built in code; its dimension resources are read in
        // pixels, hence COMPLEX_UNIT_PX.
        headerView = new TextView(this);
        headerView.setBackgroundColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.white));
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), R.color.secondary_text));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));
        headerView.setPadding(0,
                (int) getResources().getDimension(R.dimen.padding_30),
                0,
                (int) getResources().getDimension(R.dimen.padding_30));

        // The footer is inflated without a parent; its name field becomes cardView, which
        // showDetail fills with the card text.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_withdraw_detail, null);
        cardView = (TextView) footerView.findViewById(R.id.name);

        adapter = new WithdrawDetailAdapter(R.layout.item_withdraw_detail);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
    }

    /**
     * 加载提现单
     */
    private void loadDetail() {
        JSONObject jsonObject = new JSONObject();
        // The order number goes in the request body under withdrawSn.
        jsonObject.put("withdrawSn", withdrawSn);
        RetrofitManage.getInstance()
                .getService()
                .getWithdrawList(jsonObject)
                .enqueue(new ResponseCallback<BaseCallModel<WithdrawDetailModel>>(this) {

                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<WithdrawDetailModel> model) {
                        mProgress.setVisibility(View.GONE);
                        // data may be null; showDetail then fails inside its try and leaves
                        // header, footer and list empty.
                        WithdrawDetailModel data = model.data;
                        showDetail(data);
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        // Only codes from 300000 to 310000 inclusive show a message.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });
    }
}
