/*
 * Looks up the dialog's list, header and footer in the inflated layout and routes taps on the
 * btn_cancel view to toCancel. unbind clears those fields and removes the click listener again.
 */
package net.obdenor.info.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class BottomHandleDialogFragment_ViewBinding implements Unbinder {
  private BottomHandleDialogFragment target;

  private View cancelView;

  public BottomHandleDialogFragment_ViewBinding(final BottomHandleDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LinearLayout.class);
    View view;
    // The cancel id is taken from a different package's R class, not from the app's own.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.btn_cancel, "method 'toCancel'");
    cancelView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so toCancel runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BottomHandleDialogFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeader = null;
    target.mFooter = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
