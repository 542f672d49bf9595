/*
 * Connects PlayFootballActivity to its layout. The constructor copies three required views into
 * the activity's fields and makes the filter and help views call toFilter and toHelp through
 * debouncing listeners. unbind reverses this by nulling the fields and listeners, and it must run
 * at most once.
 */
package net.obdenor.info.ui.football;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class PlayFootballActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlayFootballActivity target;

    /**
     * Kept only so that unbind can detach their listeners.
     */
    private View filterView;
    private View helpView;

    public PlayFootballActivity_ViewBinding(final PlayFootballActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mSelectArrow = Utils.findRequiredViewAsType(source, R.id.lottery_select_arrow, "field 'mSelectArrow'", ImageView.class);
        target.mSelectGroup = Utils.findRequiredViewAsType(source, R.id.lottery_select_group, "field 'mSelectGroup'", LinearLayout.class);
        target.ffMpg = Utils.findRequiredViewAsType(source, R.id.mmfragment, "field 'ffMpg'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.filter, "method 'toFilter'");
        filterView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // does not open the filter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_help, "method 'toHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toHelp();
            }
        });
    }

    @Override
    public void unbind() {
        PlayFootballActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectArrow = null;
        target.mSelectGroup = null;
        target.ffMpg = null;

        // Clearing the listeners drops the anonymous classes that hold the activity reference.
        filterView.setOnClickListener(null);
        filterView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        super.unbind();
    }
}
