/*
 * Finds the fragment's list and no-data views by id in the given root view and puts them into its
 * fields. The lookup fails if either view is missing or has the wrong type. unbind clears those
 * fields and can succeed only once.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TeamPersonRecordFragment_ViewBinding implements Unbinder {
  private TeamPersonRecordFragment fragment;

  public TeamPersonRecordFragment_ViewBinding(TeamPersonRecordFragment fragment, View source) {
    this.fragment = fragment;

    // Required fields
    fragment.mListView = Utils.findRequiredViewAsType(source,android.R.id.list, "field 'mListView'", RecyclerView.class);
    fragment.mNoData = Utils.findRequiredViewAsType(source,R.id.no_data_tv, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamPersonRecordFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The fragment reference is cleared before the views, so a second call to unbind reaches the
    // exception above.
    this.fragment = null;

    // Views required by ButterKnife injection
    target.mListView = null;
    target.mNoData = null;
  }
}
