/*
 * Binds ProfessorClassActivity's list, refresh and progress fields to views in the inflated
 * layout, and nulls them again in unbind.
 */
package net.obdenor.info.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;
import net.obdenor.smartrefresh.layout.SmartRefreshLayout;

public class ProfessorClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProfessorClassActivity target;

    public ProfessorClassActivity_ViewBinding(ProfessorClassActivity target, View source) {
        super(target, source);

        this.target = target;

        // These are required lookups, so a missing id or a view of another class fails at bind
        // time.
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'",
                RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'",
                SmartRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'",
                CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        ProfessorClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind hits the check above. The base
        // binding is released last.
        this.target = null;
        target.mListView = null;
        target.mRefresh = null;
        target.mProgress = null;

        super.unbind();
    }
}
