/*
 * Connects PriceTicketPlanActivity's refresh layout, list and progress bar fields to views found
 * by id, on top of the base activity binding. The base binding runs first in the constructor. In
 * unbind it runs last, after this class has nulled its own three fields. A second unbind throws
 * before any field is touched.
 */
package net.obdenor.info.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class PriceTicketPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PriceTicketPlanActivity target;

    public PriceTicketPlanActivity_ViewBinding(PriceTicketPlanActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        PriceTicketPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;

        // Base bindings are released only after this class's own fields, the reverse of the
        // constructor order.
        super.unbind();
    }
}
