/*
 * Fills one row of a scorer list: the values of getSort, getPlayerName, getPlayerTeam and getInNum
 * go into four text views in that order, and the padding view is toggled by isLast. convert
 * delegates to bindScorerMember, whose empty catch leaves a failing row partly filled.
 */
package net.obdenor.info.adapter;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.DiscoveryScorerMemberEntity;

public class DiscoveryScorerListAdapter extends BaseQuickAdapter<DiscoveryScorerMemberEntity, BaseViewHolder> {

    public DiscoveryScorerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindScorerMember(BaseViewHolder helper, DiscoveryScorerMemberEntity bean) {
        try {
            helper.setText(R.id.scorer_name0,bean.getSort());
            helper.setText(R.id.scorer_name1,bean.getPlayerName());
            helper.setText(R.id.scorer_name2,bean.getPlayerTeam());
            helper.setText(R.id.scorer_name3,bean.getInNum());
            helper.setGone(R.id.discovery_scorer_padding,bean.isLast());
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryScorerMemberEntity item) {
        bindScorerMember(helper, item);
    }
}
