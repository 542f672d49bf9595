/*
 * Binds MatchTeamFragment's list and progress bar from the inflated view by id, failing at once if
 * either is missing or of another type; unbind clears both fields and refuses a second call.
 */
package net.obdenor.info.ui.football.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;

public class MatchTeamFragment_ViewBinding implements Unbinder {
  private MatchTeamFragment target;

  public MatchTeamFragment_ViewBinding(MatchTeamFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    MatchTeamFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgress = null;
  }
}
