/*
 * Binds DiscoveryFragment's title, refresh layout, list and progress bar from the inflated root by
 * id, where findRequiredViewAsType throws if a view is missing or of the wrong type, and clears
 * those fields again on unbind.
 */
package net.obdenor.info.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {

    private DiscoveryFragment target;

    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View view) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        DiscoveryFragment mTarget = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped first, then each bound field is nulled so the fragment no
            // longer holds the views.
            this.target = null;
            mTarget.mTitle = null;
            mTarget.mRefresh = null;
            mTarget.mListView = null;
            mTarget.mProgress = null;
        }
    }
}
