/*
 * Connects LotteryOrderDetailActivity to its layout. The constructor looks up the list, progress
 * and refresh views, assigns them to the activity's fields, and wires the share and QR buttons to
 * shareMoni and EWMMoni. unbind reverses this by clearing the fields and listeners, and it can run
 * only once.
 */
package net.obdenor.info.Lottery.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class LotteryOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LotteryOrderDetailActivity target;

    private View shareButton;
    private View ewmButton;

    public LotteryOrderDetailActivity_ViewBinding(final LotteryOrderDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup is required, so a missing id fails at bind time with a message naming the
        // field or method.
        target.mListView = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        shareButton = Utils.findRequiredView(view, R.id.moni_share, "method 'shareMoni'");
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so the dialog is not opened twice.
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareMoni();
            }
        });
        ewmButton = Utils.findRequiredView(view, R.id.moni_ewm, "method 'EWMMoni'");
        ewmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.EWMMoni();
            }
        });
    }

    @Override
    public void unbind() {
        LotteryOrderDetailActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgress = null;
        target.mRefreshLayout = null;

        shareButton.setOnClickListener(null);
        shareButton = null;
        ewmButton.setOnClickListener(null);
        ewmButton = null;

        super.unbind();
    }
}
