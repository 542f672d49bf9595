/*
 * Recharge screen where the user enters or picks an amount, chooses one payment method and starts
 * a recharge whose returned pay URL opens outside the app. When the activity resumes with a
 * payment in progress, a countdown timer polls the payment status by payLogId. The finished flag
 * is shared by the timer and the network callbacks, so only the first outcome updates the UI:
 * success, error 304035, or timeout. A donation label is recomputed from the amount text against
 * thresholds that arrive with the payment methods, and the balance is refreshed on every resume.
 */
package net.obdenor.info.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.adapter.PayWayAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.AllPaymentWithRecharge;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.PayWayItem;
import net.obdenor.info.model.PaymentAppModel;
import net.obdenor.info.model.RechargeUserLimit;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.container)
    LinearLayout mMoneyContainer;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.btn_pay)
    View mBtnPay;
    @BindView(R.id.label)
    TextView mLabel;
    //支付记录ID
    private String payLogId = "";
    //适配器
    private PayWayAdapter adapter;
    //是否正在支付
    private boolean paying = false;
    //支付结果查询是否结束
    private boolean finished = false;
    //是否存在充值活动
    private boolean hasRechargeAct = false;
    //用户是否满足捐赠条件
    private boolean matchedDonation = false;
    //是否禁止修改充值金额
    private boolean disabled;
    //捐赠提示字符串
    private String toastPrice;
    //用户的赠送数据
    private RechargeUserLimit rechargeUser;

    //查询支付成功结果
    private CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 3 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick queries with the payLogId saved by the last recharge; once finished is
            // set, queryPayResult sends nothing.
            queryPayResult(payLogId);
        }

        @Override
        public void onFinish() {
            // Timeout path, taken only when neither a success nor error 304035 arrived first.
            // Clearing paying stops the next onResume from restarting the polling.
            if (!finished) {
                finished = true;
                mProgress.setVisibility(View.GONE);
                mBtnPay.setEnabled(true);
                paying = false;
                showMessage(getString(R.string.C_ORDER_SEARCH_FAIL));
            }
        }
    };

    //查询支付结果
    private void queryPayResult(String payLogId) {
        // Requests are skipped once a result or timeout has set finished.
        if (!finished) {
            JSONObject params = new JSONObject();
            params.put("payLogId", payLogId);
            RetrofitManage.getInstance().getService().queryPayment(params).enqueue(new ResponseCallback<BaseCallModel>(this) {
                @Override
                public void onSuccess(BaseCallModel data) {
                    // Checked again because the timer may have timed out while this request was in
                    // flight.
                    if (!finished) {
                        finished = true;
                        mProgress.setVisibility(View.GONE);
                        mBtnPay.setEnabled(true);
                        ToastUtil.showMessage(data.msg);
                        finish();
                        if (!hasRechargeAct || !matchedDonation) {
                            onBackPressed(); //用户不满足捐赠则直接返回上一页
                        }
                    }
                }

                @Override
                public void onError(ResponseError error) {
                    // Errors outside 300000–310000 are ignored and polling goes on. Inside that
                    // range only 304035 stops polling, cancels the timer and shows the message in
                    // a dialog.
                    if (!finished && error.getCode() >= 300000 && error.getCode() <= 310000) {
                        if (error.getCode() == 304035) {
                            mBtnPay.setEnabled(true);
                            mProgress.setVisibility(View.GONE);
                            countDownTimer.cancel();
                            paying = false;
                            finished = true;
                            showMessage(error.getMessage());
                        }
                    }
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    //更新捐赠标签
    private void updateDonationLabel(String strPrice) {
        boolean isEmpty = TextUtils.isEmpty(strPrice);
        // Does nothing until loadPaymentMethods sets hasRechargeAct, so typing before that
        // response never reads rechargeUser, which is still unset.
        if (hasRechargeAct) {
            matchedDonation = false;
            mLabel.setVisibility(View.GONE);
            if (!isEmpty) {
                // Amounts shorter than two characters always hide the label; for example "9" never
                // matches, even against a threshold of 5.
                if (strPrice.length() >= 2) {
                    mLabel.setVisibility(View.VISIBLE);
                    long price = Long.valueOf(strPrice);
                    List<RechargeUserLimit.DonationPrice> donationPrices = rechargeUser.getDonationPriceList();
                    // Scans thresholds from last to first and stops at the first one the amount
                    // reaches. For example, amount 100 with minimums [50, 200] skips 200 and
                    // matches 50. The label shows toastPrice, not the matched tier, and is hidden
                    // if toastPrice is empty.
                    for (int i = donationPrices.size() - 1; i >= 0; i--) {
                        if (price >= Long.valueOf(donationPrices.get(i).getMinRechargeAmount())) {
                            matchedDonation = true;
                            if (!TextUtils.isEmpty(toastPrice)) {
                                mLabel.setText(toastPrice);
                            } else {
                                mLabel.setText("");
                                mLabel.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    if (!matchedDonation) {
                        mLabel.setVisibility(View.GONE);
                    }
                } else {
                    mLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dialog with a single acknowledge button that has no extra action.
     */
    private void showMessage(String message) {
        BaseAlertDialog dialog = new BaseAlertDialog(this);
        dialog.setMessage(message);
        dialog.setPositiveButtonRes(R.string.C_I_KNOW, null);
        dialog.show();
    }


    //打开支付地址
    private void openPayUrl(String payUrl) {
        // The payment page opens in another activity; coming back triggers onResume, which starts
        // polling while paying is true.
        Uri uri = Uri.parse(payUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    //加载用户信息
    private void loadUserInfo() {
        JSONObject params = new JSONObject();
        params.put("time", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().getUserInfoExceptPass(params).enqueue(new ResponseCallback<BaseCallModel<UserInfoModel>>(this) {
            @Override
            public void onSuccess(BaseCallModel<UserInfoModel> data) {
                UserInfoModel userModel = data.data;
                // The fetched model is given the current token before caching, so saving it does
                // not drop the session token.
                userModel.setToken(CommonApp.getToken());
                CommonApp.saveUserInfo(userModel);

                StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.C_CURRENT_ACCOUNT)).append(": ").append(userModel.getMobile()).append("\n");
                // An empty balance is shown as 0.00, in the same format onCreate builds from the
                // cached user.
                builder.append(getString(R.string.C_CURRENT_BALANCE)).append(": ").append(TextUtils.isEmpty(userModel.getTotalMoney()) ? "0.00" : userModel.getTotalMoney()).append(getString(R.string.C_MONEY));
                mAccount.setText(builder);
            }

            @Override
            public void onError(ResponseError error) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void loadPaymentMethods() {
        JSONObject params = new JSONObject();
        params.put("time", System.currentTimeMillis());
        RetrofitManage.getInstance().getService().getAllPaymentWithRecharge(params).enqueue(new ResponseCallback<BaseCallModel<AllPaymentWithRecharge>>(this) {
            @Override
            public void onSuccess(BaseCallModel<AllPaymentWithRecharge> data) {
                try {
                    AllPaymentWithRecharge model = data.data;
                    List<PayWayItem> payWayItemList = model.getPaymentList();
                    // The first method is preselected, so a payCode is sent even if the user never
                    // taps the list.
                    if (!payWayItemList.isEmpty()) {
                        PayWayItem item = payWayItemList.get(0);
                        item.setSelected(true);
                    }
                    adapter.setNewData(payWayItemList);
                    // These fields must be set before updateDonationLabel, so an amount typed or
                    // preset earlier is checked again against the loaded thresholds.
                    hasRechargeAct = TextUtils.equals(model.getIsHaveRechargeAct(), "1");
                    rechargeUser = model.getRechargeUser();
                    String strPrice = mPrice.getText().toString().trim();
                    updateDonationLabel(strPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseError error) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onClick(View v) {
        AppHelper.trackSimpleEvent("czgudingjine");
        // v is one of the preset amount labels made in onCreate. Writing its text into mPrice runs
        // onTextChanged and the donation check.
        String text = ((TextView) v).getText().toString();
        mPrice.setText(text);
        mPrice.setSelection(text.length());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String data = getIntent().getStringExtra("data");
            String price = "";
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = JSON.parseObject(data);
                price = json.getString("price");
            }
            // Only the exact string "1" disables editing. The preset row is hidden and the field
            // cannot take focus, so the amount stays as the intent gave it.
            disabled = TextUtils.equals(getIntent().getStringExtra("isDisabled"), "1");
            toastPrice = getIntent().getStringExtra("toastPrice");
            if (disabled) {
                mMoneyContainer.setVisibility(View.GONE);
                mPrice.setFocusable(false);
                mPrice.setFocusableInTouchMode(false);
                mPrice.setCursorVisible(false);
            }
            loadingDialog = new DefLoading(this);
            // The listener is attached before the preset price is written, so writing it runs
            // onTextChanged and the donation check.
            mPrice.addTextChangedListener(this);
            mPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.trackSimpleEvent("czshurujine");
                }
            });
            if (!TextUtils.isEmpty(price)) {
                mPrice.setText(price);
                mPrice.setSelection(price.length());
            }
            mListView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PayWayAdapter(R.layout.item_pay_way);
            adapter.setOnItemClickListener(this);
            mListView.setAdapter(adapter);
            UserInfoModel userModel = CommonApp.getUserInfo();
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.C_CURRENT_ACCOUNT)).append(": ").append(userModel.getMobile()).append("\n");
            builder.append(getString(R.string.C_CURRENT_BALANCE)).append(": ").append(TextUtils.isEmpty(userModel.getTotalMoney()) ? "0.00" : userModel.getTotalMoney()).append(getString(R.string.C_MONEY));
            mAccount.setText(builder);
            // One equal-width label per array entry (width 0, weight 1). Every label except the
            // last gets a right margin, so no gap trails the row.
            final String[] moneys = getResources().getStringArray(R.array.C_RECHARGE_MONEY_ARRAY);
            for (int i = 0; i < moneys.length; i++) {
                LinearLayout.LayoutParams clParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                String money = moneys[i];
                TextView label = new TextView(this);
                label.setText(money);
                label.setBackgroundResource(R.drawable.bg_white_stroke_corner);
                label.setTextColor(ContextCompat.getColor(this, R.color.black));
                label.setTextSize(14);
                label.setGravity(Gravity.CENTER);
                int padding = (int) getResources().getDimension(R.dimen.padding_12);
                label.setPadding(0, padding, 0, padding);
                label.setOnClickListener(this);
                if (i != moneys.length - 1) {
                    clParams.rightMargin = (int) getResources().getDimension(R.dimen.padding_12);
                }
                mMoneyContainer.addView(label, clParams);
            }
            loadPaymentMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so no payment query is sent after the screen is gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            PayWayItem payWayItem = this.adapter.getData().get(position);
            // Tapping the already selected item changes nothing. Otherwise all items are cleared
            // and only the tapped one is selected, so at most one stays selected.
            if (!payWayItem.isSelected()) {
                for (PayWayItem wayItem : this.adapter.getData()) {
                    wayItem.setSelected(false);
                }
                this.adapter.getData().get(position).setSelected(true);
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the balance reflects a recharge made on the payment page.
        loadUserInfo();
        // paying is set once the recharge request succeeds. The timer restarts on each resume
        // until a result or a timeout clears the flag.
        if (paying) {
            countDownTimer.start();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String strPrice = s.toString().trim();
        // A leading zero clears the field. The resulting empty-text change takes the else branch,
        // which marks the field selected and hides the label; for example, typing "05" empties the
        // field.
        if (strPrice.startsWith("0")) {
            mPrice.setText("");
        } else {
            boolean isEmpty = TextUtils.isEmpty(strPrice);
            mPrice.setSelected(isEmpty);
            updateDonationLabel(strPrice);
        }
    }


    @OnClick(R.id.btn_pay)
    void toPay() {
        String moneyStr = mPrice.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.showResource(R.string.C_INPUT_RECHARGE_MONEY);
            return;
        }
        // Without loaded payment methods there is no payCode, so nothing is sent and no message is
        // shown.
        if (adapter.getData().isEmpty()) {
            return;
        }
        AppHelper.trackEvent("czzhifu", new String[]{getString(R.string.C_TERMINAL)}, new String[]{Build.BOARD});
        loadingDialog.show();
        // Reset so the polling that starts on the next resume is not skipped because of an earlier
        // result.
        finished = false;
        String payCode = "";
        // Takes the first selected method; if none is selected, payCode stays empty.
        for (PayWayItem item : adapter.getData()) {
            if (item.isSelected()) {
                payCode = item.getPayCode();
                break;
            }
        }
        JSONObject params = new JSONObject();
        params.put("payCode", payCode);
        params.put("totalAmount", moneyStr);
        RetrofitManage.getInstance().getService().recharge(params).enqueue(new ResponseCallback<BaseCallModel<PaymentAppModel>>(this) {
            @Override
            public void onSuccess(BaseCallModel<PaymentAppModel> data) {
                loadingDialog.dismiss();
                PaymentAppModel paymentAppModel = data.data;
                payLogId = paymentAppModel.getPayLogId();
                // The button stays disabled and the progress visible until polling ends with a
                // result or a timeout.
                mBtnPay.setEnabled(false);
                paying = true;
                mProgress.setVisibility(View.VISIBLE);
                openPayUrl(data.data.getPayUrl());
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                // Only codes 300000–310000 produce a toast; other errors just close the loading
                // dialog.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });
    }
}
