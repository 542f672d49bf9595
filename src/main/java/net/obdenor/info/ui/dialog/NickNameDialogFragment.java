/*
 * Lets the user change their nickname. Confirm trims the input, rejects empty text with a toast
 * and sends the name to the server. On success it updates the stored user info, shows the name in
 * the host activity's nick view and closes; on error it shows the server's message and stays open
 * for another try.
 */
package net.obdenor.info.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.util.ToastUtil;

public class NickNameDialogFragment extends BaseDialogFragment {

    @BindView(R.id.name)
    EditText mName;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nick_name;
    }

    @Override
    protected void initView(View parent) {

    }

    @OnClick
    void toConfirm() {
        // Trimming means input made only of spaces counts as empty and is rejected.
        final String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showResource(R.string.C_INPUT_NICK_NAME);
            return;
        }
        JSONObject json = new JSONObject();
        json.put("nickName", name);
        // The request runs asynchronously; the callbacks below run when the server replies.
        RetrofitManage.getInstance().getService().setNickName(json).enqueue(new ResponseCallback<BaseCallModel>(getActivity()) {
            @Override
            public void onSuccess(BaseCallModel data) {
                // The locally saved user info is updated only after the server has accepted the
                // name.
                UserInfoModel user = CommonApp.getUserInfo();
                user.setNickName(name);
                CommonApp.saveUserInfo(user);
                // The reply can arrive after the fragment has left its activity, so the activity
                // is checked first; the host layout must contain a TextView with the id nick.
                if (getActivity() != null) {
                    ((TextView) getActivity().findViewById(R.id.nick)).setText(name);
                }
                // Allows dismissal even if the activity has already saved its state by the time
                // the reply arrives.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(ResponseError err) {
                ToastUtil.showMessage(err.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @OnClick
    void toCancel() {
        dismiss();
    }
}
