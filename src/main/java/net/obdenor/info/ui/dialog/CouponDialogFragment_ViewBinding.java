/*
 * Connects a CouponDialogFragment to its inflated view: the constructor puts the list view into
 * the fragment's mListView and makes taps on button1 call toConfirm, and unbind reverses both. The
 * fragment can use mListView only after the constructor has run, and unbind may be called only
 * once per binding.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponDialogFragment_ViewBinding implements Unbinder {
    private CouponDialogFragment target;

    private View confirmButton;

    public CouponDialogFragment_ViewBinding(final CouponDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
        confirmButton = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a quick double tap does not run toConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        CouponDialogFragment target = this.target;
        // Target is nulled right after this check, so a second unbind call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
