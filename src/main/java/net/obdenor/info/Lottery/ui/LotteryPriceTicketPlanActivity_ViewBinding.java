/*
 * Connects LotteryPriceTicketPlanActivity to its layout. The constructor finds the refresh layout,
 * the list and the progress bar in the given root view and stores them in the activity's fields,
 * and unbind clears them again. Each lookup is required, so a missing or wrongly typed view fails
 * at binding time.
 */
package net.obdenor.info.Lottery.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class LotteryPriceTicketPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LotteryPriceTicketPlanActivity target;

    public LotteryPriceTicketPlanActivity_ViewBinding(LotteryPriceTicketPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        LotteryPriceTicketPlanActivity target = this.target;
        // A second unbind fails here instead of clearing a target that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;

        super.unbind();
    }
}
