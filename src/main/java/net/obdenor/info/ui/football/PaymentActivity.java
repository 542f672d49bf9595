/*
 * Shows what an order costs and lets the user pay it, either from balance and coupons alone or
 * through a payment page opened outside the app. onCreate reads the pay token from the intent,
 * then loads the cost breakdown and the list of payment ways; choosing a coupon reloads the
 * breakdown with that coupon's id. toPay asks the server to create the order: when nothing is due
 * to a third party it opens the order detail at once, otherwise it opens the returned pay URL,
 * locks the controls and, once the activity resumes, polls the payment result with a timer. The
 * flags isPaying and payFinished are shared by the timer, the network callbacks and the lifecycle
 * methods, and they stop an outcome from being handled twice.
 */
package net.obdenor.info.ui.football;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import java.math.BigDecimal;
import java.util.List;

import net.obdenor.info.Lottery.ui.LotteryOrderDetailActivity;
import net.obdenor.info.adapter.PayWayAdapter;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.CouponsItem;
import net.obdenor.info.model.PayWayItem;
import net.obdenor.info.model.PaymentAppModel;
import net.obdenor.info.model.PaymentModel;
import net.obdenor.info.net.RequestService;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.CouponDialogFragment;
import net.obdenor.info.ui.order.OrderInfoActivity;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Latest cost breakdown from unifiedPayBefore; it stays null until the first response, and
     * while it is null toPay and toSelectCoupon do nothing.
     */
    private PaymentModel paymentModel;
    /**
     * True from a successful third-party order until polling or the timer reports an outcome;
     * onResume restarts the timer only while it is set.
     */
    private boolean isPaying = false;
    /**
     * bonusId is the chosen coupon. payLogId and orderId come from createUnifiedOrder and are used
     * by polling and the order detail. payToken starts as the intent extra and is replaced by the
     * token each breakdown response returns.
     */
    private String bonusId, payLogId = "", orderId = "", payToken;
    /**
     * Set once a payment outcome has been handled (success, failure or timeout); every poll and
     * result handler checks it first, so only the first outcome acts.
     */
    private boolean payFinished = false;
    private PayWayAdapter payWayAdapter;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.balance_price)
    TextView mBalancePrice;
    @BindView(R.id.coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.need_price)
    TextView mNeedPrice;
    @BindView(R.id.more)
    View mMore;
    @BindView(android.R.id.list)
    RecyclerView mListView;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.btn_pay)
    View mBtnPay;
    @BindView(com.sobot.chat.R.id.view1)
    View mBtnCoupon;
    @BindView(R.id.pay_title)
    View mPayTitle;
    /**
     * Read from the "type" extra; values 1 to 7 select a name for tracking events and 16 selects
     * the lottery order detail screen.
     */
    private int lotteryType = 0;
    private boolean fromAction = false;
    // Polls the payment result while the third-party payment is in progress
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 3000) {
        @Override
        public void onTick(long l) {
            pollPayResult(payLogId);
        }

        @Override
        public void onFinish() {
            try {
                // The guard keeps a late timer end from overriding a success or failure that
                // pollPayResult has already handled.
                if (!payFinished) {
                    payFinished = true;
                    mProgress.setVisibility(View.GONE);
                    mBtnPay.setEnabled(true);
                    mBtnCoupon.setEnabled(true);
                    mListView.setEnabled(true);
                    isPaying = false;
                    showErrorDialog(getString(R.string.C_ORDER_SEARCH_FAIL));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackEvent("zhifufanhuizc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                new String[]{getLotteryTypeName()});
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new DefLoading(this);
        fromAction = getIntent().getBooleanExtra("action", false);
        payToken = getIntent().getStringExtra("payToken");
        lotteryType = getIntent().getIntExtra("type", 0);
        // Without a pay token no breakdown is requested, so paymentModel stays null and the pay
        // and coupon actions do nothing.
        if (!TextUtils.isEmpty(payToken)) loadPaymentInfo();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        payWayAdapter = new PayWayAdapter(R.layout.item_pay_way);
        payWayAdapter.setOnItemClickListener(this);
        mListView.setAdapter(payWayAdapter);
        loadingDialog = new DefLoading(this);
        // The payment way list is loaded separately from the breakdown, so the two responses can
        // arrive in either order.
        loadPayWayList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so that no poll is sent after the activity is gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Radio-style selection: clicking the already selected way does nothing; otherwise all
            // items are cleared and only the clicked one is set, so toPay finds at most one
            // selected item.
            PayWayItem item = (PayWayItem) payWayAdapter.getData().get(position);
            if (!item.isSelected()) {
                AppHelper.trackEvent("wxzhifuzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                        new String[]{item.getPayName()});
                for (PayWayItem payWayItem : payWayAdapter.getData()) {
                    payWayItem.setSelected(false);
                }
                ((PayWayItem) payWayAdapter.getData().get(position)).setSelected(true);
                payWayAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "zhifu-view");
    }

    @Override
    public void onPostEvent(CommonEvent event) {
        try {
            switch (event.getWhat()) {
                // Event 9 carries the chosen coupon as JSON, and the breakdown is reloaded with
                // its user bonus id; the list given to the coupon dialog includes the "-1" entry
                // added by showPaymentInfo.
                case 9:
                    CouponsItem item = JSON.parseObject(event.getMessage(), CouponsItem.class);
                    bonusId = item.getUserBonusId();
                    loadPaymentInfo();
                    // enqueue returns at once, so the dialog is shown here and then dismissed by
                    // the request's callbacks.
                    loadingDialog.show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the external pay page lands here; polling starts only while a
        // third-party payment is pending.
        if (isPaying) countDownTimer.start();
        StatService.onPageStart(this, "zhifu-view");
    }

    @OnClick
    void toPay() {
        if (paymentModel != null) {
            payFinished = false;
            // Third-party payment is needed only when thirdPartyPaid is above zero: "0.00"
            // compares equal to zero and needs none, while "12.50" compares greater and does.
            boolean needNetPay = new BigDecimal(paymentModel.getThirdPartyPaid()).compareTo(new BigDecimal("0")) == 1;
            String payCode = "";
            if (needNetPay) {
                // With an amount due but no payment ways loaded, the order is not created; if ways
                // exist but none is selected, payCode stays empty.
                if (!payWayAdapter.getData().isEmpty()) {
                    for (PayWayItem item : payWayAdapter.getData()) {
                        if (item.isSelected()) {
                            payCode = item.getPayCode();
                            break;
                        }
                    }
                } else {
                    return;
                }
            }

            AppHelper.trackEvent("querenzhifuzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                    new String[]{getLotteryTypeName()});
            JSONObject params = new JSONObject();
            params.put("payToken", paymentModel.getPayToken());
            params.put("payCode", payCode);
            params.put("payCode", payCode);
            loadingDialog.show();
            RetrofitManage.getInstance().getService().createUnifiedOrder(params).enqueue(new ResponseCallback<BaseCallModel<PaymentAppModel>>(this) {
                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel<PaymentAppModel> data) {
                    try {
                        // The result code 16 is set before either branch, so the caller receives
                        // it whether the order was settled outright or sent to a third party.
                        setResult(16);
                        loadingDialog.dismiss();
                        PaymentAppModel item = data.data;
                        boolean needNetPay = new BigDecimal(paymentModel.getThirdPartyPaid()).compareTo(new BigDecimal("0")) == 1;
                        // Re-evaluated from the same model, so this branch matches the check made
                        // before the request.
                        if (needNetPay) {
                            payLogId = item.getPayLogId();
                            orderId = item.getOrderId();
                            isPaying = true;
                            // Controls stay locked until polling reports an outcome or the timer
                            // ends; the pay page leaves this activity, and polling begins in
                            // onResume.
                            mBtnPay.setEnabled(false);
                            mBtnCoupon.setEnabled(false);
                            mListView.setEnabled(false);
                            openPayUrl(item.getPayUrl());
                            mProgress.setVisibility(View.VISIBLE);
                        } else {
                            // Nothing is due to a third party, so the order is already settled and
                            // the user goes straight to the order detail.
                            ToastUtil.showMessage(data.msg);
                            finishWithOrder(item.getOrderId());
                            payFinished = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ResponseError error) {
                    loadingDialog.dismiss();
                    // Only server error codes from 300000 to 310000 are shown to the user; other
                    // errors stay silent here.
                    if (error.getCode() >= 300000 && error.getCode() <= 310000)
                        ToastUtil.showMessage(error.getMessage());
                }
            });

        }
    }

    @OnClick
    void toSelectCoupon() {
        try {
            if (paymentModel != null) {
                List<CouponsItem> couponsItems = paymentModel.getBonusList();
                // The coupon dialog opens only when there is at least one coupon; it receives the
                // list, including the no-coupon entry, as JSON.
                if (!couponsItems.isEmpty()) {
                    AppHelper.trackEvent("youhuiquanzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                            new String[]{getLotteryTypeName()});
                    final CouponDialogFragment dialogFragment = new CouponDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", JSON.toJSONString(couponsItems));
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the order detail first, posts event 7 for other screens, then leaves through
     * onBackPressed so the back tracking event is also sent.
     */
    private void finishWithOrder(String orderId) {
        openOrderDetail(orderId);
        EventBus.getDefault().post(new CommonEvent(7));
        onBackPressed();
    }

    /**
     * Fills the four price rows, each prefixed with the currency string; the balance and coupon
     * rows also get "- ", so a surplus of 20 shows as "- " followed by the currency and 20.
     */
    private void showPaymentInfo(PaymentModel paymentModel) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.C_MONEY_CHAT)).append(paymentModel.getOrderMoney());
            String orderMoney = builder.toString();
            builder.setLength(0);
            mOrderPrice.setText(orderMoney);
            builder.append("- ").append(getString(R.string.C_MONEY_CHAT)).append(paymentModel.getSurplus());
            String balance = builder.toString();
            builder.setLength(0);
            mBalancePrice.setText(balance);
            builder.append("- ").append(getString(R.string.C_MONEY_CHAT)).append(paymentModel.getBonusAmount());
            String couponNum = builder.toString();
            builder.setLength(0);
            mCouponPrice.setText(couponNum);
            builder.append("").append(getString(R.string.C_MONEY_CHAT)).append(paymentModel.getThirdPartyPaid());
            String needNum = builder.toString();
            builder.setLength(0);
            mNeedPrice.setText(needNum);
            // The coupon arrow is hidden when the server sent no coupons.
            mMore.setVisibility(paymentModel.getBonusList().isEmpty() ? View.GONE : View.VISIBLE);
            boolean needNetPay = new BigDecimal(paymentModel.getThirdPartyPaid()).compareTo(new BigDecimal("0")) == 1;
            // The payment way list and its title appear only when something is due to a third
            // party.
            mListView.setVisibility(needNetPay ? View.VISIBLE : View.GONE);
            mPayTitle.setVisibility(needNetPay ? View.VISIBLE : View.GONE);
            AppHelper.trackEvent(needNetPay ? "wxzhifuzc" : "yuedikouzc", new String[]{getString(R.string.C_TYPE_OF_LOTTERY)},
                    new String[]{getLotteryTypeName()});
            List<CouponsItem> coupons = paymentModel.getBonusList();
            if (!coupons.isEmpty()) {
                for (CouponsItem couponsItem : coupons) {
                    // Marks the coupon the server applied, matched by user bonus id; only the
                    // first match is marked.
                    if (TextUtils.equals(couponsItem.getUserBonusId(), paymentModel.getBonusId())) {
                        couponsItem.setSelected(true);
                        break;
                    }
                }
                // Extra entry for paying without a coupon
                CouponsItem couponsItem = new CouponsItem();
                // The "-1" id identifies this entry; it is appended after the server's coupons,
                // and only when at least one coupon exists.
                couponsItem.setUserBonusId("-1");
                couponsItem.setBonusPrice(getString(R.string.C_NO_USE_COUPON));
                coupons.add(couponsItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPayUrl(String payUrl) {
        Uri uri = Uri.parse(payUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Each call sends one query for the pay log id; a success response means the payment went
     * through and finishes with the stored order id, while any error other than 304035 leaves
     * polling to continue until the timer ends.
     */
    private void pollPayResult(String payId) {
        if (!payFinished) {
            JSONObject params = new JSONObject();
            params.put("payLogId", payId);
            RetrofitManage.getInstance().getService().queryPayment(params).enqueue(new ResponseCallback<BaseCallModel>(this) {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(BaseCallModel callModel) {
                    if (!payFinished) {
                        isPaying = false;
                        payFinished = true;
                        mProgress.setVisibility(View.GONE);
                        ToastUtil.showMessage(callModel.msg);
                        finishWithOrder(orderId);
                    }

                }

                @Override
                public void onError(ResponseError error) {
                    try {
                        if (!payFinished && (error.getCode() >= 300000 && error.getCode() <= 310000)) {
                            // Of the server error codes, only 304035 ends polling: it unlocks the
                            // controls, cancels the timer and shows the server's message.
                            if (error.getCode() == 304035) {
                                mBtnPay.setEnabled(true);
                                mBtnCoupon.setEnabled(true);
                                mListView.setEnabled(true);
                                mProgress.setVisibility(View.GONE);
                                isPaying = false;
                                payFinished = true;
                                countDownTimer.cancel();
                                showErrorDialog(error.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    private void openOrderDetail(String orderId) {
        // Type 16 opens the lottery order detail and resets the shared bet selection in CommonApp;
        // every other type opens the general order info screen.
        if (lotteryType == 16) {
            Intent it = new Intent(this, LotteryOrderDetailActivity.class);
            it.putExtra("id", orderId);
            startActivity(it);
            CommonApp.selectedPosition = -1;
            CommonApp.bettingList.clear();
        } else {
            Intent it = new Intent(this, OrderInfoActivity.class);
            it.putExtra("id", orderId);
            startActivity(it);
        }

    }

    private void showErrorDialog(String message) {
        BaseAlertDialog alertDialog = new BaseAlertDialog(this);
        alertDialog.setMessage((CharSequence) message);
        // The positive button's listener adds no action of its own.
        alertDialog.setPositiveButtonRes(R.string.C_I_KNOW, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.show();
    }

    /**
     * Requests the breakdown for payToken and the current coupon; on success it stores the model,
     * takes its payToken for later requests and redraws the prices.
     */
    private void loadPaymentInfo() {
        try {
            RequestService service = RetrofitManage.getInstance().getService();
            JSONObject params = new JSONObject();
            // An unset coupon is sent as an empty string rather than null.
            params.put("bonusId", TextUtils.isEmpty(bonusId) ? "" : bonusId);
            params.put("payToken", payToken);
            service.unifiedPayBefore(params).enqueue(new ResponseCallback<BaseCallModel<PaymentModel>>() {
                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel<PaymentModel> data) {
                    loadingDialog.dismiss();
                    PaymentModel paymentModel = data.data;
                    PaymentActivity.this.paymentModel = paymentModel;
                    payToken = PaymentActivity.this.paymentModel.getPayToken();
                    showPaymentInfo(paymentModel);
                }

                @Override
                public void onError(ResponseError error) {
                    loadingDialog.dismiss();
                    if (error.getCode() >= 300000 && error.getCode() <= 310000)
                        ToastUtil.showMessage(error.getMessage());
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Loads the payment ways once and preselects the first, so toPay has a pay code by default; on
     * error the list stays empty, which makes toPay return early when an amount is due.
     */
    private void loadPayWayList() {
        JSONObject params = new JSONObject();
        params.put("time", System.currentTimeMillis());
        RetrofitManage.getInstance().getService().getAllPayment(params).enqueue(new ResponseCallback<BaseCallModel<List<PayWayItem>>>(this) {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<List<PayWayItem>> data) {
                try {
                    List<PayWayItem> items = data.data;
                    if (!items.isEmpty()) items.get(0).setSelected(true);
                    payWayAdapter.setNewData(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    /**
     * Maps lotteryType 1 to 7 to a display name for tracking events; 0, 16 and any other value
     * give an empty string.
     */
    private String getLotteryTypeName() {
        String lotteryName = "";
        switch (lotteryType) {
            case 1:
                lotteryName = getString(R.string.C_VICTORY_AND_DEFEAT_1);
                break;
            case 2:
                lotteryName = getString(R.string.C_VICTORY_AND_DEFEAT);
                break;
            case 3:
                lotteryName = getString(R.string.C_SCORE);
                break;
            case 4:
                lotteryName = getString(R.string.C_ALL_GOALS);
                break;
            case 5:
                lotteryName = getString(R.string.C_HALF_AND_ALL);
                break;
            case 6:
                lotteryName = getString(R.string.C_BLEND);
                break;
            case 7:
                lotteryName = getString(R.string.C_2_IN_1);
                break;
            case 0:
                break;
        }
        return lotteryName;

    }
}
