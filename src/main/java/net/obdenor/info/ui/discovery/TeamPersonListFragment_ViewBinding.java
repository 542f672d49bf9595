/*
 * Assigns the player-list fragment's outer RecyclerView and no-data TextView from its inflated
 * view. Either lookup fails with an error naming the field when the id is missing or has another
 * type. unbind drops its target and nulls both fields, and a second call throws
 * IllegalStateException.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TeamPersonListFragment_ViewBinding implements Unbinder {
    private TeamPersonListFragment target;

    public TeamPersonListFragment_ViewBinding(TeamPersonListFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamPersonListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this binding stops pointing at the fragment.
        this.target = null;

        target.mListView = null;
        target.mNoDataTv = null;
    }
}
