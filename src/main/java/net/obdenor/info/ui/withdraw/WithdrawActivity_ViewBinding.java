/*
 * Connects WithdrawActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id and fails if one is absent. It
 * stores the three buttons so unbind can detach their listeners, and wires btn_manager to
 * toCardManager, btn_all_withdraw to toAllWithdraw and btn_done to toSave.
 */
package net.obdenor.info.ui.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawActivity target;

  private View managerButton;

  private View allWithdrawButton;

  private View doneButton;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'mCash'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    view = Utils.findRequiredView(source, R.id.btn_manager, "method 'toCardManager'");
    managerButton = view;
    // DebouncingOnClickListener drops taps that arrive while a previous click is still being
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCardManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_withdraw, "method 'toAllWithdraw'");
    allWithdrawButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAllWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'toSave'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toSave();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mCash = null;
    target.mCard = null;
    target.mPrice = null;
    target.mProgress = null;
    target.mContainer = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    managerButton.setOnClickListener(null);
    managerButton = null;
    allWithdrawButton.setOnClickListener(null);
    allWithdrawButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;

    super.unbind();

  }
}
