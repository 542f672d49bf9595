/*
 * Binds one row per OpenPrizeDetailNumEntity, showing its reward level name, reward number and
 * reward price.
 */
package net.obdenor.info.adapter;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.OpenPrizeDetailNumEntity;

public class OpenPrizeDetailAdapter extends BaseQuickAdapter {


    public OpenPrizeDetailAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * Any exception is swallowed without logging, so a failed set leaves the later fields of the
     * row unset and nothing is printed.
     */
    protected void bindPrizeDetail(BaseViewHolder helper, final OpenPrizeDetailNumEntity item) {
        try {
            helper.setText(R.id.reward_name, item.getRewardLevelName());
            helper.setText(R.id.reward_num, item.getRewardNum());
            helper.setText(R.id.reward_price, item.getRewardPrice());
        } catch (Exception ex) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPrizeDetail(helper, (OpenPrizeDetailNumEntity) item);
    }
}
