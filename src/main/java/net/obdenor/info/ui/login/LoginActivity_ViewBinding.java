/*
 * Connects LoginActivity to its layout. The constructor finds each required view by id, assigns
 * the activity's fields, and attaches click listeners for send-code, register, the two mode
 * switches, forgot-password, delete, login and password visibility. Views that carry a listener
 * are also kept in this class's own fields so that unbind can detach them. unbind clears every
 * activity field and listener and may run only once.
 */
package net.obdenor.info.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Cleared by unbind, so a second call finds null and throws instead of running again.
	 */
	private LoginActivity target;

	private View viewSend;
	private View viewRegister;
	private View viewMessageLogin;
	private View viewForgetPW;
	private View viewPWLogin;
	private View viewDelete;
	private View viewLogin;
	private View viewVisibility;

	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Each lookup fails at once with the quoted description if the id is missing from the
		// layout, or is the wrong type where a type is given.
		target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
		target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
		target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSendCode' and method 'toSendMessageCode'");
		// castView checks that the btn_send view is a TextView before storing it in the field,
		// while the listener stays on the plain view.
		target.mBtnSendCode = Utils.castView(view, R.id.btn_send, "field 'mBtnSendCode'", TextView.class);
		viewSend = view;
		// DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
		// does not send two code requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toSendMessageCode();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'toRegister'");
		target.mBtnRegister = view;
		viewRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toRegister();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_message_login, "field 'mBtnMessageLogin' and method 'toMessageLogin'");
		target.mBtnMessageLogin = view;
		viewMessageLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toMessageLogin();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_forget_pw, "field 'mBtnForgetPW' and method 'toForgetPW'");
		target.mBtnForgetPW = view;
		viewForgetPW = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toForgetPW();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_pw_login, "field 'mBtnPWLogin' and method 'toPWLogin'");
		target.mBtnPWLogin = view;
		viewPWLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toPWLogin();
			}
		});
		target.mPhoneState = Utils.findRequiredView(source, R.id.phone_state, "field 'mPhoneState'");
		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'toDelete'");
		target.mBtnDelete = view;
		viewDelete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toDelete();
			}
		});
		target.mLockState = Utils.findRequiredView(source, R.id.lock_state, "field 'mLockState'");
		target.mKeyState = Utils.findRequiredView(source, R.id.key_state, "field 'mKeyState'");
		target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
		target.mPWDivider = Utils.findRequiredView(source, R.id.action_divider, "field 'mPWDivider'");
		// The code field's container is looked up under the id "custom".
		target.mCodeParent = Utils.findRequiredView(source, R.id.custom, "field 'mCodeParent'");
		target.mPwParent = Utils.findRequiredView(source, R.id.pw_container, "field 'mPwParent'");
		// btn_login and btn_visibility get no activity field; their views are kept here only so
		// unbind can remove the listeners.
		view = Utils.findRequiredView(source, R.id.btn_login, "method 'toLogin'");
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toLogin();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_visibility, "method 'toVisiblePassword'");
		viewVisibility = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Passes the clicked view through, because toVisiblePassword uses its selected
				// state as the show-password toggle.
				target.toVisiblePassword(v);
			}
		});
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// Guards against a second unbind, which would otherwise fail on the already-cleared view
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every view field set in the constructor is cleared here, so the activity keeps no view
		// references after unbinding.
		target.mPhone = null;
		target.mPassword = null;
		target.mCode = null;
		target.mBtnSendCode = null;
		target.mBtnRegister = null;
		target.mBtnMessageLogin = null;
		target.mBtnForgetPW = null;
		target.mBtnPWLogin = null;
		target.mPhoneState = null;
		target.mBtnDelete = null;
		target.mLockState = null;
		target.mKeyState = null;
		target.mDivider = null;
		target.mPWDivider = null;
		target.mCodeParent = null;
		target.mPwParent = null;

		// Removing each listener drops its captured reference to the activity before this class's
		// own fields are cleared.
		viewSend.setOnClickListener(null);
		viewSend = null;
		viewRegister.setOnClickListener(null);
		viewRegister = null;
		viewMessageLogin.setOnClickListener(null);
		viewMessageLogin = null;
		viewForgetPW.setOnClickListener(null);
		viewForgetPW = null;
		viewPWLogin.setOnClickListener(null);
		viewPWLogin = null;
		viewDelete.setOnClickListener(null);
		viewDelete = null;
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewVisibility.setOnClickListener(null);
		viewVisibility = null;

		// The parent's unbind runs last, after this class's own bindings are released.
		super.unbind();
	}
}
