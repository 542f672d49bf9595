/*
 * Binds one ticket plan row: the ticket content broken into lines, the pass type, the multiple and
 * a status label chosen from the status code, all in fixed colours.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.PrintTicketItem;

public class PrintTicketPlanAdapter extends BaseQuickAdapter {
	public PrintTicketPlanAdapter(int layoutResId) {
		super(layoutResId);
	}


	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindPrintTicketPlan(helper, (PrintTicketItem) item);
	}

	protected void bindPrintTicketPlan(BaseViewHolder holder, PrintTicketItem entity) {
		try {

			holder.itemView.setPadding((int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12), 0, (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12), 0);

			// The divider is hidden only on the last data row, found after subtracting the header
			// view count from the adapter position.
			holder.setVisible(com.sobot.chat.R.id.line, holder.getAdapterPosition() - getHeaderLayoutCount() != getData().size() - 1);

			StringBuilder builder = new StringBuilder();

			// Rejoins the parts with "X" and a newline, e.g. "A X B X C" becomes "AX", "BX", "C"
			// on three lines; split drops trailing empty parts, so content ending in "X" loses
			// that last "X".
			String[] strings = entity.getTickeContent().split("X");
			for (int i = 0; i < strings.length; i++) {
				builder.append(strings[i].trim());
				if (i == strings.length - 1)
					break;
				builder.append("X").append("\n");
			}
			holder.setText(R.id.name, builder);
			((TextView) holder.getView(R.id.name)).setGravity(Gravity.LEFT);
			holder.setTextColor(R.id.name, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));

			holder.setText(R.id.way, entity.getPassType());
			holder.setTextColor(R.id.way, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));

			holder.setText(R.id.treble, entity.getMultiple());
			holder.setTextColor(R.id.treble, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));

			// Status "1" shows printed, "2" failed, "3" printing, and any other value, null
			// included, keeps the waiting label.
			String status = CommonApp.getInstance().getString(R.string.C_WAIT_PRINT_TICKET);
			if (TextUtils.equals(entity.getStatus(), "1")) status = CommonApp.getInstance().getString(R.string.C_HAS_PRINT_TICKET);
			else if (TextUtils.equals(entity.getStatus(), "2")) status = CommonApp.getInstance().getString(R.string.C_PRINT_TICKET_FAIL);
			else if (TextUtils.equals(entity.getStatus(), "3")) status = CommonApp.getInstance().getString(R.string.C_PRINT_TICKET_ING);

			holder.setText(R.id.status, status);
			holder.setTextColor(R.id.status, ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
