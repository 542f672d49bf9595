/*
 * Connects TrendMainFragment's three view fields to views in the inflated layout. The constructor
 * looks up each one by id with Utils.findRequiredViewAsType, which throws if a view is missing or
 * has the wrong type. unbind sets the same fields back to null.
 */
package net.obdenor.info.Lottery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TrendMainFragment_ViewBinding implements Unbinder {
    private TrendMainFragment target;

    public TrendMainFragment_ViewBinding(TrendMainFragment target, View source) {
        this.target = target;

        target.mTrendPrize = Utils.findRequiredViewAsType(source, R.id.trend_prize_title, "field 'mTrendPrize'", LinearLayout.class);
        target.mTrendHeat = Utils.findRequiredViewAsType(source, R.id.trend_heat_title, "field 'mTrendHeat'", LinearLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.trend_listview, "field 'mListview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrendMainFragment target = this.target;
        // Clearing target first means a second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrendPrize = null;
        target.mTrendHeat = null;
        target.mListview = null;
    }
}
