/*
 * Connects NickNameDialogFragment's name field and its two buttons. The constructor fills mName
 * and attaches debounced listeners to button1 and button2, which call toConfirm and toCancel.
 * unbind clears the field and listeners and can run only once.
 */
package net.obdenor.info.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class NickNameDialogFragment_ViewBinding implements Unbinder {
  private NickNameDialogFragment target;

  private View viewConfirm;

  private View viewCancel;

  public NickNameDialogFragment_ViewBinding(final NickNameDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup; it fails if the layout has no EditText with the id name.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
    viewConfirm = view;
    // Debouncing drops rapid repeat taps, so one double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toConfirm();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCancel();
      }
    });
  }

  @Override
  public void unbind() {
    NickNameDialogFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;

    // Detaching the listeners keeps the buttons from calling into the fragment after unbinding.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
