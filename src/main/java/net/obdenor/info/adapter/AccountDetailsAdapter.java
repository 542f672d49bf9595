/*
 * Binds each account-detail entry to one list row. The row shows a date header, the process-type
 * title and label, the change amount, the status and the note with time, plus a divider. Whether
 * the header and divider are flagged depends on comparing the entry's add time with its neighbours
 * in getData() at the holder's adapter position. For that to work, entries with equal add times
 * must sit next to each other in the data list.
 */
package net.obdenor.info.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.AccountDetailItem;

public class AccountDetailsAdapter extends BaseQuickAdapter<AccountDetailItem, BaseViewHolder> {
    public AccountDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Any exception thrown while binding is caught and printed, so a malformed entry leaves the
     * row partly bound instead of ending the list.
     */
    protected void bindDetail(BaseViewHolder helper, AccountDetailItem item) {
        try {
            int position = helper.getAdapterPosition();
            // The flag passed for the time view is true for the first row, and otherwise only when
            // the add time differs from the previous entry's. For example, times A, A, B give
            // true, false, true, which marks the first row of each run of equal times.
            if ((position - 1) >= 0) {
                AccountDetailItem preItem = (AccountDetailItem) getData().get(position - 1);
                helper.setGone(R.id.time, !TextUtils.equals(item.getAddTime(), preItem.getAddTime()));
            } else {
                helper.setGone(R.id.time, true);
            }
            helper.setText(R.id.time, item.getAddTime());
            helper.setText(R.id.title, item.getProcessTypeName());

            TextView textPrice = (TextView) helper.getView(com.jalmevia.selltool.R.id.price);

            textPrice.setText(item.getChangeAmount());

            // For every type except "4" the drawable stays null, and passing null clears any arrow
            // that a recycled row still carried.
            Drawable drawable = null;
            if (TextUtils.equals(item.getProcessType(), "4")) {
                drawable = ContextCompat.getDrawable(CommonApp.getInstance(),
                        com.jalmevia.selltool.R.mipmap.ic_greylight_arrow_right);
            }
            textPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            helper.setText(com.jalmevia.selltool.R.id.type, item.getProcessTypeChar());

            // These are the defaults. Types "1", "2", "5" and "6" switch the amount to orange
            // text; "6" takes the refund background and the other three take the income
            // background.
            int bgRes = com.jalmevia.selltool.R.drawable.bg_consume;
            int textRes = com.jalmevia.selltool.R.color.primary_text;
            if (TextUtils.equals(item.getProcessType(), "1") || TextUtils.equals(item.getProcessType(), "2")
                    || TextUtils.equals(item.getProcessType(), "5") || TextUtils.equals(item.getProcessType(), "6")) {
                bgRes = TextUtils.equals(item.getProcessType(), "6") ? com.jalmevia.selltool.R.drawable.bg_refund
                        : com.jalmevia.selltool.R.drawable.bg_income;
                textRes = com.jalmevia.selltool.R.color.orange_primary;
            }
            textPrice.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), textRes));
            View mTypeView = helper.getView(com.jalmevia.selltool.R.id.type);
            mTypeView.setBackgroundResource(bgRes);

            helper.setText(com.jalmevia.selltool.R.id.status, item.getStatus());

            // The note is followed by a newline only when it is non-empty, and the shot time is
            // always appended. Note "x" and time "t" give "x\nt"; an empty note gives just "t".
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(item.getNote())) {
                text.append(item.getNote()).append("\n");
            }
            helper.setText(R.id.info, text.append(item.getShotTime()));

            // The divider flag is true only when a next entry exists and shares this entry's add
            // time, and the last row always gets false. For times A, A, B the flags are true,
            // false, false.
            if ((position + 1) <= (getData().size() - 1)) {
                AccountDetailItem preItem = (AccountDetailItem) getData().get(position + 1);
                helper.setGone(R.id.line, TextUtils.equals(item.getAddTime(), preItem.getAddTime()));
            } else {
                helper.setGone(R.id.line, false);
            }

            // The status button's visibility follows whether the status text is non-empty, and its
            // clicks are registered on the holder.
            helper.setVisible(com.jalmevia.selltool.R.id.btn_status, !TextUtils.isEmpty(item.getStatus()));
            helper.addOnClickListener(com.jalmevia.selltool.R.id.btn_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountDetailItem item) {
        bindDetail(helper, (AccountDetailItem) item);
    }
}
