/*
 * Binds the time dialog's list and its timer_group container by id and type, and wires
 * android.R.id.button1 to toConfirm through a debounced listener. A missing view fails at bind
 * time. unbind nulls the target first, clears both fields and the listener, and throws if it has
 * already run.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TimeDialogFragment_ViewBinding implements Unbinder {
    private TimeDialogFragment target;

    private View btnConfirm;

    public TimeDialogFragment_ViewBinding(final TimeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mTimerGroup = Utils.findRequiredViewAsType(source, R.id.timer_group, "field 'mTimerGroup'", RelativeLayout.class);
        // Uses the framework id button1, so the layout must give the confirm button that id.
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
        btnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        TimeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTimerGroup = null;

        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
    }
}
