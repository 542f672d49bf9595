/*
 * Connects LeagueHotFragment to its layout. The constructor finds the refresh layout, list and
 * progress bar by id, casts each to its field type and stores it on the fragment; unbind later
 * sets those three fields back to null.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class LeagueHotFragment_ViewBinding implements Unbinder {
    private LeagueHotFragment target;

    public LeagueHotFragment_ViewBinding(LeagueHotFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        LeagueHotFragment target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;
    }
}
