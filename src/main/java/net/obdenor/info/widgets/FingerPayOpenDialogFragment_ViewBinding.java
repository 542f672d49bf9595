/*
 * Binds the scan view and three buttons of the open-fingerprint-pay dialog: btn_close and
 * btn_not_open both call toClose, and btn_open calls toOpen. Each button view is kept in a field
 * so that unbind can remove its listener before all the fields are cleared.
 */
package net.obdenor.info.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class FingerPayOpenDialogFragment_ViewBinding implements Unbinder {
  private FingerPayOpenDialogFragment target;

  private View closeView;

  private View notOpenView;

  private View openView;

  public FingerPayOpenDialogFragment_ViewBinding(final FingerPayOpenDialogFragment target,
      View source) {
    this.target = target;

    // Throws if finger_scan is missing or is not a FingerPrinterScanView, so the layout must use
    // that class for this id.
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.finger_scan, "field 'mScanView'", FingerPrinterScanView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'toClose'");
    closeView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so one burst closes
    // the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    // The decline button reuses toClose, so declining and closing both just dismiss the dialog.
    view = Utils.findRequiredView(source, R.id.btn_not_open, "method 'toClose'");
    notOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'toOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpen();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPayOpenDialogFragment target = this.target;
    // target is set to null by the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    notOpenView.setOnClickListener(null);
    notOpenView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
