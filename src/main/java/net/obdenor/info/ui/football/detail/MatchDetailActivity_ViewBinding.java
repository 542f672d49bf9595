/*
 * Binds the match detail screen's views to the activity's fields and releases them. The
 * constructor first lets the parent binding handle the base activity's fields. It then looks up
 * each header, tab, pager, spinner and container view in source by id, and findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind clears the same fields, drops the
 * target, then lets the parent clear its own.
 */
package net.obdenor.info.ui.football.detail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class MatchDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private MatchDetailActivity target;

    public MatchDetailActivity_ViewBinding(MatchDetailActivity target, View source) {
        // The parent binds the fields declared by the base activity before this class binds its
        // own.
        super(target, source);

        this.target = target;

        // The quoted text names the field in the exception message when the lookup fails.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mIconHost = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.icon_host, "field 'mIconHost'", ImageView.class);
        target.mHost = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.host, "field 'mHost'", TextView.class);
        target.mBottomTv = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.match_detail_title_bottom_tv, "field 'mBottomTv'", TextView.class);
        target.mLeftTv = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.match_detail_title_left_tv, "field 'mLeftTv'", TextView.class);
        target.mCenterTv = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.match_detail_title_center_tv, "field 'mCenterTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.match_detail_title_right_tv, "field 'mRightTv'", TextView.class);
        target.mIconGuest = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.icon_guest, "field 'mIconGuest'", ImageView.class);
        target.mGuest = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.guest, "field 'mGuest'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.tab, "field 'mTabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        // Bound as a plain View with no type check, because the activity only toggles its
        // visibility.
        target.mContainer = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.container, "field 'mContainer'");


    }

    @Override
    public void unbind() {
        MatchDetailActivity target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of a layout that is being
        // torn down.
        target.mTime = null;
        target.mIconHost = null;
        target.mHost = null;
        target.mBottomTv = null;
        target.mLeftTv = null;
        target.mCenterTv = null;
        target.mRightTv = null;
        target.mIconGuest = null;
        target.mGuest = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mProgress = null;
        target.mContainer = null;

        // Parent fields are cleared after this class's own fields.
        super.unbind();
    }
}
