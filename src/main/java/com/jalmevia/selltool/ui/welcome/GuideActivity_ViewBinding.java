package com.jalmevia.selltool.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.bgabanner.BGABanner;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
	private GuideActivity target;
	private View doneView;

	public GuideActivity_ViewBinding(final GuideActivity guideActivity, View view) {
		super(guideActivity, view);
		this.target = guideActivity;
		guideActivity.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", BGABanner.class);
		// findRequiredView throws if the layout lacks btn_done; the description string names the
		// field and method for that error message.
		View view2 = Utils.findRequiredView(view, R.id.btn_done, "field 'mBtnDone' and method 'toDone'");
		guideActivity.mBtnDone = view2;
		this.doneView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				guideActivity.toDone();
			}
		});
	}

	@Override
	public void unbind() {
		GuideActivity guideActivity = this.target;
		// target is cleared on the first unbind, so a second call fails here instead of clearing
		// fields that are already null.
		if (guideActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		guideActivity.mBanner = null;
		guideActivity.mBtnDone = null;
		// Removing the listener drops the anonymous class's reference to the activity.
		this.doneView.setOnClickListener(null);
		this.doneView = null;
		super.unbind();
	}
}
