/*
 * Binds the loading dialog's tv_text view to mTitle and clears it on unbind. target is set to null
 * on the first unbind, so a second call throws.
 */
package net.obdenor.info.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class DefLoading_ViewBinding implements Unbinder {
  private DefLoading target;

  public DefLoading_ViewBinding(DefLoading target, View source) {
    this.target = target;

    // Throws if tv_text is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DefLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
