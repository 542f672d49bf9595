/*
 * Connects MatchFilterDialogFragment's views and its six click handlers. The constructor fills
 * five view fields and attaches debounced listeners that call the fragment's toggle, bulk, confirm
 * and cancel methods. The btn_only view both fills mBtnOnly and drives toOnlyBuy. unbind clears
 * the fields, detaches every listener and can run only once.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class MatchFilterDialogFragment_ViewBinding implements Unbinder {
  private MatchFilterDialogFragment target;

  /**
   * Each stored view exists so that unbind can detach its listener.
   */
  private View viewOnly;

  private View viewAll;

  private View viewInverse;

  private View viewFive;

  private View viewConfirm;

  private View viewCancel;

  public MatchFilterDialogFragment_ViewBinding(final MatchFilterDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
    // One required lookup serves both the field and the click; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_only, "field 'mBtnOnly' and method 'toOnlyBuy'");
    target.mBtnOnly = Utils.castView(view, R.id.btn_only, "field 'mBtnOnly'", TextView.class);
    viewOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which is the same object as mBtnOnly, so the selection toggled
        // in toOnlyBuy is the state that toConfirm and onItemClick read.
        target.toOnlyBuy(v);
      }
    });
    // Fields typed as plain View need no type check, so the untyped lookup is used.
    target.mPlan = Utils.findRequiredView(source, R.id.plan, "field 'mPlan'");
    target.mTitleBar = Utils.findRequiredView(source, R.id.match_filter_title_bar, "field 'mTitleBar'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.matc_filter_title, "field 'mTitleTv'", TextView.class);
    // The select-all, inverse and five buttons only get listeners and are not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.all, "method 'toSelectAll'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.inverse, "method 'toInverse'");
    viewInverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInverse();
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "method 'toFiveMatch'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFiveMatch();
      }
    });
    // android.R.id.button1 and button2 act as the Confirm and Cancel buttons in this layout.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toConfirm();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MatchFilterDialogFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mBtnOnly = null;
    target.mPlan = null;
    target.mTitleBar = null;
    target.mTitleTv = null;

    // Detaching the listeners keeps these views from calling back into the fragment after
    // unbinding.
    viewOnly.setOnClickListener(null);
    viewOnly = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewInverse.setOnClickListener(null);
    viewInverse = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
