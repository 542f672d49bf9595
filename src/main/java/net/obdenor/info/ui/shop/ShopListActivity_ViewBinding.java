/*
 * Connects ShopListActivity's refresh layout, list and progress views to views found by id in the
 * given source view, and clears them on unbind. Lookups use ButterKnife's findRequiredViewAsType,
 * which throws an exception naming the field when an id is missing or has the wrong type. The base
 * binding is constructed first and unbound last.
 */
package net.obdenor.info.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class ShopListActivity_ViewBinding extends BaseActivity_ViewBinding{

    private ShopListActivity target;

    public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
        super(target,source);

        this.target = target;

        // The quoted text appears only in the exception message, so a missing list view reports
        // field 'mListView'.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind(){
        ShopListActivity target = this.target;

        // target is nulled by the first unbind, so a repeated call throws here instead of clearing
        // fields twice.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;

        super.unbind();
    }
}
