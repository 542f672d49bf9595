/*
 * Connects MatchFragment's view fields and click handlers to the inflated layout, and later
 * releases them. The constructor looks up each required view, casts it to the field's type and
 * stores it in the fragment. The three clickable views also get listeners that call matchingDate,
 * matchingSetting and leftBack. unbind may run once per binding, and afterwards the fragment's
 * view fields are null.
 */
package net.obdenor.info.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.ui.view.MatchingSelectView;

public class MatchFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null target marks this binding as already released.
     */
    private MatchFragment target;

    /**
     * Kept so that unbind can detach these click listeners.
     */
    private View matchingDateView;
    private View matchingSettingView;
    private View leftBackView;

    public MatchFragment_ViewBinding(final MatchFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is absent from source or the
        // view has another type, so a mismatched layout fails at bind time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSelectView = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.matching_select_view, "field 'mSelectView'", MatchingSelectView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
        target.fragment_view_pager = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.fragment_view_pager, "field 'fragment_view_pager'", ViewPager.class);
        // A single lookup serves both the field and the click method, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.matching_date_iv, "field 'mMatchingDateImg' and method 'matchingDate'");
        target.mMatchingDateImg = Utils.castView(view, com.jalmevia.selltool.R.id.matching_date_iv, "field 'mMatchingDateImg'", RelativeLayout.class);
        matchingDateView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap opens the date dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.matchingDate();
            }
        });
        view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.matching_setting_tv, "field 'mMatchingSettingTv' and method 'matchingSetting'");
        target.mMatchingSettingTv = Utils.castView(view, com.jalmevia.selltool.R.id.matching_setting_tv, "field 'mMatchingSettingTv'", RelativeLayout.class);
        matchingSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.matchingSetting();
            }
        });
        view = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.match_left, "field 'mLeftBack' and method 'leftBack'");
        target.mLeftBack = Utils.castView(view, com.jalmevia.selltool.R.id.match_left, "field 'mLeftBack'", ImageView.class);
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftBack();
            }
        });
    }

    /**
     * A second call throws. Nulling the fields stops the fragment from holding views after they
     * are gone, and removing the listeners stops the views from calling into the fragment.
     */
    @Override
    public void unbind() {
        MatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSelectView = null;
        target.scroll_view = null;
        target.fragment_view_pager = null;
        target.mMatchingDateImg = null;
        target.mMatchingSettingTv = null;
        target.mLeftBack = null;

        matchingDateView.setOnClickListener(null);
        matchingDateView = null;
        matchingSettingView.setOnClickListener(null);
        matchingSettingView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
