/*
 * Lets a user enter a phone number, checks it locally and then with the server, and on success
 * opens SetPasswordActivity with that number as the "phone" extra. Typing in the phone field
 * drives the delete button's visibility and the phone icon's selected state through onTextChanged.
 * toNext sends the check request. It routes server errors either to a toast or, for one code, to a
 * dialog that leads to RegistActivity. The screen also closes itself when event 2 arrives over
 * EventBus, bypassing the back-press tracking in its own onBackPressed.
 */
package net.obdenor.info.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.BaseAlertDialog;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.phone_state)
    View mPhoneState;
    @BindView(R.id.btn_delete)
    View mBtnDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_password;
    }

    @Override
    public void onBackPressed() {
        // Records the tracking event before closing. onPostEvent calls the parent's method
        // directly, so that path never records it.
        AppHelper.trackSimpleEvent("wjmmfanhui");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created here, before toNext can run, because every request callback dismisses
        // it.
        loadingDialog = new DefLoading(this);
        // Caps the field at 11 characters; typed or pasted input past that length is dropped by
        // the filter.
        mPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mPhone.addTextChangedListener(this);
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.trackSimpleEvent("wjmmshushouji");
            }
        });
        // Returning false leaves the touch unconsumed, so the EditText keeps its normal focus and
        // click handling while the touch is still tracked.
        mPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("wjmmshushouji");
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so a field holding only spaces counts as empty: the delete button is hidden and
        // the phone icon left unselected.
        String str = s.toString().trim();
        mBtnDelete.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        mPhoneState.setSelected(!TextUtils.isEmpty(str));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_delete)
    void toDelete(){
        // Setting the text fires onTextChanged, which hides this delete button again and unselects
        // the phone icon.
        mPhone.setText("");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEvent(CommonEvent event) {
        // Only event 2 is handled and every other code is ignored; with POSTING the handler runs
        // on whichever thread posted the event.
        switch (event.getWhat()) {
            case 2:
                // Calls the parent's method directly, skipping this class's override and its
                // tracking event.
                super.onBackPressed();
                break;
        }
    }

    @OnClick(R.id.btn_next)
    void toNext() {
        final String phone = mPhone.getText().toString().trim();
        // Validation comes before tracking and before the loading dialog, so an invalid number
        // only shows a toast and sends nothing.
        if (!AppHelper.isValidPhone(phone)) {
            ToastUtil.showResource(R.string.C_PHONE_INVALID);
            return;
        }
        AppHelper.trackSimpleEvent("wjmmxiayibu");
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        // The trimmed number is sent under "mobileNumber"; the same value is reused on success so
        // the next screen gets exactly what was checked.
        jsonObject.put("mobileNumber", phone);
        RetrofitManage.getInstance().getService().validateMobile(jsonObject).enqueue(new ResponseCallback<BaseCallModel<String>>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel<String> model) {
                loadingDialog.dismiss();
                navigateToSetPassword(phone);
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                // Only codes from 300000 to 310000 inclusive reach the user. 301014 opens the
                // register prompt, the rest of that range show the server message, and codes
                // outside it show nothing here.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    if(error.getCode()==301014){
                        showRegisterPromptDialog(error.getMessage());
                    }else
                        ToastUtil.showMessage(error.getMessage());
                }
            }
        });

    }

    private void showRegisterPromptDialog(String message){
        BaseAlertDialog alertDialog = new BaseAlertDialog(this);
        alertDialog.setMessage((CharSequence) message);
        // The dialog offers only this positive button, which sends the user to registration.
        alertDialog.setPositiveButtonRes(R.string.C_GOING_TO_REGIST, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToRegist();
                // Calls this class's override, so the back tracking event fires and this screen
                // closes after registration is started.
                onBackPressed();
            }
        });
        alertDialog.show();
    }

    private void navigateToRegist(){
        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    private void navigateToSetPassword(String phone) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        // The validated, trimmed number travels under the "phone" extra.
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
