/*
 * Binds the ScoreDialogFragment layout. Eight views are copied into the fragment's fields by id
 * and type, and the platform button1 and button2 ids are wired to toConfirm and toCancel. Each
 * lookup fails at bind time if the view is missing or has another class. unbind clears the fields
 * and detaches both listeners; it nulls the target first, so a second unbind throws instead of
 * clearing twice.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class ScoreDialogFragment_ViewBinding implements Unbinder {
    private ScoreDialogFragment target;

    private View btnConfirm;

    private View btnCancel;

    public ScoreDialogFragment_ViewBinding(final ScoreDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'mHost'", TextView.class);
        target.mGuest = Utils.findRequiredViewAsType(source, R.id.guest, "field 'mGuest'", TextView.class);
        target.mWin = Utils.findRequiredViewAsType(source, R.id.win, "field 'mWin'", TextView.class);
        target.mDraw = Utils.findRequiredViewAsType(source, R.id.draw, "field 'mDraw'", TextView.class);
        target.mDefeat = Utils.findRequiredViewAsType(source, R.id.defeat, "field 'mDefeat'", TextView.class);
        target.mListView1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mListView1'", RecyclerView.class);
        target.mListView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mListView2'", RecyclerView.class);
        target.mListView3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'mListView3'", RecyclerView.class);
        // The confirm and cancel buttons use the framework ids android.R.id.button1 and button2
        // rather than app ids, so the layout must declare those ids.
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
        btnConfirm = view;
        // Debounced, so a quick double tap cannot call toConfirm twice and post two results.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toConfirm();
            }
        });
        view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ScoreDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHost = null;
        target.mGuest = null;
        target.mWin = null;
        target.mDraw = null;
        target.mDefeat = null;
        target.mListView1 = null;
        target.mListView2 = null;
        target.mListView3 = null;

        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
