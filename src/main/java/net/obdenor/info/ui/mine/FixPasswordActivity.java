package net.obdenor.info.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import net.obdenor.info.logger.Timber;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

public class FixPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.original)
    View mOriginalView;
    @BindView(R.id.divider)
    View mOriginalDivider;
    @BindView(R.id.btn_done)
    TextView mBtnDone;
    @BindView(R.id.original_pw)
    EditText mOriginalPW;
    @BindView(R.id.new_pw)
    EditText mNewPW;
    @BindView(R.id.ensure_pw)
    EditText mEnsurePW;
    /**
     * True when a password already exists; it stays fixed for the life of the screen, even after a
     * successful set.
     */
    private boolean isPasswordSet;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fix_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before super.onCreate because the title built below depends on it.
        isPasswordSet = android.text.TextUtils.equals(CommonApp.getUserInfo().getHasPass(), "1");
        loadingDialog = new DefLoading(this);
        StringBuilder builder = new StringBuilder();
        builder.append(getString(isPasswordSet ? R.string.C_FIX : R.string.C_SETTING))
                .append(getString(R.string.C_LOGIN_PW));
        setTitle(builder.toString());
        super.onCreate(savedInstanceState);
        // Without an existing password there is no old one to enter, so its row and divider are
        // hidden.
        mOriginalView.setVisibility(isPasswordSet ? View.VISIBLE : View.GONE);
        mOriginalDivider.setVisibility(isPasswordSet ? View.VISIBLE : View.GONE);
        mNewPW.setHint(isPasswordSet ? R.string.C_INPUT_NEW_PW : R.string.C_INPUT_PASS_WORD_HINT);
        mEnsurePW.setHint(isPasswordSet ? R.string.C_INPUT_ENSURE_PW : R.string.C_INPUT_ENSURE_PW_1);
        // The builder is reused for the button label: confirm followed by set or change.
        builder.setLength(0);
        builder.append(getString(R.string.C_CONFIRM))
                .append(getString(!isPasswordSet ? R.string.C_SETTING : R.string.C_FIX));
        mBtnDone.setText(builder);

        mOriginalPW.addTextChangedListener(this);
        mNewPW.addTextChangedListener(this);
        mEnsurePW.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_done)
    void toDone() {
        try {
            AppHelper.hideKeyboard(getCurrentFocus());
            String original = mOriginalPW.getText().toString().trim();
            String password = mNewPW.getText().toString().trim();
            String ensurePwd = mEnsurePW.getText().toString().trim();
            // Checks stop at the first problem: old password (only when one exists), new password,
            // confirmation, then equality; each shows a single toast and sends nothing.
            if (isPasswordSet && TextUtils.isEmpty(original)) {
                ToastUtil.showResource(R.string.C_INPUT_ORIGINAL_PW);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showResource(isPasswordSet ? R.string.C_INPUT_NEW_PW : R.string.C_INPUT_PASS_WORD_HINT);
            } else if (TextUtils.isEmpty(ensurePwd)) {
                ToastUtil.showResource(isPasswordSet ? R.string.C_INPUT_ENSURE_PW : R.string.C_INPUT_ENSURE_PW_1);
            } else if (!TextUtils.equals(password, ensurePwd)) {
                ToastUtil.showResource(R.string.C_TWICE_PW_DIFF);
            } else {
                loadingDialog.show();
                JSONObject json = new JSONObject();
                // Sent in both modes; with no existing password it is whatever the hidden field
                // holds.
                json.put("oldLoginPass", original);
                // "1" marks a change, "0" a first-time set.
                json.put("type", isPasswordSet ? "1" : "0");
                // ensurePwd equals password at this point, so the confirmed value is the one sent.
                json.put("userLoginPass", ensurePwd);
                RetrofitManage.getInstance().getService().setLoginPass(json).enqueue(new ResponseCallback<BaseCallModel>(FixPasswordActivity.this) {
                    @Override
                    public void onFinished() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseCallModel data) {
                        loadingDialog.dismiss();
                        ToastUtil.showMessage(data.msg);
                        UserInfoModel model = CommonApp.getUserInfo();
                        // Saved locally so the next visit to this screen opens in change mode
                        // without refetching user info.
                        model.setHasPass("1");
                        CommonApp.saveUserInfo(model);
                        onBackPressed();
                    }

                    @Override
                    public void onError(ResponseError err) {
                        loadingDialog.dismiss();
                        // Only error codes from 300000 to 310000 inclusive produce a toast.
                        if (err.getCode() >= 300000 && err.getCode() <= 310000)
                            ToastUtil.showMessage(err.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view's selected state is the toggle: unselected switches the field to visible text,
     * selected switches it back to a hidden password, and the state is flipped afterwards.
     */
    private void togglePasswordVisibility(View view, EditText editText) {
        String password = editText.getText().toString().trim();
        if (!view.isSelected()) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The cursor goes to the length of the trimmed text, which is the end unless the text has
        // leading or trailing spaces.
        editText.setSelection(password.length());
        view.setSelected(!view.isSelected());
    }

    /**
     * Each eye toggle drives its own field; the first id comes from a different R class than the
     * other two.
     */
    @OnClick({com.sobot.chat.R.id.view1, R.id.view2, R.id.view3})
    void toVisiblePassword(View v) {
        switch (v.getId()) {
            case com.sobot.chat.R.id.view1:
                togglePasswordVisibility(v, mOriginalPW);
                break;
            case R.id.view2:
                togglePasswordVisibility(v, mNewPW);
                break;
            case R.id.view3:
                togglePasswordVisibility(v, mEnsurePW);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Timber.log("beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the trailing space changes the Editable, which calls this method again, so a
        // run of trailing spaces is removed one at a time until the text ends in a non-space or is
        // empty; spaces followed by other characters stay.
        if (!TextUtils.isEmpty(s.toString()) && Character.isSpaceChar(s.charAt(s.length() - 1))) {
            s.delete(s.length() - 1, s.length());
        }
    }
}
