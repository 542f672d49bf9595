/*
 * Binds the share dialog's RecyclerView to mListView and routes clicks on btn_cancel to toCancle
 * through a debounced listener. unbind clears the field and detaches the listener, and it throws
 * if called a second time.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    private ShareDialogFragment target;

    private View btnCancel;

    public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if android.R.id.list is missing or is not a RecyclerView.
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'toCancle'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCancle();
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
