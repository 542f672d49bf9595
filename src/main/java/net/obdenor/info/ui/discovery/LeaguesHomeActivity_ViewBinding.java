/*
 * Extends the base activity binding. The constructor lets the base bind its views first, then
 * finds the select view, the horizontal scroll view and the pager by id and stores them on
 * LeaguesHomeActivity. unbind reverses this, setting the three fields to null before calling the
 * base unbind.
 */
package net.obdenor.info.ui.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.ui.view.HornorSelectView;

public class LeaguesHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LeaguesHomeActivity target;

    public LeaguesHomeActivity_ViewBinding(LeaguesHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSelectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'mSelectView'", HornorSelectView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
        target.fragment_view_pager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'fragment_view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LeaguesHomeActivity target = this.target;
        // A second unbind call throws here, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectView = null;
        target.scroll_view = null;
        target.fragment_view_pager = null;

        super.unbind();
    }
}
