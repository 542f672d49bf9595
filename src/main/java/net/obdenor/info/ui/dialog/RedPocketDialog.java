/*
 * Shows a recharge bonus dialog. It requests the bonus for the "payLogId" argument and fills in
 * the price text when the reply arrives. New users see the bonus container at once and can dismiss
 * freely. Other users first get a next button, which reveals the container and re-enables
 * cancelling only once the bonus has loaded. The look action opens the coupons screen and closes
 * the dialog.
 */
package net.obdenor.info.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseTransparentDialogFragment;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.RechargeReceiveBonus;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.coupons.CouponsActivity;

/**
 * 红包奖励
 */
public class RedPocketDialog extends BaseTransparentDialogFragment {

    @BindView(R.id.btn_next)
    View mBtnNext;

    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.price)
    TextView mPrice;

    @BindView(R.id.action)
    TextView mAction;

    /**
     * Set only by a successful reply; toNext does nothing while it is null.
     */
    private RechargeReceiveBonus bonus;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pocket;
    }

    @Override
    protected void initView(View parent) {
        Bundle bundle = getArguments();
        String payLogId = bundle.getString("payLogId");
        // getBoolean returns false when the flag is absent, so a missing flag takes the
        // returning-user path.
        boolean isNewUser = bundle.getBoolean("isNewUser");

        //新人不需要点击下一步，直接弹出红包奖励，老用户需要点击
        getDialog().setCanceledOnTouchOutside(isNewUser);
        // Returning users cannot close the dialog by back or outside tap until toNext runs.
        getDialog().setCancelable(isNewUser);
        mBtnNext.setVisibility(isNewUser ? View.GONE : View.VISIBLE);
        mContainer.setVisibility(isNewUser ? View.VISIBLE : View.GONE);
        // The bonus is requested in both cases, so the price is ready by the time the container is
        // shown.
        requestBonus(payLogId);
    }

    private void requestBonus(String payLogId) {
        JSONObject object = new JSONObject();
        object.fluentPut("payLogId", payLogId);
        RetrofitManage.getInstance().getService().rechargeSucReceiveBonus(object).enqueue(new ResponseCallback<BaseCallModel<RechargeReceiveBonus>>(getActivity()) {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(BaseCallModel<RechargeReceiveBonus> data) {
                bonus = data.data;
                // Formats the donation price into the resource string, which is shown once the
                // container becomes visible.
                mPrice.setText(RedPocketDialog.this.getString(R.string.C_RECHARGE_GIVE_BOUND, bonus.getDonationPrice()));
            }

            // Errors are ignored: bonus stays null, so the next button stays inert, and only the
            // close action can dismiss.
            @Override
            public void onError(ResponseError httpException) {

            }
        });
    }

    @OnClick
    void toClose() {
        dismissAllowingStateLoss();
    }

    @OnClick
    void toNext() {
        // Ignores taps until the bonus request has succeeded.
        if (bonus == null) {
            return;
        }
        // Revealing the bonus also makes the dialog cancelable, matching the new-user state set in
        // initView.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        mBtnNext.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
    }

    @OnClick
    void toLook() {
        Intent intent = new Intent(getActivity(), CouponsActivity.class);
        startActivity(intent);
        // The coupons screen is started before the dialog closes, while the activity is still
        // reachable through getActivity.
        toClose();
    }
}
