/*
 * Looks up FindFragment's container, refresh layout and title by id when constructed and nulls
 * them again on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type,
 * and unbind may run once, since a second call throws IllegalStateException.
 */
package net.obdenor.info.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {

    private FindFragment target;

    public FindFragment_ViewBinding(FindFragment target, View view) {
        this.target = target;
        target.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(view, com.sobot.chat.R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FindFragment mTarget = this.target;
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the fields, which is what makes a later
            // unbind throw.
            this.target = null;
            mTarget.mContainer = null;
            mTarget.mRefresh = null;
            mTarget.mTitle = null;
        }
    }
}
