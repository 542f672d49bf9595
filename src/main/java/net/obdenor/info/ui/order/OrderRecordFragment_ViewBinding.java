/*
 * Connects OrderRecordFragment's refresh layout, list and progress bar fields to views inside a
 * root view, and clears them again. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind nulls the three fields and throws if it is called a second
 * time.
 */
package net.obdenor.info.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class OrderRecordFragment_ViewBinding implements Unbinder {
    private OrderRecordFragment target;

    public OrderRecordFragment_ViewBinding(OrderRecordFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        OrderRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the already-cleared check.
        this.target = null;

        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;
    }
}
