/*
 * Assigns WithdrawDetailActivity's refresh layout, list and progress fields from the layout by id,
 * failing if any is absent, and clears them again on unbind.
 */
package net.obdenor.info.ui.withdraw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawDetailActivity target;

  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call. The fields are cleared
    // before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mRefresh = null;
    target.mListView = null;
    target.mProgress = null;

    super.unbind();

  }
}
