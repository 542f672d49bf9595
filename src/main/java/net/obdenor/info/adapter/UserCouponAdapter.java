/*
 * Binds one coupon row: the price with an enlarged amount, a block of usage terms with coloured
 * remaining and end times, a selection button and a divider; a userBonusId of "-1" switches to a
 * plain price with no terms.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.CouponsItem;

public class UserCouponAdapter extends BaseQuickAdapter<CouponsItem, BaseViewHolder> {
	public UserCouponAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, CouponsItem item) {
		bindCouponItem(helper, (CouponsItem) item);
	}

	protected void bindCouponItem(BaseViewHolder holder, CouponsItem entity) {
		try {
			boolean isGone = false;
			StringBuilder builder = new StringBuilder();

			// When true, the currency prefix and terms block are skipped and the price keeps
			// normal size.
			isGone = TextUtils.equals(entity.getUserBonusId(), "-1");
			if (!isGone)
				builder.append(CommonApp.getInstance().getString(R.string.C_MONEY_CHAT));
			builder.append(entity.getBonusPrice());
			SpannableString spannableString = new SpannableString(builder);

			// The span covers only the price at the end, e.g. a one-character prefix and price
			// "10" give length 3 and a span from 1 to 3.
			spannableString.setSpan
					(new RelativeSizeSpan(isGone ? 1f : 1.4f), builder.length() - entity.getBonusPrice().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


			holder.setText(R.id.price, spannableString);

			builder.setLength(0);
			if (!isGone) {
				builder.append(entity.getMinGoodsAmount()).
						append("\n").
						append(entity.getUseRange()).
						append("\n").
						append(entity.getLeaveTime())
						.append(" ").
						append(entity.getBonusEndTime());

				SpannableString spannableUse = new SpannableString(builder);
				// Everything after the minimum-amount text, the first newline included, is drawn
				// at 0.8 size.
				spannableUse.setSpan(new RelativeSizeSpan(0.8f), entity.getMinGoodsAmount().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// indexOf finds the first occurrence, so the same text earlier in the block gets
				// the colour instead; a -1 result makes setSpan throw, which the catch only logs.
				int start = builder.indexOf(entity.getLeaveTime());

				spannableUse.setSpan(new ForegroundColorSpan
								(ContextCompat.getColor(CommonApp.getInstance()
										, R.color.orange_primary))
						, start, start + entity.getLeaveTime().length()
						, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				int endStart = builder.indexOf(entity.getBonusEndTime());
				spannableUse.setSpan(new ForegroundColorSpan
								(ContextCompat.getColor(CommonApp.getInstance()
										, R.color.third_text)), endStart, endStart + entity.getBonusEndTime().length()
						, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				holder.setText(R.id.name, spannableUse);
			}

			// Toggled on the inverse of isGone, matching whether the terms block was built.
			holder.setGone(R.id.name, !isGone);

			holder.getView(R.id.btn_selected).setSelected(entity.isSelected());

			// The divider is toggled by whether this row is the last data item.
			holder.setGone(com.sobot.chat.R.id.line, holder.getAdapterPosition() ==
					getData().size() - 1 ? false : true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
