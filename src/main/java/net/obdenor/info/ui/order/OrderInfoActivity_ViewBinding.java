/*
 * Connects OrderInfoActivity to its layout. The constructor looks up the required views by id and
 * stores them in the activity's bound fields. It wires btn_next, moni_share and moni_ewm to
 * toContinue, shareMoni and EWMMoni through debounced click listeners that drop rapid repeat taps.
 * unbind reverses all of this.
 */
package net.obdenor.info.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class OrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderInfoActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View btnNextView;

  private View moniShareView;

  private View moniEwmView;

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView raises an error with this description if the layout lacks the id. Removing
    // one of these views from act_order_info therefore breaks the screen when it binds.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'toContinue'");
    target.mBtnNext = view;
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContinue();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.moni_share, "method 'shareMoni'");
    moniShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMoni();
      }
    });
    view = Utils.findRequiredView(source, R.id.moni_ewm, "method 'EWMMoni'");
    moniEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EWMMoni();
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind call throws. The target is cleared first, then the activity fields and the
    // three click listeners, and the base binding is unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mListView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    moniShareView.setOnClickListener(null);
    moniShareView = null;
    moniEwmView.setOnClickListener(null);
    moniEwmView = null;

    super.unbind();
  }
}
