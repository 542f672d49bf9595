/*
 * Connects TrebleDialogFragment's three view fields and its hide, delete and done handlers to
 * views found by id in the given source view. Each field lookup checks the view type. Each button
 * gets a DebouncingOnClickListener that forwards to the matching method. unbind clears the fields
 * and listeners and may run only once.
 */
package net.obdenor.info.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TrebleDialogFragment_ViewBinding implements Unbinder {
  private TrebleDialogFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view1809;

  private View view1810;

  private View view1812;

  public TrebleDialogFragment_ViewBinding(final TrebleDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", EditText.class);
    target.mTreble = Utils.findRequiredViewAsType(source, R.id.treble, "field 'mTreble'", LinearLayout.class);
    target.mNumKey = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'mNumKey'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hide, "method 'toHide'");
    view1809 = view;
    // The DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'toDelete'");
    view1810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'toDone'");
    view1812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDone();
      }
    });
  }

  @Override
  public void unbind() {
    TrebleDialogFragment target = this.target;
    // A second unbind throws here, before anything is touched, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mTreble = null;
    target.mNumKey = null;

    view1809.setOnClickListener(null);
    view1809 = null;
    view1810.setOnClickListener(null);
    view1810 = null;
    view1812.setOnClickListener(null);
    view1812 = null;
  }
}
