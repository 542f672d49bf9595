/*
 * Binds the activity's arrow image and select group from the root view and clears them on unbind,
 * adding these two fields on top of the base activity bindings.
 */
package net.obdenor.info.ui.football;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class FootballNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FootballNewActivity activity;

    /**
     * findRequiredViewAsType fails with the given field description if the id is missing or has
     * the wrong view type.
     */
    public FootballNewActivity_ViewBinding(FootballNewActivity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
        activity.mSelectArrow = Utils.findRequiredViewAsType(rootView, R.id.lottery_select_arrow, "field 'mSelectArrow'", ImageView.class);
        activity.mSelectGroup = Utils.findRequiredViewAsType(rootView, R.id.lottery_select_group, "field 'mSelectGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FootballNewActivity activity = this.activity;
        // A second unbind throws, because the first one cleared this.activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mSelectArrow = null;
        activity.mSelectGroup = null;
        // The base bindings are cleared last, after this class has released its own fields.
        super.unbind();
    }
}
