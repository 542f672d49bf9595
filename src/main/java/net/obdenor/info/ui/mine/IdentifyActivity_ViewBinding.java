/*
 * Binds IdentifyActivity's name and card fields and routes clicks on the identify button, through
 * a debouncing listener, to toSubmit. unbind clears both fields and the button's listener and
 * throws if called a second time.
 */
package net.obdenor.info.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class IdentifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentifyActivity target;

  /**
   * Held only so unbind can remove the button's listener.
   */
  private View submitView;

  public IdentifyActivity_ViewBinding(IdentifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_identify, "method 'toSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCard = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
