/*
 * Connects OpenPrizeFootballAcitivity's view fields to the inflated layout and routes taps on the
 * date view to matchingDate. The constructor looks each view up by id and assigns it straight into
 * the activity's package-visible fields. unbind clears those fields and removes the click listener
 * again.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class OpenPrizeFootballAcitivity_ViewBinding extends BaseActivity_ViewBinding {
    private OpenPrizeFootballAcitivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View matchingDateView;

    public OpenPrizeFootballAcitivity_ViewBinding(final OpenPrizeFootballAcitivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup, so a layout without this id fails here instead of leaving mSelectView
        // null.
        view = Utils.findRequiredView(source, R.id.matching_date_iv, "field 'mSelectView' and method 'matchingDate'");
        target.mSelectView = Utils.castView(view, R.id.matching_date_iv, "field 'mSelectView'", RelativeLayout.class);
        matchingDateView = view;
        // The debouncing listener collapses rapid repeated taps into a single call to
        // matchingDate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.matchingDate();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'",
                RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'",
                SmartRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'",
                CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        OpenPrizeFootballAcitivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectView = null;
        target.mListView = null;
        target.mRefresh = null;
        target.mProgress = null;

        matchingDateView.setOnClickListener(null);
        matchingDateView = null;

        // The base binding is released last, after this class's own fields and listener.
        super.unbind();
    }
}
