package net.obdenor.info.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.info.widgets.InputEditTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 设置密码
 */

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.password) EditText mPassword;
    @BindView(R.id.code) EditText mCode;
    @BindView(R.id.btn_send) TextView mBtnSendCode;
    @BindView(R.id.lock_state) View mLockState;
    @BindView(R.id.key_state) View mKeyState;

    /**
     * Target mobile number from the launching intent; it is null if the extra is absent, is not
     * validated here, and is sent as-is with both requests.
     */
    private String phone;
    /**
     * Same countdown as on the registration screen: 60 seconds in 1-second ticks with the digits
     * and "s" coloured. For example, "9s" colours 2 characters and "30s" colours 3.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringBuilder sb = new StringBuilder();
            long second = (millisUntilFinished / 1000);
            sb.append(getString(R.string.C_RESEND)).append(second).append("s");
            SpannableString spannableString =
                new SpannableString(sb.toString());
            ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    R.color.orange_primary));
            int defLen = sb.toString().length() - 2;
            if (second < 10) {
                defLen = sb.toString().length() - 2;
            } else {
                defLen = sb.toString().length() - 3;
            }

            spannableString.setSpan(foregroundColorSpan, defLen, sb.toString().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBtnSendCode.setText(spannableString);
        }

        @Override
        public void onFinish() {
            mBtnSendCode.setText(getString(R.string.C_MESSAGE_CODE));
            mBtnSendCode.setEnabled(true);
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new DefLoading(this);
        phone = getIntent().getStringExtra("phone");
        mPassword.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(20)
        });

        mPassword.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(20)
        });
        mPassword.addTextChangedListener(new InputEditTextWatcher(mLockState));
        mCode.addTextChangedListener(new InputEditTextWatcher(mKeyState));

        mCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppHelper.trackSimpleEvent("wjmmshuruyzm");
            }
        });
        // Returning false lets the touch continue to the field, so focus and typing still work.
        mCode.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("wjmmshuruyzm");
                return false;
            }
        });

        // Requests the first code right away, so a code is already on its way when the screen
        // appears.
        toSendCode();
    }

    @Override protected int getLayoutId() {
        return R.layout.act_set_password;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the send button after destruction.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @OnClick void toSendCode() {
        AppHelper.trackEvent("wjmmhuoquyzm",
            new String[] { getString(R.string.C_TERMINAL) },
            new String[] { Build.BOARD });

        JSONObject params = new JSONObject();
        params.put("smsType", "2");
        params.put("mobile", phone);
        RetrofitManage.getInstance()
            .getService()
            .sendSmsCode(params)
            .enqueue(new ResponseCallback<BaseCallModel>() {
                @Override public void onFinished() {
                }

                @Override public void onSuccess(BaseCallModel result) {
                    // Keeps the button disabled until onFinish, which blocks repeat requests
                    // during the 60 seconds.
                    mBtnSendCode.setEnabled(false);
                    countDownTimer.start();

                    ToastUtil.showResource(R.string.C_MESSAGE_CODE_HAS_SEND);
                }

                @Override public void onError(ResponseError e) {
                    if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                        ToastUtil.showMessage(e.getMessage());
                    }
                }
            });
    }

    /**
     * Checks the code before the password, the reverse of the registration screen's order; the
     * first failure returns with a toast.
     */
    @OnClick void toDone() {
        String password = mPassword.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showResource(R.string.C_INPUT_MESSAGE_CODE_HINT);
            return;
        }
        if (!AppHelper.isValidPassword(password)) {
            ToastUtil.showResource(R.string.C_PASSWORD_INVALID);
            return;
        }
        AppHelper.trackEvent("wjmmqueding",
            new String[] { getString(R.string.C_TERMINAL) },
            new String[] { Build.BOARD });
        loadingDialog.show();
        JSONObject params = new JSONObject();
        // The reset request uses its own key names, mobileNumber and userLoginPass, unlike
        // registration's mobile and passWord.
        params.put("mobileNumber", phone);
        params.put("userLoginPass", password);
        params.put("smsCode", code);
        RetrofitManage.getInstance()
            .getService()
            .updateLoginPass(params)
            .enqueue(new ResponseCallback<BaseCallModel<String>>(this) {
                @Override public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override public void onSuccess(BaseCallModel result) {
                    loadingDialog.dismiss();
                    ToastUtil.showMessage(result.msg);
                    // Notifies subscribers with CommonEvent(2), then closes through the superclass
                    // back handling.
                    EventBus.getDefault().post(new CommonEvent(2));
                    SetPasswordActivity.super.onBackPressed();
                }

                @Override public void onError(ResponseError e) {
                    loadingDialog.dismiss();
                    if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                        ToastUtil.showMessage(e.getMessage());
                    }
                }
            });
    }

    /**
     * Unselected switches the field to visible text and selected switches it back to masked; the
     * cursor returns to the end and the toggle state is flipped.
     */
    @OnClick void toVisiblePassword(View view) {
        String content = mPassword.getText().toString().trim();
        if (!view.isSelected()) {
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        } else {
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        }
        mPassword.setSelection(content.length());
        view.setSelected(!view.isSelected());
    }
}
