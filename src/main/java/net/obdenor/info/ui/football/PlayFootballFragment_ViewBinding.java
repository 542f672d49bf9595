package net.obdenor.info.ui.football;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class PlayFootballFragment_ViewBinding implements Unbinder {
  private PlayFootballFragment target;

  private View deleteView;

  private View doneView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a field null.
   */
  public PlayFootballFragment_ViewBinding(final PlayFootballFragment target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mSelectTip = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.text, "field 'mSelectTip'", TextView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'toDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'toDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDone();
      }
    });
  }

  @Override
  public void unbind() {
    PlayFootballFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mListView = null;
    target.mProgress = null;
    target.mSelectTip = null;
    target.mTotalNum = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment.
    deleteView.setOnClickListener(null);
    deleteView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
