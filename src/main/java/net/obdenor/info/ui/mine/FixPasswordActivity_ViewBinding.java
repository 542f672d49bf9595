package net.obdenor.info.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class FixPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FixPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener; the toggles have no field in the activity, so
   * these are the only references to them.
   */
  private View doneView;
  private View visibleToggle1;
  private View visibleToggle2;
  private View visibleToggle3;

  public FixPasswordActivity_ViewBinding(FixPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mOriginalView = Utils.findRequiredView(source, R.id.original, "field 'mOriginalView'");
    target.mOriginalDivider = Utils.findRequiredView(source, R.id.divider, "field 'mOriginalDivider'");
    target.mOriginalPW = Utils.findRequiredViewAsType(source, R.id.original_pw, "field 'mOriginalPW'", EditText.class);
    target.mNewPW = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'mNewPW'", EditText.class);
    target.mEnsurePW = Utils.findRequiredViewAsType(source, R.id.ensure_pw, "field 'mEnsurePW'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'toDone'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDone();
      }
    });
    // All three toggles share toVisiblePassword, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.view1, "method 'toVisiblePassword'");
    visibleToggle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVisiblePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'toVisiblePassword'");
    visibleToggle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVisiblePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'toVisiblePassword'");
    visibleToggle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVisiblePassword(v);
      }
    });
  }

  @Override
  public void unbind() {
    FixPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalView = null;
    target.mOriginalDivider = null;
    target.mOriginalPW = null;
    target.mNewPW = null;
    target.mEnsurePW = null;
    target.mBtnDone = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    doneView.setOnClickListener(null);
    doneView = null;
    visibleToggle1.setOnClickListener(null);
    visibleToggle1 = null;
    visibleToggle2.setOnClickListener(null);
    visibleToggle2 = null;
    visibleToggle3.setOnClickListener(null);
    visibleToggle3 = null;

    super.unbind();
  }
}
