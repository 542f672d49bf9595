/*
 * Connects RegistActivity to its layout. The constructor looks up each required view by id,
 * assigns the activity's fields, and attaches debouncing click listeners that call toDelete,
 * toSendCode, toAgreeServiceProcotol, toProtocol, toVisiblePassword and toRegister. The clicked
 * views are also kept in fields here so that unbind can detach their listeners. unbind nulls the
 * activity's view fields and listeners, may run only once, and calls the base unbind last.
 */
package net.obdenor.info.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private RegistActivity target;

  /**
   * These are kept only so unbind can remove the listeners; btn_visibility and btn_register have
   * no matching activity field.
   */
  private View btnDeleteView;
  private View btnSendCodeView;
  private View btnSelectedView;
  private View btnProtocolView;
  private View btnVisibilityView;
  private View btnRegisterView;

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so the
    // activity cannot run with a missing view.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPhoneState = Utils.findRequiredView(source, R.id.phone_state, "field 'mPhoneState'");
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'toDelete'");
    target.mBtnDelete = view;
    btnDeleteView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which limits duplicate requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDelete();
      }
    });
    target.mLockState = Utils.findRequiredView(source, R.id.lock_state, "field 'mLockState'");
    target.mKeyState = Utils.findRequiredView(source, R.id.key_state, "field 'mKeyState'");
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSendCode' and method 'toSendCode'");
    // castView checks that the view under btn_send is a TextView before it is assigned.
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send, "field 'mBtnSendCode'", TextView.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selected, "field 'mBtnSelected' and method 'toAgreeServiceProcotol'");
    target.mBtnSelected = view;
    btnSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the handler toggles the selected state of
        // btn_selected.
        target.toAgreeServiceProcotol(p0);
      }
    });
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'mBtnProtocol' and method 'toProtocol'");
    target.mBtnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'mBtnProtocol'", TextView.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol();
      }
    });
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_visibility, "method 'toVisiblePassword'");
    btnVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVisiblePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'toRegister'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
  }

  /**
   * Throws on a second call, because target is nulled on the first.
   */
  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPhoneState = null;
    target.mBtnDelete = null;
    target.mLockState = null;
    target.mKeyState = null;
    target.mPassword = null;
    target.mCode = null;
    target.mBtnSendCode = null;
    target.mBtnSelected = null;
    target.mText = null;
    target.mBtnProtocol = null;

    // Removing the listeners stops these views from calling into the released activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnSelectedView.setOnClickListener(null);
    btnSelectedView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnVisibilityView.setOnClickListener(null);
    btnVisibilityView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
