package net.obdenor.info.ui.football;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class FootballTakeOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FootballTakeOrderActivity activity;
    /**
     * These three views are held only so unbind can remove their click listeners.
     */
    private View seriesView;
    private View trebleView;
    private View doneView;

    public FootballTakeOrderActivity_ViewBinding(final FootballTakeOrderActivity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
        activity.mRefresh = Utils.findRequiredViewAsType(rootView, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        // The list is looked up under the platform id android.R.id.list, not an app-defined id.
        activity.mListView = Utils.findRequiredViewAsType(rootView, android.R.id.list, "field 'mListView'", RecyclerView.class);
        activity.mProgress = Utils.findRequiredViewAsType(rootView, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        activity.mTotalNum = Utils.findRequiredViewAsType(rootView, R.id.total, "field 'mTotalNum'", TextView.class);
        // The description names both the field and the method, so a missing view reports both in
        // the failure message.
        View view = Utils.findRequiredView(rootView, R.id.series, "field 'mSeries' and method 'toSeries'");
        activity.mSeries = Utils.castView(view, R.id.series, "field 'mSeries'", TextView.class);
        seriesView = view;
        // DebouncingOnClickListener ignores extra taps that follow too quickly, so a fast double
        // tap calls toSeries only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toSeries();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.treble, "field 'mTreble' and method 'toTreble'");
        activity.mTreble = Utils.castView(view, R.id.treble, "field 'mTreble'", TextView.class);
        trebleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toTreble();
            }
        });
        activity.mTotalPrice = Utils.findRequiredViewAsType(rootView, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        // This view is only used for its click, so no field on the activity is set for it.
        view = Utils.findRequiredView(rootView, R.id.btn_done, "method 'toDone'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toDone();
            }
        });
    }

    @Override
    public void unbind() {
        FootballTakeOrderActivity activity = this.activity;
        // A second unbind throws, because the first one cleared this.activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mRefresh = null;
        activity.mListView = null;
        activity.mProgress = null;
        activity.mTotalNum = null;
        activity.mSeries = null;
        activity.mTreble = null;
        activity.mTotalPrice = null;
        // Listeners are removed so the views no longer call back into an activity that has been
        // unbound.
        seriesView.setOnClickListener(null);
        seriesView = null;
        trebleView.setOnClickListener(null);
        trebleView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        super.unbind();
    }
}
