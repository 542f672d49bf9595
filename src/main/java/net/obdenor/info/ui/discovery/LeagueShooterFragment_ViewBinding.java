/*
 * Binds LeagueShooterFragment's list and no-data text by id when constructed, and sets both fields
 * back to null in unbind.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class LeagueShooterFragment_ViewBinding implements Unbinder {
    private LeagueShooterFragment target;

    public LeagueShooterFragment_ViewBinding(LeagueShooterFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        LeagueShooterFragment target = this.target;
        // Once cleared, target is null, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
