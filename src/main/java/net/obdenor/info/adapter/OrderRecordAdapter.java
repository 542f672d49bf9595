/*
 * Binds one order record per row: lottery name, status text, amount, pay time and status info,
 * with the colours, info text size and arrow icon chosen from the order status code.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.OrderRecordItem;

public class OrderRecordAdapter extends BaseQuickAdapter {
	public OrderRecordAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindOrderRecord(helper, (OrderRecordItem) item);
	}

	protected void bindOrderRecord(BaseViewHolder holder, OrderRecordItem entity) {
		try {

			String orderStatus = entity.getOrderStatus();
			// Defaults for any status other than "2", "4" and "5": grey-light arrow, third_text
			// info colour at 10sp and a primary_text status colour.
			int arrowRes = R.mipmap.ic_greylight_arrow_right;
			int textColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text);
			int textSize = 10;
			int priceColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text);
			if (TextUtils.equals(orderStatus, "2") || TextUtils.equals(orderStatus, "4")) {
				priceColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.third_text);
			} else if (TextUtils.equals(orderStatus, "5")) {
				priceColor = ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary);
				textSize = 14;
				arrowRes = R.mipmap.ic_orange_arrow_right;
				textColor = priceColor;
			}

			holder.setImageResource(R.id.more, arrowRes);

			StringBuilder builder = new StringBuilder();
			holder.setText(R.id.name, entity.getLotteryName());
			holder.setText(R.id.status, entity.getOrderStatusDesc());
			// priceColor colours the status text, not the amount.
			holder.setTextColor(R.id.status, priceColor);

			builder.append(CommonApp.getInstance().getString(R.string.C_MONEY_CHAT)).append(entity.getTicketAmount());

			holder.setText(R.id.price, builder);
			holder.setText(com.sobot.chat.R.id.time, entity.getPayTime());

			TextView info = holder.getView(com.sobot.chat.R.id.info);
			info.setTextColor(textColor);

			info.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			info.setText(entity.getOrderStatusInfo());

			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
					holder.itemView.getLayoutParams();
			// The cast needs the item's params to be RecyclerView.LayoutParams; otherwise the
			// catch only logs the failure.
			layoutParams.topMargin = (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
