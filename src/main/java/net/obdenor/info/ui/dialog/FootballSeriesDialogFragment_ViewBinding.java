/*
 * Connects a FootballSeriesDialogFragment to its layout: the list view goes into mListView, and
 * button1 runs toConfirm and button2 runs toCancel through debounced listeners. unbind clears the
 * list field and both listeners, and throws if called a second time.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FootballSeriesDialogFragment_ViewBinding implements Unbinder {
    private FootballSeriesDialogFragment target;

    private View confirmButton;
    private View cancelButton;

    public FootballSeriesDialogFragment_ViewBinding(final FootballSeriesDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing list id, or a view that is not a RecyclerView, makes this lookup throw before
        // either button is wired.
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toConfirm();
            }
        });
        view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FootballSeriesDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        // The stored button views exist only so these listeners can be detached here.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
