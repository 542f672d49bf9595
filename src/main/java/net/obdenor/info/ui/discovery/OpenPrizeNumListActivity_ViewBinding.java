/*
 * Assigns OpenPrizeNumListActivity's title, list, refresh and progress fields from the inflated
 * layout and clears them again in unbind. It sets no click listeners, so unbind has nothing else
 * to detach.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class OpenPrizeNumListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OpenPrizeNumListActivity target;

    public OpenPrizeNumListActivity_ViewBinding(OpenPrizeNumListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is a required one, so a layout without one of these ids, or with a view of
        // another class, fails here instead of leaving a null field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'",
                RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'",
                SmartRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.progress, "field 'mProgress'",
                CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        OpenPrizeNumListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields keeps the activity from holding on to views after the binding is
        // released.
        target.mTitle = null;
        target.mListView = null;
        target.mRefresh = null;
        target.mProgress = null;

        super.unbind();
    }
}
