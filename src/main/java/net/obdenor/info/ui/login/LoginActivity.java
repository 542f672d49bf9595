/*
 * Signs a user in by phone number with either an SMS code or a password, switching between the two
 * forms through isMessageLogin and refreshLoginMode. onCreate wires the field watchers and then
 * fetches a server switch config. toSendMessageCode requests a code and runs a 60-second countdown
 * on the send button. toLogin validates the active form, posts to the SMS or password endpoint,
 * saves the user on success and fetches the config again. Once notLoggedIn is false, that fetch's
 * callbacks post event 1, which onPostEvent answers by closing the screen.
 */
package net.obdenor.info.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.ConfigQueryModel;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.RequestService;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.info.widgets.InputEditTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 登录
 */

public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.btn_send)
    TextView mBtnSendCode;
    @BindView(R.id.btn_register)
    View mBtnRegister;
    @BindView(R.id.btn_message_login)
    View mBtnMessageLogin;
    @BindView(R.id.btn_forget_pw)
    View mBtnForgetPW;
    @BindView(R.id.btn_pw_login)
    View mBtnPWLogin;
    @BindView(R.id.phone_state)
    View mPhoneState;
    @BindView(R.id.btn_delete)
    View mBtnDelete;
    @BindView(R.id.lock_state)
    View mLockState;
    @BindView(R.id.key_state)
    View mKeyState;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.action_divider)
    View mPWDivider;
    @BindView(R.id.custom)
    View mCodeParent;
    @BindView(R.id.pw_container)
    View mPwParent;

    /**
     * True starts the screen in SMS-code mode; toMessageLogin and toPWLogin change it, and
     * refreshLoginMode redraws the form from it.
     */
    private boolean isMessageLogin = true;
    /**
     * Stays true until a login succeeds. fetchConfig reads it to decide whether to post event 1
     * and close the screen.
     */
    private boolean notLoggedIn = true;
    /**
     * Runs for 60 seconds, ticking once per second. toSendMessageCode disables the send button
     * before starting it, and only onFinish enables the button again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringBuilder builder = new StringBuilder();
            long second = millisUntilFinished / 1000;
            builder.append(getString(R.string.C_RESEND)).append(second).append("s");
            String str = builder.toString();
            SpannableString spannableString = new SpannableString(builder);
            // Colours just the number and the trailing "s". With 45 s left the text ends in "45s"
            // and the span starts at length minus 3; with 7 s left it ends in "7s" and starts at
            // length minus 2. The remaining time never exceeds 60 s, so two digits is the widest
            // case.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), second < 10 ? str.length() - 2 : str.length() - 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBtnSendCode.setText(spannableString);
        }

        @Override
        public void onFinish() {
            // Restores the original label at the end of the countdown.
            mBtnSendCode.setText(getString(R.string.C_MESSAGE_CODE));
            mBtnSendCode.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void onBackPressed() {
        // The tracking key's prefix depends on which login mode is showing.
        AppHelper.trackSimpleEvent( (isMessageLogin?"yzmdl":"dl")+"fanhui");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListeners creates loadingDialog, so it must run before fetchConfig, whose callbacks
        // dismiss it.
        initListeners();
        fetchConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        // Cancelled first so no further onTick or onFinish touches the views after destruction.
        countDownTimer = null;
    }

    private void showMessageDialog(String message) {
        BaseAlertDialog alertDialog = new BaseAlertDialog(this);
        alertDialog.setMessage((CharSequence) message);
        // The confirm listener does nothing itself; the dialog only shows the server message.
        alertDialog.setPositiveButtonRes(R.string.C_ENSURE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.show();
    }

    private void initListeners() {
        try {
            loadingDialog = new DefLoading(this);
            mPhone.addTextChangedListener(this);
            // Each field gets its own watcher tied to its own icon view, separate from the phone
            // field's handling in onTextChanged.
            mPassword.addTextChangedListener(new InputEditTextWatcher(mLockState));
            mCode.addTextChangedListener(new InputEditTextWatcher(mKeyState));
            // Caps the phone field at 11 characters; longer input is dropped by the filter.
            mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.trackSimpleEvent(isMessageLogin ? "yzmdlshushoujihao" : "dlshushouji");
                }
            });
            mPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.trackSimpleEvent("dlshumima");
                }
            });
            mCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.trackSimpleEvent("yzmdlshuruyzm");
                }
            });
            // Applies the default mode so the form matches isMessageLogin from the start.
            refreshLoginMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshLoginMode() {
        try {
            // Switching mode always clears the password, while the phone and code fields keep
            // their text.
            mPassword.setText("");
            // Each control belongs to exactly one mode. SMS mode shows the code field, its divider
            // and the switch-to-password button; password mode shows the password field, its
            // divider, forgot-password and the switch-to-SMS button.
            mBtnMessageLogin.setVisibility(isMessageLogin ? View.GONE : View.VISIBLE);
            mBtnPWLogin.setVisibility(isMessageLogin ? View.VISIBLE : View.GONE);
            mBtnForgetPW.setVisibility(isMessageLogin ? View.GONE : View.VISIBLE);
            mDivider.setVisibility(isMessageLogin ? View.VISIBLE : View.GONE);
            mCodeParent.setVisibility(isMessageLogin ? View.VISIBLE : View.GONE);
            mPwParent.setVisibility(isMessageLogin ? View.GONE : View.VISIBLE);
            mPWDivider.setVisibility(!isMessageLogin ? View.VISIBLE : View.GONE);
            setToolbarTitle(new StringBuilder().append(getString(isMessageLogin ? R.string.C_LOGIN_BY_MESSAGE : R.string.C_LOGIN_BY_PW)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so whitespace-only input hides the delete button and unselects the phone icon.
        String str = s.toString().trim();
        mBtnDelete.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        mPhoneState.setSelected(!TextUtils.isEmpty(str));
    }

    private void fetchConfig() {
        JSONObject jsonObject = new JSONObject();
        // The current time in milliseconds goes in as "str", so each request body differs.
        jsonObject.put("str", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().getSwitchConfig(jsonObject).enqueue(new ResponseCallback<BaseCallModel<ConfigQueryModel>>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
                // After a successful login, finishing the config request posts event 1 and closes
                // this screen.
                if (!notLoggedIn) {
                    EventBus.getDefault().post(new CommonEvent(1));
                }

            }

            @Override
            public void onSuccess(BaseCallModel<ConfigQueryModel> model) {
                ConfigQueryModel configQueryModel = model.data;
                // The stored flag defaults to false when never saved. Only a server value of
                // exactly "1" counts as on. The new value is stored, and event 18 is posted only
                // when it differs from the old one.
                boolean isTurnedOn = CommonApp.store.getBoolean("key_deal_version", false);
                boolean turnOn = TextUtils.equals(configQueryModel.getTurnOn(), "1");
                CommonApp.store.putBoolean("key_deal_version", turnOn);
                if (isTurnedOn != turnOn) {
                    EventBus.getDefault().post(new CommonEvent(18));
                }
                loadingDialog.dismiss();
                if (!notLoggedIn) {
                    EventBus.getDefault().post(new CommonEvent(1));
                }
            }

            @Override
            public void onError(ResponseError error) {
                // Code 301030 resets the stored flag to false without posting event 18.
                if (error.getCode() == 301030) {
                    CommonApp.store.putBoolean("key_deal_version", false);
                }
                loadingDialog.dismiss();
                if (!notLoggedIn) {
                    EventBus.getDefault().post(new CommonEvent(1));
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEvent(CommonEvent event) {
        // Event 1 closes the screen through the parent's onBackPressed, skipping this class's
        // tracking override; other codes are ignored.
        switch (event.getWhat()) {
            case 1:
                super.onBackPressed();
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_delete)
    void toDelete() {
        mPhone.setText("");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_forget_pw)
    void toForgetPW() {
        AppHelper.trackSimpleEvent("wangjimima");
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_login)
    void toLogin() {
        // The keyboard is hidden before validation, so it closes even when a check fails.
        AppHelper.hideKeyboard(getCurrentFocus());
        final String phone = mPhone.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        final String code = mCode.getText().toString().trim();

        // Checks run in order: phone first, then only the active mode's credential. The first
        // failure shows a toast and stops, and the inactive field is never checked.
        if (!AppHelper.isValidPhone(phone)) {
            ToastUtil.showResource(R.string.C_PHONE_INVALID);
            return;
        }
        if (isMessageLogin) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showResource(R.string.C_INPUT_MESSAGE_CODE_HINT);
                return;
            }
        } else {
            if (!AppHelper.isValidPassword(password)) {
                ToastUtil.showResource(R.string.C_PASSWORD_INVALID);
                return;
            }
        }

        JSONObject jsonObject = new JSONObject();
        // Only the active credential is added, as smsCode or password, beside the fixed
        // loginSource and the mobile number.
        jsonObject.put("loginSource", "1");
        jsonObject.put("mobile", phone);
        if (isMessageLogin) {
            jsonObject.put("smsCode", code);
        } else {
            jsonObject.put("password", password);
        }
        // An empty string is sent when no push client id has been stored.
        jsonObject.put("pushKey", CommonApp.store.getString("key_push_client_id", ""));
        // Tracks the attempt, with the device brand recorded under the terminal label.
        AppHelper.trackEvent(isMessageLogin?"yzmdldenglu":"denglu", new String[]{getString(R.string.C_TERMINAL)}, new String[]{Build.BRAND});
        loadingDialog.show();
        // The mode picks loginBySms or loginByPass; both take the same body and are handled by one
        // callback.
        RequestService service = RetrofitManage.getInstance().getService();
        (isMessageLogin ? service.loginBySms(jsonObject) : service.loginByPass(jsonObject)).enqueue(new ResponseCallback<BaseCallModel<UserInfoModel>>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel<UserInfoModel> model) {
                // Flipped before fetchConfig so that request's callbacks post event 1 and close
                // this screen.
                notLoggedIn = false;
                CommonApp.saveUserInfo(model.data);
                fetchConfig();
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                // Only codes from 300000 to 310000 inclusive show the server message; others show
                // nothing.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_message_login)
    void toMessageLogin() {
        AppHelper.trackSimpleEvent("yanzhengmadl");
        isMessageLogin = true;
        refreshLoginMode();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_pw_login)
    void toPWLogin() {
        isMessageLogin = false;
        refreshLoginMode();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_register)
    void toRegister() {
        AppHelper.hideKeyboard(getCurrentFocus());
        AppHelper.trackSimpleEvent("xinzhuce");
        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_send)
    void toSendMessageCode() {
        final String phone = mPhone.getText().toString().trim();
        if (!AppHelper.isValidPhone(phone)) {
            ToastUtil.showResource(R.string.C_PHONE_INVALID);
            return;
        }
        // The button is disabled and the countdown started before the request is sent, so it stays
        // locked for the full 60 seconds even if sending fails.
        mBtnSendCode.setEnabled(false);
        countDownTimer.start();
        AppHelper.trackSimpleEvent("yzmdlhuoquyzm");
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("smsType", "0");
        jsonObject.put("mobile", phone);
        RetrofitManage.getInstance().getService().sendSmsCode(jsonObject).enqueue(new ResponseCallback<BaseCallModel>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel model) {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                // Within the 300000 to 310000 range, code 301014 shows its message in a dialog and
                // the rest in a toast; codes outside the range show nothing.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    if(error.getCode()==301014){
                        showMessageDialog(error.getMessage());
                    }else
                        ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_visibility)
    void toVisiblePassword(View view) {
        String pass = mPassword.getText().toString().trim();
        // The clicked view's selected flag records whether the password is shown. Unselected means
        // hidden, so a click reveals it, and the flag is then flipped.
        if (!view.isSelected()) {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Places the cursor at the trimmed text's length, which is the end of the field when the
        // password has no leading or trailing spaces.
        mPassword.setSelection(pass.length());
        view.setSelected(!view.isSelected());
    }
}
