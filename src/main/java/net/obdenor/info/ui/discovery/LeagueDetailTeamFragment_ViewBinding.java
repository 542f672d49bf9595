/*
 * Binds the team fragment's grid and no-data views from the inflated layout, and unbind nulls
 * them. A lookup fails when its id is missing or of another type.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class LeagueDetailTeamFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a second call finds it null and throws.
     */
    private LeagueDetailTeamFragment target;

    public LeagueDetailTeamFragment_ViewBinding(LeagueDetailTeamFragment target,
                                                View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        LeagueDetailTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
