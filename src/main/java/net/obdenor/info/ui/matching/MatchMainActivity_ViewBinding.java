/*
 * Binds the container FrameLayout by id, after the base binding has done its own work, and nulls
 * it again in unbind.
 */
package net.obdenor.info.ui.matching;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class MatchMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatchMainActivity target;

  public MatchMainActivity_ViewBinding(MatchMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MatchMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    // The base binding is released last, after this class has cleared its own field.
    super.unbind();
  }
}
