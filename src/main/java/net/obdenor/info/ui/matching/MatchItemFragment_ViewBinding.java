/*
 * Finds the list, progress bar and refresh layout in the inflated view by id and assigns them to
 * the fragment's fields; a missing view or one of the wrong type fails. unbind nulls those fields
 * and drops the target, so a second unbind throws.
 */
package net.obdenor.info.ui.matching;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class MatchItemFragment_ViewBinding implements Unbinder {
  private MatchItemFragment target;

  public MatchItemFragment_ViewBinding(MatchItemFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchItemFragment target = this.target;
    // Clearing the target first makes any repeated unbind fail instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgress = null;
    target.mRefresh = null;
  }
}
