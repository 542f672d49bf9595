/*
 * Screen for adding a bank card. It shows the user's real name with only the name coloured and
 * limits the card field's length. A watcher is attached to the card field. On done, spaces are
 * stripped and the number must have at least 16 characters. The number is then sent as bankCardNo.
 * On success the screen posts CommonEvent(3), which ManagerCardActivity answers by reloading its
 * list, and then closes.
 */
package net.obdenor.info.ui.withdraw;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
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
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;
import net.obdenor.info.widgets.BankCardTextWatcher;
import net.obdenor.info.widgets.DefLoading;

import org.greenrobot.eventbus.EventBus;

public class AddCardActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.card)
    EditText mCard;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_card;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new DefLoading(this);

        UserInfoModel userInfoModel = CommonApp.getUserInfo();
        StringBuilder name = new StringBuilder();
        name.append(getString(R.string.C_NAME)).append(": ").append(userInfoModel.getRealName());
        SpannableString spannableTeamName = new SpannableString(name);
        ForegroundColorSpan positiveSpan = new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
        // The span covers only the trailing real name. Example: "Name: Ab" has length 8 and the
        // name has length 2, so the span is 6..8.
        spannableTeamName.setSpan(positiveSpan, name.length() - userInfoModel.getRealName().length(), name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mName.setText(spannableTeamName);

        // The extra 4 leaves room for the spaces that toAddDone strips before validation, so 19 +
        // 4 = 23 characters are allowed in the field.
        mCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19 + 4)});

        BankCardTextWatcher watcher = new BankCardTextWatcher(mCard);
        mCard.addTextChangedListener(watcher);
        mCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHelper.trackSimpleEvent("shuruyhk");
                // Returning false lets the touch carry on normally, including focus and the
                // keyboard; the handler only records an event.
                return false;
            }
        });
    }

    @OnClick
    void toAddDone() {
        AppHelper.hideKeyboard(getCurrentFocus());
        String inputText = mCard.getText().toString().trim();
        // Only the length is checked. Example: "6222 0000 1111 2222" becomes 16 characters and
        // passes; 15 characters shows the toast and sends nothing.
        inputText = inputText.replaceAll(" ", "");//去空格
        if (inputText.length() < 16) {
            ToastUtil.showResource(R.string.C_WITHDRAW_CARD_INCORRECT);
            return;
        }
        // Logs the event with the device's board name as the terminal value.
        AppHelper.trackEvent("yhktianjia", new String[]{getString(R.string.C_TERMINAL)}, new String[]{Build.BOARD});
        loadingDialog.show();
        JSONObject request = new JSONObject();
        request.put("bankCardNo", inputText);
        RetrofitManage.getInstance().getService().addBankCard(request).enqueue(new ResponseCallback<BaseCallModel>(this) {
            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseCallModel data) {
                loadingDialog.dismiss();
                // What 3 is the code ManagerCardActivity.onPostEvent reloads on. Posting it before
                // closing lets the card list update.
                EventBus.getDefault().post(new CommonEvent(3));
                AddCardActivity.super.onBackPressed();
                ToastUtil.showMessage(data.msg);
            }

            @Override
            public void onError(ResponseError error) {
                loadingDialog.dismiss();
                // Only error codes from 300000 to 310000, inclusive, are shown to the user; other
                // codes only dismiss the dialog.
                if (error.getCode() >= 300000 && error.getCode() <= 310000) {
                    ToastUtil.showMessage(error.getMessage());
                }
            }
        });
    }
}
