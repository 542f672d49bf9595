/*
 * Binds the payment screen's views into the activity's fields by id and wires its clicks: the
 * coupon price row and the more arrow both call toSelectCoupon, and the pay button calls toPay.
 * The three clickable views are kept so that unbind can remove their listeners, and unbind clears
 * every field the constructor set.
 */
package net.obdenor.info.ui.football;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentActivity activity;
    private View couponPriceView;
    private View moreView;
    private View payButtonView;

    public PaymentActivity_ViewBinding(final PaymentActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout.
        activity.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
        activity.mBalancePrice = Utils.findRequiredViewAsType(source, R.id.balance_price, "field 'mBalancePrice'", TextView.class);
        View coupPriceSource = Utils.findRequiredView(source, R.id.coupon_price, "field 'mCouponPrice' and method 'toSelectCoupon'");
        activity.mCouponPrice = Utils.castView(coupPriceSource, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
        this.couponPriceView = coupPriceSource;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap cannot open the dialog or start payment twice.
        coupPriceSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toSelectCoupon();
            }
        });
        activity.mNeedPrice = Utils.findRequiredViewAsType(source, R.id.need_price, "field 'mNeedPrice'", TextView.class);
        View moreSource = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'toSelectCoupon'");
        activity.mMore = moreSource;
        this.moreView = moreSource;
        moreSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toSelectCoupon();
            }
        });
        activity.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        activity.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        View paySource = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'toPay'");
        activity.mBtnPay = paySource;
        this.payButtonView = paySource;
        paySource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toPay();
            }
        });
        activity.mBtnCoupon = Utils.findRequiredView(source, com.sobot.chat.R.id.view1, "field 'mBtnCoupon'");
        activity.mPayTitle = Utils.findRequiredView(source, R.id.pay_title, "field 'mPayTitle'");
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets activity to null.
        PaymentActivity targer = this.activity;
        if (targer == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        targer.mOrderPrice = null;
        targer.mBalancePrice = null;
        targer.mCouponPrice = null;
        targer.mNeedPrice = null;
        targer.mMore = null;
        targer.mListView = null;
        targer.mProgress = null;
        targer.mBtnPay = null;
        targer.mBtnCoupon = null;
        targer.mPayTitle = null;
        // Listeners are removed so that the views no longer hold a reference to the activity.
        this.couponPriceView.setOnClickListener(null);
        this.couponPriceView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.payButtonView.setOnClickListener(null);
        this.payButtonView = null;
        super.unbind();
    }
}
