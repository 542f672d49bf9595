/*
 * Shows each goods parameter entry as a single text view holding its value. convert delegates
 * every row to bindParams, which has no catch, so a failure there propagates to the caller.
 */
package net.obdenor.info.adapter;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.GoodsDetailParamsEntity;

public class GoodDetailParamsAdapter extends BaseQuickAdapter<GoodsDetailParamsEntity, BaseViewHolder> {
    public GoodDetailParamsAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindParams(BaseViewHolder helper, GoodsDetailParamsEntity bean) {
        helper.setText(R.id.goods_tv,bean.getValue());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailParamsEntity item) {
        bindParams(helper, item);
    }
}
