/*
 * Looks up ActiveFragment's list, refresh layout and progress bar by id, checking each view's
 * type. unbind nulls the three fields and throws if called a second time.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefresh = null;
    target.mProgress = null;
  }
}
