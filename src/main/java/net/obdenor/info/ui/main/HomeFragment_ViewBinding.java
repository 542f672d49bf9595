/*
 * Fills HomeFragment's five view fields from the inflated layout by id and clears them again on
 * unbind. findRequiredViewAsType reports an error when a view is missing or has the wrong type.
 */
package net.obdenor.info.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind can run only once; the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer holds the
    // fragment afterwards.
    this.target = null;

    target.mTitle = null;
    target.mLocationTv = null;
    target.mRefresh = null;
    target.mListView = null;
    target.mProgress = null;
  }
}
