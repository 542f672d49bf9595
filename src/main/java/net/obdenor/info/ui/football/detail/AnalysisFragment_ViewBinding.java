/*
 * Assigns the fragment's list and progress fields from the source view on construction; unbind
 * nulls them, and a second unbind throws IllegalStateException.
 */
package net.obdenor.info.ui.football.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgress = null;
  }
}
