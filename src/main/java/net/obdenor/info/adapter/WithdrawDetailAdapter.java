/*
 * Binds one withdrawal log entry per row as a timeline step, with connectors above and below, a
 * title and an optional timestamp.
 */
package net.obdenor.info.adapter;

import android.text.TextUtils;

import com.sobot.chat.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.WithdrawdetailItem;

public class WithdrawDetailAdapter extends BaseQuickAdapter {
	public WithdrawDetailAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindWithdrawDetail(helper, (WithdrawdetailItem) item);
	}

	protected void bindWithdrawDetail(BaseViewHolder holder, WithdrawdetailItem entity) {
		int pos = holder.getAdapterPosition();
		// The up connector is hidden on the first row and the down connector on the last, both
		// positions adjusted by the footer view count.
		holder.setVisible(R.id.up, pos - getFooterLayoutCount() != 0);
		holder.setVisible(com.jalmevia.selltool.R.id.down, pos - getFooterLayoutCount() != getData().size() - 1);

		holder.setText(R.id.title, entity.getLogName());
		// logTime is in seconds, e.g. "60" becomes 60000 ms before formatting in the default time
		// zone; non-numeric text throws, with no catch here.
		if (!TextUtils.isEmpty(entity.getLogTime()))
			holder.setText(R.id.time, new
					SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
					format(new Date(Long.valueOf(entity.getLogTime()) * 1000)));
		// The time view and the status selection both follow whether logTime is present.
		holder.setGone(R.id.time, !TextUtils.isEmpty(entity.getLogTime()));
		holder.getView(com.jalmevia.selltool.R.id.status).setSelected(TextUtils.isEmpty(entity.getLogTime()) ? false : true);
	}
}
