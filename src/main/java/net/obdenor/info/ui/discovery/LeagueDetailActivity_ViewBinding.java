/*
 * Binds the detail activity's views after the base binding has run: the constructor looks up each
 * view by id and assigns it to the activity's field, and unbind clears those fields before
 * delegating to the base. A lookup fails when a required view is missing or of the wrong type, so
 * the layout must contain every id listed.
 */
package net.obdenor.info.ui.discovery;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class LeagueDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LeagueDetailActivity target;


    public LeagueDetailActivity_ViewBinding(LeagueDetailActivity target, View source) {
        // The base binding runs first, so its own fields are set before these.
        super(target, source);
        this.target = target;

        target.mSeasonTv = Utils.findRequiredViewAsType(source, R.id.league_season, "field 'mSeasonTv'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mRuleTitle = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'mRuleTitle'", TextView.class);


    }

    @Override
    public void unbind() {
        LeagueDetailActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeasonTv = null;
        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mProgress = null;
        target.mContainer = null;
        target.mRuleTitle = null;

        // Base fields are cleared last, after this class's own.
        super.unbind();
    }

}
