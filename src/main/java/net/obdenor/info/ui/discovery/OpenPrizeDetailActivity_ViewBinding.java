/*
 * Binds OpenPrizeDetailActivity's title, list, refresh layout and progress bar by id, after the
 * superclass binding has run, and on unbind nulls these four fields before the superclass clears
 * its own.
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

public class OpenPrizeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OpenPrizeDetailActivity target;

    public OpenPrizeDetailActivity_ViewBinding(OpenPrizeDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // The title id resolves through the imported R class, while refresh and progress use
        // com.jalmevia.selltool.R. Each id must exist in the inflated layout whichever class
        // supplies it.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // android.R.id.list is a platform id, so it resolves the same whichever app R class is
        // imported.
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        OpenPrizeDetailActivity target = this.target;
        // A second unbind throws at this point, so super.unbind runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The four fields are cleared in the order they were bound, and the superclass fields are
        // cleared last.
        target.mTitle = null;
        target.mListView = null;
        target.mRefresh = null;
        target.mProgress = null;

        super.unbind();
    }
}
