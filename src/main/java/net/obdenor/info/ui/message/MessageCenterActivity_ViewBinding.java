/*
 * Binds the tab bar and pager of MessageCenterActivity by id, after the base class has bound its
 * own views, and clears both fields again on unbind.
 */
package net.obdenor.info.ui.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageCenterActivity activity;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Unbinding works only once: the stored activity is nulled first, so a second call throws
     * instead of clearing fields twice, and the base binding is released last.
     */
    @Override
    public void unbind() {
        MessageCenterActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
