/*
 * Renders each ElementCellModel as a selectable cell. The cell shows its name, optionally followed
 * on a second line by the odds in smaller, separately colored text. bindElementCell builds the
 * text, sets the background and divider-sized margins, spans the odds part, and then applies the
 * base color and selected state from isSelected.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.ElementCellModel;

public class ElementCellAdapter extends BaseQuickAdapter<ElementCellModel, BaseViewHolder> {


    public ElementCellAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindElementCell(BaseViewHolder helper, ElementCellModel item) {
        try {
            StringBuilder text = new StringBuilder();
            text.append(item.getCellName());
            String odds = item.getCellOdds();
            // The odds line is appended only for a non-null, non-empty odds string. Otherwise the
            // cell shows the name alone and no spans are added.
            if (!TextUtils.isEmpty(odds)) {
                text.append("\n").append(item.getCellOdds());
            }
            TextView textView = helper.getView(R.id.text);
            textView.setBackgroundResource(com.jalmevia.selltool.R.drawable.bg_orange_select);
            // This cast works only when the text view is the item root inside the RecyclerView.
            // Any other layout makes it throw, and the catch leaves the cell partly bound.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = (int) CommonApp.getInstance().getResources()
                    .getDimension(com.jalmevia.selltool.R.dimen.divider);
            layoutParams.rightMargin = (int) CommonApp.getInstance().getResources()
                    .getDimension(com.jalmevia.selltool.R.dimen.divider);
            SpannableString ss = new SpannableString(text);
            // The spans cover just the odds suffix. With name "AB" and odds "1.5", the text is
            // "AB\n1.5" of length 6, so both spans run from 6 - 3 = 3 to 6. The suffix is white
            // when selected and third_text otherwise, at 0.8 of the base size.
            if (!TextUtils.isEmpty(odds)) {
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), item
                                .isSelected() ? com.jalmevia.selltool.R.color.white
                                : com.jalmevia.selltool.R.color.third_text)),
                        text.length() - item.getCellOdds().length(), text.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(0.8f), text.length() - item.getCellOdds().length(),
                        text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
            // This base color reaches only the name. The odds range keeps its own
            // ForegroundColorSpan, which takes precedence there.
            textView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), item
                    .isSelected() ? com.jalmevia.selltool.R.color.white
                    : com.jalmevia.selltool.R.color.primary_text));
            // The selected state lets the state-dependent background follow isSelected together
            // with the text colors.
            textView.setSelected(item.isSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ElementCellModel item) {
        bindElementCell(helper,item);
    }
}
