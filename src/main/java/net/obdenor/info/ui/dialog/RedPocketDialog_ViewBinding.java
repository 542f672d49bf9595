/*
 * Wires the views of a RedPocketDialog layout into the dialog's fields and routes clicks on three
 * buttons to its toNext, toClose and toLook methods. The constructor does every lookup and
 * listener setup at once. The button views are kept here so that unbind can detach their listeners
 * after the target is released. unbind may run only once: it nulls target first and throws if
 * target is already null.
 */
package net.obdenor.info.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class RedPocketDialog_ViewBinding implements Unbinder {
    private RedPocketDialog target;

    private View btnNext;

    private View btnClose;

    private View btnLook;

    public RedPocketDialog_ViewBinding(final RedPocketDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the layout; the string only
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'toNext'");
        target.mBtnNext = view;
        btnNext = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the current click's
        // re-enable task has run on the main thread, so a fast double tap calls toNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'toClose'");
        btnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_look, "method 'toLook'");
        btnLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLook();
            }
        });
    }

    @Override
    public void unbind() {
        RedPocketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnNext = null;
        target.mContainer = null;
        target.mAction = null;
        target.mPrice = null;

        btnNext.setOnClickListener(null);
        btnNext = null;
        btnClose.setOnClickListener(null);
        btnClose = null;
        btnLook.setOnClickListener(null);
        btnLook = null;
    }
}
