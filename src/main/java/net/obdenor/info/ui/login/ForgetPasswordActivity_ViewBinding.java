/*
 * Connects ForgetPasswordActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches click listeners that call toDelete and
 * toNext. unbind reverses this by clearing the fields and listeners, and it can run only once per
 * binding.
 */
package net.obdenor.info.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Cleared by unbind; a second unbind finds null and throws.
	 */
	private ForgetPasswordActivity target;

	private View viewDelete;
	private View viewNext;

	public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
		target.mPhoneState = Utils.findRequiredView(source, R.id.phone_state, "field 'mPhoneState'");
		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'toDelete'");
		target.mBtnDelete = view;
		viewDelete = view;
		// DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
		// tap does not run toDelete twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toDelete();
			}
		});
		// btn_next gets no field; the view is kept only so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'toNext'");
		viewNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.toNext();
			}
		});
	}

	@Override
	public void unbind() {
		ForgetPasswordActivity target = this.target;
		// Guards against a second unbind, which would otherwise fail on the already-cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPhone = null;
		target.mPhoneState = null;
		target.mBtnDelete = null;

		// Removing the listeners drops their captured reference to the activity.
		viewDelete.setOnClickListener(null);
		viewDelete = null;
		viewNext.setOnClickListener(null);
		viewNext = null;

		super.unbind();
	}
}
