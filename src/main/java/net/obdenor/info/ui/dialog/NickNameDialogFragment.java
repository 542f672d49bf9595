package net.obdenor.info.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.model.UserInfoModel;

/**
 * Dialog with a single name input field. Cancel closes it.
 */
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
        // No endpoint takes a nickname: it is kept on the stored user only.
        UserInfoModel user = CommonApp.getUserInfo();
        user.setNickName(mName.getText().toString().trim());
        CommonApp.saveUserInfo(user);
        dismiss();
    }

    @OnClick
    void toCancel() {
        dismiss();
    }
}
