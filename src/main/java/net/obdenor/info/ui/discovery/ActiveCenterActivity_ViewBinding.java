/*
 * Binds ActiveCenterActivity's tab strip, scroll container and pager by id, on top of the bindings
 * made by BaseActivity_ViewBinding. Each lookup checks the view type.
 */
package net.obdenor.info.ui.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.ui.view.SelectScrollView;

public class ActiveCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActiveCenterActivity target;

  public ActiveCenterActivity_ViewBinding(ActiveCenterActivity target, View source) {
    // The base class binds its fields first, before this class's three fields are set.
    super(target, source);

    this.target = target;

    target.mSelectView = Utils.findRequiredViewAsType(source, R.id.matching_select_view, "field 'mSelectView'", SelectScrollView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
    target.fragment_view_pager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'fragment_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActiveCenterActivity target = this.target;
    // The guard runs before super.unbind(), so a second call throws here and the base bindings are
    // not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectView = null;
    target.scroll_view = null;
    target.fragment_view_pager = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
