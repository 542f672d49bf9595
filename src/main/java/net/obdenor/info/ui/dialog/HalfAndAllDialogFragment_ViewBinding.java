/*
 * Connects HalfAndAllDialogFragment's views and clicks. The constructor looks up four views into
 * the fragment's fields and attaches debounced listeners to button1 and button2, which call
 * toConfirm and toCancel. unbind reverses this once, clearing the fields and listeners.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class HalfAndAllDialogFragment_ViewBinding implements Unbinder {
  private HalfAndAllDialogFragment target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewCancel;

  public HalfAndAllDialogFragment_ViewBinding(final HalfAndAllDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view raises an error whose message names the quoted
    // field.
    target.mHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'mHost'", TextView.class);
    target.mGuest = Utils.findRequiredViewAsType(source, R.id.guest, "field 'mGuest'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
    viewConfirm = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not confirm twice.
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
    HalfAndAllDialogFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHost = null;
    target.mGuest = null;
    target.mText = null;
    target.mListView = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
