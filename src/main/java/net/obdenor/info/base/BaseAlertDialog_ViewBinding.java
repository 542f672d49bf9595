/*
 * Binds BaseAlertDialog's message, title, buttons and divider from the dialog view, and wires the
 * buttons to toPositive and toNegative. Every lookup is required, so a layout missing any of these
 * views makes the constructor throw. unbind clears the fields and both click listeners, and may
 * run only once.
 */
package net.obdenor.info.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class BaseAlertDialog_ViewBinding implements Unbinder {
  private BaseAlertDialog target;

  private View positiveView;
  private View negativeView;

  public BaseAlertDialog_ViewBinding(final BaseAlertDialog target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, android.R.id.message, "field 'mMessage'",
        TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "field 'mBtnPositive' and method 'toPositive'");
    target.mBtnPositive = Utils.castView(view, android.R.id.button1, "field 'mBtnPositive'",
        TextView.class);
    positiveView = view;
    // DebouncingOnClickListener ignores extra clicks while one is being handled, so a fast double
    // tap calls toPositive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPositive(v);
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "field 'mBtnNegative' and method 'toNegative'");
    target.mBtnNegative = Utils.castView(view, android.R.id.button2, "field 'mBtnNegative'",
        TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNegative(v);
      }
    });
    target.mDivider = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    BaseAlertDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMessage = null;
    target.mTitleTv = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mDivider = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the dialog.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
