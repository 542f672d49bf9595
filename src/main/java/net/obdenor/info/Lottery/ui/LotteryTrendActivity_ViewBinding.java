/*
 * Connects LotteryTrendActivity to its layout and its clicks. The constructor finds each required
 * view in the root, stores it in the activity's field, and attaches click listeners that call
 * submit, trendSetting and deleteBall. The three clickable views are kept so that unbind can
 * detach their listeners. unbind then nulls the activity's fields and the stored views, and it
 * refuses a second call. The debouncing listeners drop repeated clicks that arrive in quick
 * succession.
 */
package net.obdenor.info.Lottery.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.Lottery.view.LotteryEasyBetView;
import net.obdenor.info.Lottery.view.TrendSelectedView;
import net.obdenor.info.base.BaseActivity_ViewBinding;

public class LotteryTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LotteryTrendActivity target;

    /**
     * Held only so that unbind can detach the listeners set on these views.
     */
    private View confirmView;
    private View settingView;
    private View deleteView;

    public LotteryTrendActivity_ViewBinding(final LotteryTrendActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEasyBetView = Utils.findRequiredViewAsType(source, R.id.lottery_easy_bet, "field 'mEasyBetView'", LotteryEasyBetView.class);
        target.mTotalDesTv = Utils.findRequiredViewAsType(source, R.id.ball_total_des, "field 'mTotalDesTv'", TextView.class);
        // The confirm button is both a bound field and a click target, so it is found once and
        // then cast; a view of the wrong type fails here, naming the field in the message.
        View view = Utils.findRequiredView(source, R.id.ball_lottery_confirm, "field 'mConfirmBtn' and method 'submit'");
        target.mConfirmBtn = Utils.castView(view, R.id.ball_lottery_confirm, "field 'mConfirmBtn'", RelativeLayout.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
        target.mTrendSelectView = Utils.findRequiredViewAsType(source, R.id.trend_select_view, "field 'mTrendSelectView'", TrendSelectedView.class);
        target.mBottomBetting = Utils.findRequiredViewAsType(source, R.id.trend_bottom_betting_layout, "field 'mBottomBetting'", LinearLayout.class);
        target.mBottomTimer = Utils.findRequiredViewAsType(source, R.id.trend_bottom_timer_layout, "field 'mBottomTimer'", RelativeLayout.class);
        target.mBottomTimerTv = Utils.findRequiredViewAsType(source, R.id.trend_bottom_timer_tv, "field 'mBottomTimerTv'", TextView.class);
        // The settings and delete views are click targets only, with no activity field, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.trend_setting, "method 'trendSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.trendSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.lottery_delete_img, "method 'deleteBall'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteBall();
            }
        });
    }

    @Override
    public void unbind() {
        LotteryTrendActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEasyBetView = null;
        target.mTotalDesTv = null;
        target.mConfirmBtn = null;
        target.scroll_view = null;
        target.mTrendSelectView = null;
        target.mBottomBetting = null;
        target.mBottomTimer = null;
        target.mBottomTimerTv = null;

        // Listeners are detached before the references are dropped, so clicks after unbind no
        // longer reach the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        // The base class clears its own bindings after this class has cleared its own.
        super.unbind();
    }
}
