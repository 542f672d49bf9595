/*
 * Binds TeamDetailActivity's view fields. The constructor lets the base binding do its part, then
 * finds each id in the source view, checks the view's type and assigns it to the matching field.
 * The required lookups fail at bind time with an error naming the field when an id is missing or
 * has another type. unbind clears this class's fields first and then hands over to the base
 * unbind.
 */
package net.obdenor.info.ui.discovery;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class TeamDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call finds null and throws IllegalStateException.
     */
    private TeamDetailActivity target;

    public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mTeamLogo'", ImageView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
        target.mBuildTime = Utils.findRequiredViewAsType(source, R.id.team_build_time, "field 'mBuildTime'", TextView.class);
        target.mTeamCourt = Utils.findRequiredViewAsType(source, R.id.team_court, "field 'mTeamCourt'", TextView.class);
        target.mTeamCountry = Utils.findRequiredViewAsType(source, R.id.team_country, "field 'mTeamCountry'", TextView.class);
        target.mTeamCapacity = Utils.findRequiredViewAsType(source, R.id.team_capacity, "field 'mTeamCapacity'", TextView.class);
        target.mTeamCity = Utils.findRequiredViewAsType(source, R.id.team_city, "field 'mTeamCity'", TextView.class);
        target.mTeamValue = Utils.findRequiredViewAsType(source, R.id.team_value, "field 'mTeamValue'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        // mContainer is typed as a plain View, so this lookup checks only that the id exists.
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        // Unlike every other lookup here, the title id comes from a different resource class.
        target.mTitle = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding stops pointing at
        // the activity even if a later step throws.
        this.target = null;

        target.mTeamLogo = null;
        target.mTeamName = null;
        target.mBuildTime = null;
        target.mTeamCourt = null;
        target.mTeamCountry = null;
        target.mTeamCapacity = null;
        target.mTeamCity = null;
        target.mTeamValue = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mProgress = null;
        target.mContainer = null;
        target.mTitle = null;

        // Runs after this class's own fields are nulled, so subclass fields are cleared before
        // base fields.
        super.unbind();
    }
}
