/*
 * Binds coupon entries to list rows. The bonus status and expiry flag pick the colors, the stamp
 * image and the action button's state. Three spannable texts are then built: an enlarged price,
 * the minimum amount with a smaller use-range line, and a description of expiry, use range and
 * remaining time with those values highlighted. Only status "0" shows the button and registers its
 * click. The first row gets a top margin. Any exception during binding is caught and printed.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.CouponsItem;

public class CouponsAdapter extends BaseQuickAdapter {

    public CouponsAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponsItem item) {
        try {
            // For a status other than "0", "1" or "2", all three values stay 0: the texts get
            // color 0, which is transparent, and the stamp background is cleared.
            int statusColor = 0;
            int textColor = 0;
            int bgRes = 0;
            // The image flag and the button are reset before branching, because recycled rows keep
            // whatever the previous coupon set.
            helper.setGone(R.id.image, true);

            TextView textView = (TextView) helper.getView(com.jalmevia.selltool.R.id.btn_next);
            textView.setVisibility(View.GONE);
            // Status "0" means orange price and an enabled orange button. Expiry flag "1" adds the
            // soon-to-expire stamp, flag "2" disables and greys the button and uses the
            // ineffective stamp, and any other flag passes false for the stamp image.
            if (TextUtils.equals("0", item.getBonusStatus())) {
                statusColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.orange_primary);
                textColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.primary_text);
                textView.setEnabled(true);
                textView.setVisibility(View.VISIBLE);
                helper.addOnClickListener(com.jalmevia.selltool.R.id.btn_next);
                textView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.orange_primary));
                if (TextUtils.equals("1", item.getSoonExprireBz())) {
                    helper.setGone(R.id.image, true);
                    bgRes = com.jalmevia.selltool.R.mipmap.ic_exprie_soon;
                } else if (TextUtils.equals("2", item.getSoonExprireBz())) {
                    textView.setEnabled(false);
                    textView.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.third_text));
                    helper.setGone(R.id.image, true);
                    bgRes = com.jalmevia.selltool.R.mipmap.ic_ineffective;
                } else {
                    helper.setGone(R.id.image, false);
                }
            } else if (TextUtils.equals("1", item.getBonusStatus())) {
                // Status "1" uses the used stamp; the button stays hidden.
                statusColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.secondary_text);
                textColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.primary_text);

                bgRes = com.jalmevia.selltool.R.mipmap.ic_used;
            } else if (TextUtils.equals("2", item.getBonusStatus())) {
                // Status "2" greys both texts and uses the expired stamp.
                statusColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.third_text);
                textColor = ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.third_text);

                bgRes = com.jalmevia.selltool.R.mipmap.ic_expired;
            }

            StringBuilder builder = new StringBuilder();
            int start;
            // The price text is the money-label string followed by the price. The span starts at
            // the first occurrence of the price, so a one-character label and price "20" give
            // start 1, and "20" is drawn 1.5 times larger.
            builder.append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_MONEY_CHAT)).append(item.getBonusPrice());
            start = builder.indexOf(item.getBonusPrice());
            SpannableString money = new SpannableString(builder);
            money.setSpan(new RelativeSizeSpan(1.5f), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(com.jalmevia.selltool.R.id.price, money);
            helper.setTextColor(com.jalmevia.selltool.R.id.price, statusColor);

            builder.setLength(0);
            // The span start counts back from the end by the use-range length. For example, "Over
            // 100\nAll" has length 12 and the range has length 3, so start is 9, which shrinks
            // only "All".
            builder.append(item.getMinGoodsAmount())
                    .append("\n")
                    .append(item.getUseRange());
            SpannableString information = new SpannableString(builder);
            if (!TextUtils.isEmpty(item.getUseRange())) {
                start = builder.length() - item.getUseRange().length();
                information.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(com.jalmevia.selltool.R.id.name, information);
            helper.setTextColor(com.jalmevia.selltool.R.id.name, textColor);

            builder.setLength(0);
            // Each description line that is present ends with a newline.
            if (!TextUtils.isEmpty(item.getLimitTime())) {
                builder.append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_EXPIRY)).append(": ").append(item.getLimitTime()).append("\n");
            }
            if (!TextUtils.isEmpty(item.getUseRange())) {
                builder.append(CommonApp.getInstance().getString(com.jalmevia.selltool.R.string.C_USE_INFO)).append(": ").append(item.getUseRange()).append("\n");
            }
            if (!TextUtils.isEmpty(item.getLeaveTime())) {
                builder.append(item.getLeaveTime()).append("\n");
            }

            // This drops the trailing newline. At least one of the three fields must be non-empty;
            // otherwise the index is -1, deleteCharAt throws, and the catch skips the rest of the
            // binding.
            builder.deleteCharAt(builder.length() - 1);
            SpannableString desc = new SpannableString(builder);
            if (!TextUtils.isEmpty(item.getLimitTime())) {
                // Each span is located by the first occurrence of its value in the description.
                // The remaining time is also enlarged 1.1 times.
                start = builder.indexOf(item.getLimitTime());
                desc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.secondary_text)), start, start + item.getLimitTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(item.getUseRange())) {
                start = builder.indexOf(item.getUseRange());
                desc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.secondary_text)), start, start + item.getUseRange().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(item.getLeaveTime())) {
                start = builder.indexOf(item.getLeaveTime());
                desc.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), com.jalmevia.selltool.R.color.secondary_text)), start, start + item.getLeaveTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                desc.setSpan(new RelativeSizeSpan(1.1f), start, start + item.getLeaveTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.text, desc);

            ImageView imageView = (ImageView) helper.getView(R.id.image);
            imageView.setBackgroundResource(bgRes);

            // Only the first row gets a padding_8 top margin, and all others are reset to 0
            // because recycled holders keep their old params. The cast requires RecyclerView
            // layout params on the item view.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                layoutParams.topMargin = (int) CommonApp.getInstance().getResources().getDimension(com.jalmevia.selltool.R.dimen.padding_8);
            } else {
                layoutParams.topMargin = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CouponsItem, or the cast throws before binding starts.
        bindCoupon(helper, (CouponsItem) item);
    }
}
