/*
 * Binds AddCardActivity's name and card fields. A debouncing listener on btn_done calls toAddDone.
 * The button is not stored on the activity; this class keeps it only so unbind can detach the
 * listener. Calling unbind a second time throws.
 */
package net.obdenor.info.ui.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class AddCardActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AddCardActivity target;
    private View mDoneView;

    public AddCardActivity_ViewBinding(final AddCardActivity target, View view) {
        super(target, view);
        this.target = target;

        View view1;
        target.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'",
                TextView.class);
        target.mCard = Utils.findRequiredViewAsType(view, R.id.card, "field 'mCard'",
                EditText.class);
        // The error label names only the method, because btn_done has no matching field on the
        // activity.
        view1 = Utils.findRequiredView(view, R.id.btn_done, "method 'toAddDone'");
        mDoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.toAddDone();
            }
        });
    }

    @Override
    public void unbind() {

        AddCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mName = null;
        target.mCard = null;

        mDoneView.setOnClickListener(null);
        mDoneView = null;

        super.unbind();
    }
}
