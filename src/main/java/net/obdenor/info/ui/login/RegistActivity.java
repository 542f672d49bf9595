/*
 * Runs the registration screen: the user enters an 11-digit phone number, a password and an SMS
 * code, keeps the agreement toggle selected, and submits. toSendCode validates the phone and
 * requests a registration code. On success it disables the send button and starts the shared
 * countdownTimer, which relabels the button every second for 60 seconds and re-enables it at the
 * end. toRegister validates every input, posts the registration, stores the returned user, posts
 * CommonEvent(1) on EventBus and closes the screen. Server errors from 300000 to 310000 appear as
 * toasts, except 301010, which opens a dialog leading back to login.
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

import net.obdenor.info.WebViewActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;
import net.obdenor.info.widgets.InputEditTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 注册页面
 */

public class RegistActivity extends BaseActivity implements TextWatcher {

    /**
     * These view fields are assigned by RegistActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.phone) EditText mPhone;
    /**
     * Marked selected only while the phone field holds non-blank text; see onTextChanged.
     */
    @BindView(R.id.phone_state) View mPhoneState;
    @BindView(R.id.btn_delete) View mBtnDelete;
    @BindView(R.id.lock_state) View mLockState;
    @BindView(R.id.key_state) View mKeyState;
    @BindView(R.id.password) EditText mPassword;
    @BindView(R.id.code) EditText mCode;
    @BindView(R.id.btn_send) TextView mBtnSendCode;
    /**
     * Agreement toggle: toRegister refuses to submit while it is unselected, and onCreate starts
     * it selected.
     */
    @BindView(R.id.btn_selected) View mBtnSelected;
    @BindView(R.id.text) TextView mText;
    @BindView(R.id.btn_protocol) TextView mBtnProtocol;

