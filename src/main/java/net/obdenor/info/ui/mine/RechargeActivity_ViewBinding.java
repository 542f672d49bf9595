/*
 * Connects RechargeActivity's annotated fields to views in the inflated layout and routes
 * pay-button clicks to toPay; unbind undoes each of these links.
 */
package net.obdenor.info.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  private View btnPayView;

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // another type.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    target.mMoneyContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mMoneyContainer'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'toPay'");
    target.mBtnPay = view;
    btnPayView = view;
    // The debouncing listener drops taps that come in quick succession, so toPay is not started
    // twice by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay();
      }
    });
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mPrice = null;
    target.mMoneyContainer = null;
    target.mListView = null;
    target.mProgress = null;
    target.mBtnPay = null;
    target.mLabel = null;

    // The listener is removed so the button no longer references the activity through the
    // anonymous class.
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
