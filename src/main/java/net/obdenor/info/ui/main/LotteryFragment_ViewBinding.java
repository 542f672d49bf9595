/*
 * Connects LotteryFragment's annotated view fields and click handlers to an inflated layout and
 * undoes that in unbind. The constructor looks up each required view by id and gives the three
 * buttons debounced listeners that call toFilter, toSelectTime and toAll. unbind nulls the fields
 * and detaches the listeners, and can succeed only once per binding.
 */
package net.obdenor.info.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  /**
   * Button views are kept only so unbind can detach their listeners.
   */
  private View btnFilterView;

  private View btnTimeView;

  private View btnOtherView;

  public LotteryFragment_ViewBinding(final LotteryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAll = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.other, "field 'mAll'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_filter, "method 'toFilter'");
    btnFilterView = view;
    // DebouncingOnClickListener ignores further clicks until its reset posted to the main thread
    // runs, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFilter();
      }
    });
    view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_time, "method 'toSelectTime'");
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectTime();
      }
    });
    view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_other, "method 'toAll'");
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAll(v);
      }
    });
  }

  @Override
  public void unbind() {
    LotteryFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
    target.mAll = null;
    target.mListView = null;
    target.mProgress = null;
    target.mRefresh = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
  }
}
