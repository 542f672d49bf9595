/*
 * Binds ManagerCardActivity's refresh layout, list and progress bar from its view tree. No
 * listeners are attached here, because the activity wires its own clicks in onCreate. unbind nulls
 * the fields, can run only once, and throws if called again.
 */
package net.obdenor.info.ui.withdraw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class ManagerCardActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ManagerCardActivity target;

    public ManagerCardActivity_ViewBinding(ManagerCardActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'",
                SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListView'",
                RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'",
                CircularProgressBar.class);
    }

    @Override
    public void unbind() {

        ManagerCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;

        super.unbind();
    }
}
