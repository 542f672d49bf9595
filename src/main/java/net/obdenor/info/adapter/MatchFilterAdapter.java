/*
 * Binds one league filter chip per MatchItem, showing the league name and styling it from the
 * item's selected flag.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.MatchItem;

/**
 * 赛事筛选适配器
 */
public class MatchFilterAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {

    public MatchFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The selected flag is copied onto the view first, and the text colour is read back from it:
     * white when selected, primary text otherwise. The view id comes from the chat library's R,
     * while colours, drawable and dimensions come from the app's R. Left and bottom margins are
     * set from padding_8 on the existing layout params.
     */
    protected void bindFilterItem(BaseViewHolder helper, MatchItem item) {
        try {
            TextView mTextView = helper.getView(R.id.text);
            mTextView.setText(item.getLeagueAddr());
            mTextView.setSelected(item.isSelect());
            mTextView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(),
                    mTextView.isSelected() ? com.jalmevia.selltool.R.color.white
                    : com.jalmevia.selltool.R.color.primary_text));
            mTextView.setBackgroundResource(com.jalmevia.selltool.R.drawable.btn_selected_button); //设置背景

            RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) helper.itemView
                    .getLayoutParams());

            params.leftMargin = (int) CommonApp.getInstance().getResources()
                    .getDimension(com.jalmevia.selltool.R.dimen.padding_8);
            params.bottomMargin = (int) CommonApp.getInstance().getResources()
                    .getDimension(com.jalmevia.selltool.R.dimen.padding_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The item is already a MatchItem, so bindFilterItem receives it unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        bindFilterItem(helper, (MatchItem) item);
    }
}
