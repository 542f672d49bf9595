/*
 * Connects LotteryBettingConfirmActivity's view fields and click handlers to its inflated layout.
 * The constructor finds each view by id and assigns it to the matching field. For clickable views
 * it installs a DebouncingOnClickListener that calls the handler method, and keeps the view so
 * unbind can later detach that listener. unbind clears fields and listeners and can succeed only
 * once.
 */
package net.obdenor.info.Lottery.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class LotteryBettingConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private LotteryBettingConfirmActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBetting;

  private View viewMultiple;

  private View viewAddChip;

  private View viewSelect0;

  private View viewSelect1;

  private View viewSelect2;

  public LotteryBettingConfirmActivity_ViewBinding(final LotteryBettingConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent from the
    // layout; castView likewise throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lottery_betting_multiple, "field 'mMultipleLayout' and method 'multiple'");
    target.mMultipleLayout = Utils.castView(view, R.id.lottery_betting_multiple, "field 'mMultipleLayout'", RelativeLayout.class);
    viewMultiple = view;
    // The debouncing listener ignores further clicks until its pending re-enable runs on the main
    // thread, so a quick double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.multiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_betting_btn, "field 'mSubBtn' and method 'betting'");
    target.mSubBtn = Utils.castView(view, R.id.lottery_betting_btn, "field 'mSubBtn'", RelativeLayout.class);
    viewBetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.betting();
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener.
    target.mMultipleTv = Utils.findRequiredViewAsType(source, R.id.lottery_betting_multiple_tv, "field 'mMultipleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lottery_add_chip, "field 'mAddChipLayout' and method 'addChip'");
    target.mAddChipLayout = Utils.castView(view, R.id.lottery_add_chip, "field 'mAddChipLayout'", LinearLayout.class);
    viewAddChip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addChip();
      }
    });
    target.mTotalDes = Utils.findRequiredViewAsType(source, R.id.lottery_betting_total_des, "field 'mTotalDes'", TextView.class);
    target.mAddChipImg = Utils.findRequiredViewAsType(source, R.id.lottery_add_chip_img, "field 'mAddChipImg'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lottery_betting_listview, "field 'mListView'", RecyclerView.class);
    // The three quick-select views have no field; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.lottery_bet_select0, "method 'select0'");
    viewSelect0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select0();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_bet_select1, "method 'select1'");
    viewSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_bet_select2, "method 'select2'");
    viewSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select2();
      }
    });
  }

  @Override
  public void unbind() {
    LotteryBettingConfirmActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the torn-down layout.
    target.mMultipleLayout = null;
    target.mSubBtn = null;
    target.mMultipleTv = null;
    target.mAddChipLayout = null;
    target.mTotalDes = null;
    target.mAddChipImg = null;
    target.mListView = null;

    // The listeners hold the target, so detaching them releases the activity.
    viewMultiple.setOnClickListener(null);
    viewMultiple = null;
    viewBetting.setOnClickListener(null);
    viewBetting = null;
    viewAddChip.setOnClickListener(null);
    viewAddChip = null;
    viewSelect0.setOnClickListener(null);
    viewSelect0 = null;
    viewSelect1.setOnClickListener(null);
    viewSelect1 = null;
    viewSelect2.setOnClickListener(null);
    viewSelect2 = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
