/*
 * Collects a complaint of up to 140 characters and posts it through the app's Retrofit service as
 * the JSON field "complainContent". A text watcher keeps a remaining-count label in step with the
 * input. Submit rejects blank text, shows a loading dialog while the request runs, and on success
 * shows the server message and leaves the screen. Page timing and back presses are reported to
 * analytics.
 */
package net.obdenor.info.ui.about;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

public class FeedbackActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.text)
    EditText mText;
    @BindView(R.id.num)
    TextView mNum;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    public void onBackPressed() {
        AppHelper.trackSimpleEvent("tousufanhui");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Input is capped at 140 characters, matching the counter's starting value.
        mText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        mNum.setText(getString(R.string.C_INPUT_LENGTH, 140));
        mText.addTextChangedListener(this);
        loadingDialog = new DefLoading(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "tousujianyipagepv");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "tousujianyipagepv");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String feedback = charSequence.toString().trim();
        // Counts trimmed text, so "  abc " shows 137 remaining, while the length filter above
        // counts the spaces too.
        mNum.setText(getString(R.string.C_INPUT_LENGTH, 140 - feedback.length()));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick
    void toDone() {
        try {
            String text = mText.getText().toString().trim();
            // Blank or whitespace-only input only shows a prompt; nothing is sent.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showResource(R.string.C_INPUT_FEEDBACK);
            } else {
                AppHelper.trackSimpleEvent("tousufasong");
                loadingDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("complainContent", text);
                // The anonymous callback holds this activity and uses it for dismiss and back when
                // the response arrives.
                RetrofitManage.getInstance().getService().addComplain(jsonObject).enqueue(new ResponseCallback<BaseCallModel>(this) {
                    @Override
                    public void onFinished() {
                        // The dialog is dismissed here and again in each result handler below;
                        // dismissing twice is harmless.
                        FeedbackActivity.this.loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseCallModel model) {
                        FeedbackActivity.this.loadingDialog.dismiss();
                        ToastUtil.showMessage(model.msg);
                        // Leaves the screen after a successful submit; this goes through
                        // onBackPressed, so the back event is tracked as well.
                        FeedbackActivity.this.onBackPressed();
                    }

                    @Override
                    public void onError(ResponseError e) {
                        FeedbackActivity.this.loadingDialog.dismiss();
                        // Only codes from 300000 to 310000 inclusive show their message; for
                        // example, 305001 shows a toast and 500 is silent.
                        if (e.getCode() < 300000 || e.getCode() > 310000)
                            return;
                        ToastUtil.showMessage(e.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }
}
