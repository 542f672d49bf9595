/*
 * Binds GoodsDetailActivity to its layout on top of the base activity binding. The constructor
 * lets the superclass bind first, then looks up the title, refresh layout, list, progress bar, two
 * price views and submit area, and assigns them to the activity's fields. unbind clears those
 * fields before calling super.unbind, which reverses the constructor's order. A second call to
 * unbind throws because target is already null.
 */
package net.obdenor.info.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDetailActivity_ViewBinding  extends BaseActivity_ViewBinding {
    private GoodsDetailActivity target;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View view) {
        super(target, view);

        this.target = target;

        // Each required lookup fails at bind time if the id is missing or the view has another
        // type, rather than leaving a null field.
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        target.mNowTv = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.goods_now, "field 'mNowTv'", TextView.class);
        target.mBeforeTv = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.goods_before, "field 'mBeforeTv'", TextView.class);
        target.mSubmit = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.goods_submit, "field 'mSubmit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeated unbind reach the
        // throw.
        this.target = null;

        target.mTitle = null;
        target.mRefresh = null;
        target.mListView = null;
        target.mProgress = null;
        target.mNowTv = null;
        target.mBeforeTv = null;
        target.mSubmit = null;

        super.unbind();
    }
}
