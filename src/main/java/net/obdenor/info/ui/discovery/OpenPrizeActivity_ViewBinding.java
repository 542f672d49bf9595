/*
 * Binds OpenPrizeActivity's list, refresh layout and progress bar by id. It extends
 * BaseActivity_ViewBinding, so the superclass binds its own fields first in the constructor, and
 * unbind clears this class's three fields before handing off to the superclass.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class OpenPrizeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OpenPrizeActivity target;

    public OpenPrizeActivity_ViewBinding(OpenPrizeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        OpenPrizeActivity target = this.target;
        // A repeated unbind throws here, before super.unbind is reached again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mRefresh = null;
        target.mProgress = null;

        super.unbind();
    }
}
