/*
 * Collects a real name and an identity card number and submits them to realNameAuth. Both fields
 * report a tracking event when touched or clicked; toSubmit checks the input, tracks the submit
 * with the device board name, shows a loading dialog and closes the screen when the server
 * accepts.
 */
package net.obdenor.info.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.DefLoading;

public class IdentifyActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.card)
    EditText mCard;

    @Override
    protected int getLayoutId() {
        return R.layout.act_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new DefLoading(this);
        // The card field accepts at most 18 characters, the longest length toSubmit allows.
        mCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.trackSimpleEvent("smrzshuxingming");
            }
        });

        // Returning false leaves the touch unhandled so the EditText still gains focus and places
        // the cursor; the event is tracked on every touch event, not once per tap.
        mName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("smrzshuxingming");
                return false;
            }
        });

        mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.trackSimpleEvent("smrzshushenfenzheng");
            }
        });

        mCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("smrzshushenfenzheng");
                return false;
            }
        });
    }

    @OnClick(R.id.btn_identify)
    void toSubmit() {
        String name = mName.getText().toString().trim();
        String card = mCard.getText().toString().trim();
        // Spaces anywhere are removed before the length check, so a 15-digit number typed with
        // spaces between groups still passes.
        card = card.replace(" ", "");
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showResource(R.string.C_INPUT_NAME_INVALID);
        } else if (card.length() != 15 && card.length() != 18) {
            ToastUtil.showResource(R.string.C_INPUT_IDENTIFY_CARD);
        } else {
            // The event carries one key/value pair: the terminal label and Build.BOARD.
            AppHelper.trackEvent("smrzrenzheng", new String[]{getString(R.string.C_TERMINAL)}, new String[]{Build.BOARD});
            loadingDialog.show();
            JSONObject json = new JSONObject();
            json.put("idcode", card);
            json.put("realName", name);
            RetrofitManage.getInstance().getService().realNameAuth(json).enqueue(new ResponseCallback<BaseCallModel<String>>(IdentifyActivity.this) {
                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(BaseCallModel data) {
                    ToastUtil.showMessage(data.msg);
                    loadingDialog.dismiss();
                    // Leaves the screen right after showing the server's message.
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
    }
}
