/*
 * Binds the match fragment's list and no-data views from the inflated layout, and unbind clears
 * them again. A lookup fails when its id is missing or has another type.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class LeagueDetailMatchFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected and rejected with an
     * exception.
     */
    private LeagueDetailMatchFragment target;

    public LeagueDetailMatchFragment_ViewBinding(LeagueDetailMatchFragment target,
                                                 View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        LeagueDetailMatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
