/*
 * Connects ShopDetailActivity's three view fields and four handler methods to views found in the
 * source view, and detaches all of them on unbind. The image and the WeChat text are each looked
 * up once and serve both as a field and as a long-press target. The two click targets have no
 * activity field; they are kept here only so unbind can remove their listeners. Clicks go through
 * ButterKnife's DebouncingOnClickListener, which ignores a second click arriving straight after
 * the first, and unbind throws if called twice.
 */
package net.obdenor.info.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class ShopDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShopDetailActivity target;

    private View ewmView;
    private View wxView;
    private View shoperView;
    private View xukezhengView;

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        super(target,source);
        this.target = target;

        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'mShopName'", TextView.class);

        // One required lookup serves both the field and the listener, so its error message names
        // the field and the method together.
        View ewm = Utils.findRequiredView(source, R.id.shop_detail_ewm, "field 'mShopEWM' and method 'callEWM'");
        // castView checks the found view's type separately, keeping the untyped View for the
        // listener and the view field.
        target.mShopEWM = Utils.castView(ewm, R.id.shop_detail_ewm, "field 'mShopEWM'", ImageView.class);
        ewmView = ewm;
        ewm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press result is whatever callEWM returns, which decides whether the
                // event counts as consumed.
                return target.callEWM();
            }
        });

        View wx = Utils.findRequiredView(source, R.id.shop_detail_wx, "field 'mShopWeiXin' and method 'callCopy'");
        target.mShopWeiXin = Utils.castView(wx, R.id.shop_detail_wx, "field 'mShopWeiXin'", TextView.class);
        wxView = wx;
        wx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.callCopy();
            }
        });

        // Only a method is bound to this id, so no field of the activity is set.
        shoperView = Utils.findRequiredView(source,R.id.shop_call_shoper,"method 'callShoper'");
        shoperView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.callShoper();
            }
        });

        xukezhengView = Utils.findRequiredView(source, R.id.shop_xukezheng, "method 'xukezheng'");
        xukezhengView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.xukezheng();
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mShopName = null;
        target.mShopEWM = null;
        target.mShopWeiXin = null;

        // Removing each listener before dropping the reference stops these views from calling into
        // the activity after unbinding.
        ewmView.setOnLongClickListener(null);
        ewmView = null;
        wxView.setOnLongClickListener(null);
        wxView = null;
        shoperView.setOnClickListener(null);
        shoperView = null;
        xukezhengView.setOnClickListener(null);
        xukezhengView = null;

        // The base unbind runs after all of this class's fields and listeners are released.
        super.unbind();
    }
}
