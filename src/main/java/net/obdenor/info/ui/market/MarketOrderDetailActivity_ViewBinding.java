/*
 * Binds MarketOrderDetailActivity to its layout after the base activity binding runs. It fills the
 * activity's view fields and attaches debouncing click listeners that call submit, del, add, add1
 * and del0. Views that are both a field and a click source are found once and then cast to the
 * field's type. unbind nulls every field, detaches all five listeners and then calls super.unbind;
 * a second call throws because target is already null.
 */
package net.obdenor.info.ui.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class MarketOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketOrderDetailActivity target;

  /**
   * References to the five clickable views, kept only so unbind can remove their listeners.
   */
  private View orderBtnView;
  private View delView;
  private View addView;
  private View cp1View;
  private View cp0View;

  public MarketOrderDetailActivity_ViewBinding(MarketOrderDetailActivity target, View view) {
    super(target, view);

    this.target = target;

    // The description string names both the field and the method, so a missing-view error points
    // at both uses of this id.
    View view1 = Utils.findRequiredView(view, R.id.market_order_btn, "field 'mOrderBtn' and method 'submit'");
    // castView checks that the found view is a RelativeLayout before assigning it.
    target.mOrderBtn = Utils.castView(view1, R.id.market_order_btn, "field 'mOrderBtn'", RelativeLayout.class);
    this.orderBtnView = view1;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until the
    // current click has been handled and re-enabled on the next main-thread pass, so a double tap
    // calls submit once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mDesTv = Utils.findRequiredViewAsType(view, R.id.detail_des, "field 'mDesTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(view, R.id.detail_price, "field 'mPriceTv'", TextView.class);
    target.mLogoImg = Utils.findRequiredViewAsType(view, R.id.detail_img, "field 'mLogoImg'", ImageView.class);
    view1 = Utils.findRequiredView(view, R.id.detail_del, "field 'mDelTv' and method 'del'");
    target.mDelTv = Utils.castView(view1, R.id.detail_del, "field 'mDelTv'", ImageView.class);
    this.delView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
      }
    });
    target.mNumTv = Utils.findRequiredViewAsType(view, R.id.detail_num, "field 'mNumTv'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.detail_add, "field 'mAddTv' and method 'add'");
    target.mAddTv = Utils.castView(view1, R.id.detail_add, "field 'mAddTv'", ImageView.class);
    this.addView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(view, R.id.detail_name, "field 'mNameTv'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(view, R.id.detail_phone, "field 'mPhoneTv'", EditText.class);
    target.mAddressTv = Utils.findRequiredViewAsType(view, R.id.detail_address, "field 'mAddressTv'", EditText.class);
    target.mNumAllTv = Utils.findRequiredViewAsType(view, R.id.detail_num_all, "field 'mNumAllTv'", TextView.class);
    target.mPriceAllTv = Utils.findRequiredViewAsType(view, R.id.detail_price_all, "field 'mPriceAllTv'", TextView.class);
    // detail_cp1 and detail_cp0 have no field; they are looked up only to attach add1 and del0.
    view1 = Utils.findRequiredView(view, R.id.detail_cp1, "method 'add1'");
    this.cp1View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add1();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.detail_cp0, "method 'del0'");
    this.cp0View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del0();
      }
    });
  }

  @Override
  public void unbind() {
    MarketOrderDetailActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the views twice.
    this.target = null;

    target.mOrderBtn = null;
    target.mDesTv = null;
    target.mPriceTv = null;
    target.mLogoImg = null;
    target.mDelTv = null;
    target.mNumTv = null;
    target.mAddTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mNumAllTv = null;
    target.mPriceAllTv = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    this.orderBtnView.setOnClickListener(null);
    this.orderBtnView = null;
    this.delView.setOnClickListener(null);
    this.delView = null;
    this.addView.setOnClickListener(null);
    this.addView = null;
    this.cp1View.setOnClickListener(null);
    this.cp1View = null;
    this.cp0View.setOnClickListener(null);
    this.cp0View = null;

    // The base binding is cleared last, reversing the constructor, which ran it first.
    super.unbind();
  }
}
