/*
 * Binds one payment option per row: its name, its icon loaded by Glide from getPayImg, and a
 * checkbox whose selected state mirrors the item.
 */
package net.obdenor.info.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.PayWayItem;

public class PayWayAdapter extends BaseQuickAdapter<PayWayItem, BaseViewHolder> {
	public PayWayAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, PayWayItem item) {
		bindPayWay(helper, (PayWayItem) item);
	}

	protected void bindPayWay(BaseViewHolder holder, PayWayItem entity) {
		try {

			holder.setText(R.id.title, entity.getPayName());
			holder.getView(R.id.checkbox).setSelected(entity.isSelected());

			Glide.with(CommonApp.getInstance()).
					load(entity.getPayImg()).into(((ImageView) holder.getView(R.id.image)));

			// The divider is toggled by whether this row is not the last data item, so the last
			// row differs from all others.
			holder.setGone(R.id.line, holder.getAdapterPosition() != getData().size() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
