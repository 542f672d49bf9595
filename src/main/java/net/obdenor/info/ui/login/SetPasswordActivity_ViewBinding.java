package net.obdenor.info.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPasswordActivity target;

  /**
   * btn_done and btn_visibility have no activity field; these references exist only for unbind.
   */
  private View btnSendCodeView;
  private View btnDoneView;
  private View btnVisibilityView;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    // Throws if the layout lacks btn_send, and castView also checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSendCode' and method 'toSendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send, "field 'mBtnSendCode'", TextView.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSendCode();
      }
    });
    target.mLockState = Utils.findRequiredView(source, R.id.lock_state, "field 'mLockState'");
    target.mKeyState = Utils.findRequiredView(source, R.id.key_state, "field 'mKeyState'");
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'toDone'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visibility, "method 'toVisiblePassword'");
    btnVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVisiblePassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mCode = null;
    target.mBtnSendCode = null;
    target.mLockState = null;
    target.mKeyState = null;

    // Detaching the listeners stops these views from calling the released activity.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnVisibilityView.setOnClickListener(null);
    btnVisibilityView = null;

    super.unbind();
  }
}
