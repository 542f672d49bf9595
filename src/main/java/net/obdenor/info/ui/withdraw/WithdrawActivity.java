/*
 * Shows the user's withdrawable balance and default card, takes an amount and submits a withdrawal
 * request. Each resume fetches balance and card through queryWithDrawShow and keeps the result in
 * withdrawInfo, which the fill-all and submit buttons read. Until that result arrives, both
 * buttons do nothing. While typing, the amount field is kept to at most two decimal places, and a
 * lone dot gets a zero in front. Submitting checks the amount locally, posts it with the card id,
 * and closes the screen on success.
 */
package net.obdenor.info.ui.withdraw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import java.math.BigDecimal;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.QueryWithDrawShowModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

public class WithdrawActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cash)
    TextView mCash;
    @BindView(R.id.card)
    TextView mCard;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.container)
    View mContainer;

    /**
     * Last successful queryWithDrawShow result. It stays null until a reply with non-null data
     * arrives, and toAllWithdraw and toSave return without acting while it is null.
     */
    private QueryWithDrawShowModel withdrawInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toSave shows this dialog during submission, so it must exist before any click.
        loadingDialog = new DefLoading(this);
        //输入框监听
        mPrice.addTextChangedListener(this);
        // Records a tracking event on each touch of the amount field. Returning false lets the
        // field still handle the touch, so focus and cursor placement work as usual.
        mPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("txshurujine");
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refetches balance and card each time
        // the screen returns to the foreground, including after the card screen opened by
        // toCardManager.
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {
        JSONObject jsonObject = new JSONObject();

        // The request body carries only the current time in milliseconds, as a string.
        jsonObject.put("time", String.valueOf(System.currentTimeMillis()));

        RetrofitManage.getInstance()
                .getService()
                .queryWithDrawShow(jsonObject)
                .enqueue(new ResponseCallback<BaseCallModel<QueryWithDrawShowModel>>(this) {

                    @Override
                    public void onFinished() {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseCallModel<QueryWithDrawShowModel> model) {
                        mProgress.setVisibility(View.GONE);
                        // The container becomes visible on any success, even when data is null and
                        // the texts keep their layout defaults.
                        mContainer.setVisibility(View.VISIBLE);
                        QueryWithDrawShowModel withDrawShowModel = model.data;
                        if (null != withDrawShowModel) {
                            withdrawInfo = withDrawShowModel;
                            StringBuilder builder = new StringBuilder();
                            builder.append(getString(R.string.C_WITHDRAW_CASH))
                                    .append(" : ")
                                    .append(withdrawInfo.getUserMoney())
                                    .append(getString(R.string.C_MONEY));
                            mCash.setText(builder);

                            // info captures the label prefix before the card text is appended, so
                            // its length marks where the grey span ends.
                            builder.setLength(0);
                            builder
                                    .append(getString(R.string.C_WITHDRAW_CARD))
                                    .append(": ");
                            String info = builder.toString();
                            // With no default card, the hint to add one takes the card name's
                            // place after the prefix.
                            builder.append(TextUtils.isEmpty(withdrawInfo.getDefaultBankLabel())
                                    ? getString(R.string.C_INPUT_WITHDRAW_ADD_CARD)
                                    : withdrawInfo.getDefaultBankLabel());
                            SpannableString spannableString = new SpannableString(builder);
                            // Only the prefix up to info.length() is coloured secondary_text; the
                            // card name or hint keeps the view's own colour.
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.secondary_text)), 0, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            mCard.setText(spannableString);

                        }
                    }

                    @Override
                    public void onError(ResponseError e) {
                        mProgress.setVisibility(View.GONE);
                        // Only codes from 300000 to 310000 inclusive show their message; other
                        // errors produce no toast here.
                        if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Example: the text "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 digits follow, more
        // than 2. The text is cut at index 2 + 3 to "12.34", and the cursor moves to the end.
        if (charSequence.toString().contains(".")) {
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                charSequence = charSequence.toString().subSequence(0,
                        charSequence.toString().indexOf(".") + 3);
                mPrice.setText(charSequence);
                mPrice.setSelection(charSequence.length());
            }
        }
        // substring(0) returns the whole trimmed text, so this matches only a field holding just a
        // dot. "." becomes "0.", with the cursor after the dot at position 2.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            mPrice.setText(charSequence);
            mPrice.setSelection(2);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 所有金额提现
     */
    @OnClick
    void toAllWithdraw() {
        if (null != withdrawInfo) {
            // Puts the balance string in the field as received; the text watcher then applies the
            // same two-decimal cut to it.
            mPrice.setText(withdrawInfo.getUserMoney());
            mPrice.setSelection(withdrawInfo.getUserMoney().length());
        }
    }

    /**
     * 跳转卡片管理
     */
    @OnClick
    void toCardManager() {
        startActivity(new Intent(this, ManagerCardActivity.class));
    }

    /**
     * 提交提现申请
     */
    @OnClick
    void toSave() {
        AppHelper.hideKeyboard(getCurrentFocus());
        if (null != withdrawInfo) {
            // Without a default card the user is asked to add one, and the amount is not checked.
            if (TextUtils.isEmpty(withdrawInfo.getDefaultBankLabel())) {
                ToastUtil.showResource(R.string.C_INPUT_WITHDRAW_ADD_CARD);
            } else {
                String withdrawCash = mPrice.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty or zero amount, amount
                // below 3, amount above the balance. Example: balance "10.00" with input "12"
                // fails the third check because compareTo returns 1; input "2.50" fails the
                // second.
                if (TextUtils.isEmpty(withdrawCash) || new BigDecimal(withdrawCash).compareTo(new BigDecimal("0")) == 0) {
                    ToastUtil.showResource(R.string.C_WITHDRAW_FAIL_INFO_2);
                } else if (Double.valueOf(withdrawCash) < 3) {
                    ToastUtil.showResource(R.string.C_INPUT_MONEY_LOW_3);
                } else if (new BigDecimal(withdrawCash).compareTo(new BigDecimal(withdrawInfo.getUserMoney())) == 1) {
                    ToastUtil.showResource(R.string.C_WITHDRAW_FAIL_INFO_1);
                } else {
                    AppHelper.trackEvent("txtijiao", new String[]{getString(R.string.C_TERMINAL)}, new String[]{Build.BOARD});
                    loadingDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    // Sends the trimmed amount text as typed, with the id of the default card.
                    jsonObject.put("totalAmount", withdrawCash);
                    jsonObject.put("userBankId", withdrawInfo.getUserBankId());
                    RetrofitManage.getInstance()
                            .getService()
                            .withdraw(jsonObject)
                            .enqueue(new ResponseCallback<BaseCallModel>(this) {

                                @Override
                                public void onFinished() {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    loadingDialog.dismiss();
                                    mPrice.setText("");
                                    ToastUtil.showMessage(model.msg);
                                    onBackPressed();
                                }

                                @Override
                                public void onError(ResponseError e) {
                                    loadingDialog.dismiss();
                                    if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                                        ToastUtil.showMessage(e.getMessage());
                                        // Within that range, code 304056 also closes the screen
                                        // after showing its message.
                                        if (e.getCode() == 304056) {
                                            onBackPressed();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }


}
