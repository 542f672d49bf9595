/*
 * Assigns the future-match fragment's list and no-data label from its inflated view. Either lookup
 * fails with an error naming the field when its id is missing or has another type. unbind nulls
 * its own target first and then both fields, so calling it twice throws IllegalStateException.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TeamPersonFutureFragment_ViewBinding implements Unbinder {
    private TeamPersonFutureFragment target;

    public TeamPersonFutureFragment_ViewBinding(TeamPersonFutureFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamPersonFutureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
