/*
 * Routes each item, cast to LotteryMoreEntity, into bindMoreEntity, which currently binds nothing.
 * The constructor is protected and passes layout id 0.
 */
package net.obdenor.info.adapter;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.LotteryMoreEntity;

public class LotteryMoreAdapter extends BaseQuickAdapter {

    protected LotteryMoreAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A non-LotteryMoreEntity item throws here.
        bindMoreEntity(helper, (LotteryMoreEntity) item);
    }

    protected void bindMoreEntity(BaseViewHolder holder, LotteryMoreEntity data) {

    }

}
