/*
 * Binds the live page's list and spinner to the fragment's fields, and unbind clears them.
 * findRequiredViewAsType throws if either view is missing or has the wrong type.
 */
package net.obdenor.info.ui.football.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;

public class MatchLiveFragment_ViewBinding implements Unbinder {
    private MatchLiveFragment target;

    public MatchLiveFragment_ViewBinding(MatchLiveFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        MatchLiveFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgress = null;
    }
}
