/*
 * Binds WebViewActivity's views. The constructor runs the base binding, looks up the container
 * into mContainer, and routes btn_close clicks through a debouncing listener to toClose. unbind
 * undoes all of this once; a second call throws IllegalStateException.
 */
package net.obdenor.info;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target;

    private View closeView;

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'toClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClose();
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target also works as the bound flag: the first unbind sets it to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;

        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