    /**
     * Counts down 60 seconds in 1-second ticks. It is started only after a code is sent
     * successfully, and the send button stays disabled until onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringBuilder sb = new StringBuilder();
            // Whole seconds left, truncated; for example, 45600 ms gives 45.
            long second = (millisUntilFinished / 1000);
            sb.append(getString(R.string.C_RESEND)).append(second).append("s");
            SpannableString spannableString =
                new SpannableString(sb.toString());
            ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(),
                    R.color.orange_primary));
            // Colours only the number and the trailing "s". A one-digit count plus "s" is the last
            // 2 characters, and a two-digit count plus "s" is the last 3. For a 10-character text
            // ending in "45s", the span covers indices 7 to 10; for "9s" it starts at length - 2.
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
            // Restores the normal label so the user can request another code.
            mBtnSendCode.setText(getString(R.string.C_MESSAGE_CODE));
            mBtnSendCode.setEnabled(true);
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caps typing at 11 characters; AppHelper.isValidPhone still decides whether a number is
        // accepted before any request.
        mPhone.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(11)
        });
        // The activity itself is the phone watcher; only its onTextChanged does any work.
        mPhone.addTextChangedListener(this);

        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppHelper.trackSimpleEvent("zcshushouji");
            }
        });

        mPassword.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(20)
        });
        mPassword.addTextChangedListener(new InputEditTextWatcher(mLockState));

        mPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppHelper.trackSimpleEvent("zcshumima");
            }
        });
        // Tracking fires on touch as well as on click. Returning false passes the touch on to the
        // field's normal handling, so focus and typing still work.
        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("zcshumima");
                return false;
            }
        });

        mCode.addTextChangedListener(new InputEditTextWatcher(mKeyState));

        mCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppHelper.trackSimpleEvent("zcshuruyzm");
            }
        });
        mCode.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("zcshuruyzm");
                return false;
            }
        });

        // Agreement starts accepted, so registration is allowed unless the user deselects it.
        mBtnSelected.setSelected(true);
        mText.setText(R.string.C_AGE_18_AGREE);
        mBtnProtocol.setText(R.string.C_REGISTER_SERVICE_PROTOCOL);
        // loadingDialog is inherited; it must exist before toSendCode or toRegister call show().
        loadingDialog = new DefLoading(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.act_regist;
    }

    /**
     * Cancelling stops pending ticks, so onTick and onFinish no longer touch the send button of a
     * destroyed screen.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Validation runs before tracking and before the loading dialog, so an invalid number only
     * shows a toast and sends nothing.
     */
    @OnClick void toSendCode() {
        String phone = mPhone.getText().toString().trim();
        if (!AppHelper.isValidPhone(phone)) {
            ToastUtil.showResource(R.string.C_PHONE_INVALID);
            return;
        }
        AppHelper.trackEvent("zchuoquyzm",
            new String[] { getString(R.string.C_TERMINAL) },
            new String[] { Build.BOARD });

        loadingDialog.show();
        JSONObject params = new JSONObject();
        //1注册 2重置密码
        params.put("smsType", "1");
        params.put("mobile", phone);
        RetrofitManage.getInstance()
            .getService()
            .sendSmsCode(params)
            .enqueue(new ResponseCallback<BaseCallModel>(this) {
                @Override public void onFinished() {
                    loadingDialog.dismiss();
                }

                // The button stays disabled for the countdown's 60 seconds; onFinish re-enables
                // it.
                @Override public void onSuccess(BaseCallModel result) {
                    mBtnSendCode.setEnabled(false);
                    countDownTimer.start();
                    loadingDialog.dismiss();
                }

                @Override public void onError(ResponseError e) {
                    loadingDialog.dismiss();
                    // Only codes from 300000 to 310000 produce feedback here; any other code just
                    // closes the dialog. Code 301010 gets a dialog offering login instead of a
                    // toast.
                    if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                        if (e.getCode() == 301010) {
                            showLoginDialog(e.getMessage());
                        } else {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                }
            });
    }

    /**
     * Checks run in this order: agreement, phone, password, code. The first failure shows its
     * toast and returns without a request.
     */
    @OnClick void toRegister() {
        if (!mBtnSelected.isSelected()) {
            ToastUtil.showResource(R.string.C_REGISTER_SERVICE_PROTOCOL_TIP);
            return;
        }
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (!AppHelper.isValidPhone(phone)) {
            ToastUtil.showResource(R.string.C_PHONE_INVALID);
            return;
        }
        if (!AppHelper.isValidPassword(password)) {
            ToastUtil.showResource(R.string.C_PASSWORD_INVALID);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showResource(R.string.C_INPUT_MESSAGE_CODE_HINT);
            return;
        }
        AppHelper.trackEvent("zhuce",
            new String[] { getString(R.string.C_TERMINAL) },
            new String[] { Build.BOARD });
        JSONObject params = new JSONObject();
        params.put("loginSource", "1");
        params.put("mobile", phone);
        params.put("passWord", password);
        params.put("smsCode", code);
        // Sends the saved push client id, or an empty string when none has been stored.
        params.put("pushKey",
            CommonApp.store.getString("key_push_client_id", ""));
        loadingDialog.show();
        RetrofitManage.getInstance()
            .getService()
            .registerUser(params)
            .enqueue(new ResponseCallback<BaseCallModel<UserInfoModel>>(this) {
                @Override public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel<UserInfoModel> result) {
                    loadingDialog.dismiss();
                    // Stores the new user's data, then posts CommonEvent(1) so subscribers can
                    // react to the completed registration.
                    CommonApp.saveUserInfo(result.data);
                    EventBus.getDefault().post(new CommonEvent(1));
                    // Calls the superclass onBackPressed directly, which skips this class's
                    // override, so the zcfanhui back event is not recorded after a successful
                    // registration.
                    RegistActivity.super.onBackPressed();
                }

                @Override public void onError(ResponseError e) {
                    loadingDialog.dismiss();
                    if (e.getCode() >= 300000 && e.getCode() <= 310000) {
                        if (e.getCode() == 301010) {
                            showLoginDialog(e.getMessage());
                        } else {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }
                }
            });
    }

    @OnClick void toDelete() {
        mPhone.setText("");
    }

    /**
     * Flips the agreement toggle; deselecting it shows the same tip that toRegister shows when it
     * blocks a submit.
     */
    @OnClick void toAgreeServiceProcotol(View view) {
        view.setSelected(!view.isSelected());
        if (!view.isSelected()) {
            ToastUtil.showResource(R.string.C_REGISTER_SERVICE_PROTOCOL_TIP);
        }
    }

    /**
     * The toggle's selected state mirrors visibility: unselected switches the field to visible
     * text, selected switches it back to masked, and then the state is flipped.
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
        // Puts the cursor at the end of the trimmed text after the input type changes; the trimmed
        // length never exceeds the field's length.
        mPassword.setSelection(content.length());
        view.setSelected(!view.isSelected());
    }

    /**
     * Opens WebViewActivity on Constants.H5_BASE_URL joined with the registration service path
     * resource.
     */
    @OnClick void toProtocol() {
        AppHelper.trackSimpleEvent("zcyonghuxueyi");
        StringBuilder sb = new StringBuilder();
        sb.append(Constants.H5_BASE_URL);
        sb.append(getString(R.string.H5_REGISTER_SERVICE));
        String url = sb.toString();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Shows the clear button and selects the phone icon only while the phone text is non-blank;
     * whitespace alone counts as empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        mBtnDelete.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mPhoneState.setSelected(!TextUtils.isEmpty(content));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shows the server message with a button that leaves through this class's onBackPressed, so
     * that exit is tracked as a back event.
     */
    private void showLoginDialog(String msg) {
        BaseAlertDialog dialog = new BaseAlertDialog(this);
        dialog.setMessage(msg);
        dialog.setPositiveButtonRes(R.string.C_GOING_TO_LOGIN, new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Every exit through this override records zcfanhui; the success path in toRegister bypasses
     * it.
     */
    @Override public void onBackPressed() {
        AppHelper.trackSimpleEvent("zcfanhui");
        super.onBackPressed();
    }
}
