/*
 * Binds each CustomerModel to a list row: the name goes into the text view, colored orange_primary
 * when the item is selected and primary_text otherwise. BaseQuickAdapter calls convert for each
 * row, and convert delegates to bindCustomer.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;

import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.CustomerModel;

public class DateAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {

    public DateAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindCustomer(BaseViewHolder helper, CustomerModel item) {
        try {
            helper.setText(R.id.text, item.getName());

            helper.setTextColor(R.id.text, ContextCompat.getColor(CommonApp.getInstance(), item
                    .isSelected() ? com.jalmevia.selltool.R.color.orange_primary
                    : com.jalmevia.selltool.R.color.primary_text));
            // The flag passed for the line view is true for every row but the last. With 3 items,
            // positions 0 and 1 pass true and position 2 passes false.
            helper.setGone(R.id.line, helper.getAdapterPosition() != getData().size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerModel item) {
        bindCustomer(helper,item);
    }
}
