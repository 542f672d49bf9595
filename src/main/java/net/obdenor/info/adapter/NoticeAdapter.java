/*
 * Binds notice rows: title, time, summary, a multi-line body built from the '#'-separated msgDesc,
 * and an optional status line. The look button's bottom alignment follows whichever of status and
 * body is shown last. The first adapter position gets an extra top margin. Exceptions are printed
 * and end the bind.
 */
package net.obdenor.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.MessageItem;

public class NoticeAdapter extends BaseQuickAdapter {

    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindNotice(BaseViewHolder helper, final MessageItem item) {
        try {
            int detailId = com.jalmevia.selltool.R.id.status;
            StringBuilder builder = new StringBuilder();
            // Each '#' in msgDesc becomes a line break. For example, "a#b" gives "a\nb". Trailing
            // empty parts are dropped by split, and a null msgDesc is treated as empty.
            String[] array = (item.getMsgDesc() == null ? "" : item.getMsgDesc()).split("#");
            // Each part gets a trailing newline, and the final one is removed below. For example,
            // "a#b" gives "a\nb\n" and then "a\nb". An empty msgDesc splits into one empty part,
            // so the builder holds just "\n" and ends up empty.
            for (String detail : array) {
                builder.append(detail).append("\n");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            helper.setText(com.sobot.chat.R.id.title, item.getTitle());
            helper.setText(com.sobot.chat.R.id.time, item.getSendTime());
            helper.setText(com.jalmevia.selltool.R.id.summary, item.getContent());
            helper.setText(com.jalmevia.selltool.R.id.content, builder);
            helper.setText(com.jalmevia.selltool.R.id.status, item.getContentDesc());
            // Status gets false when contentDesc is empty, which matches the anchor chosen just
            // below.
            helper.setGone(R.id.status, !TextUtils.isEmpty(item.getContentDesc()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.btn_look).getLayoutParams();
            // With no status text the button aligns to the body's bottom. Otherwise it aligns to
            // the status view, whose id is held in detailId.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, TextUtils.isEmpty(item.getContentDesc()) ?
                    R.id.content : detailId);
            helper.addOnClickListener(R.id.btn_look);
            // Both branches set the margin because a recycled row can move off position 0.
            if (helper.getAdapterPosition() == 0) {
                ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin
                        = (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12);
            } else {
                ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin = 0;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotice(helper, (MessageItem) item);
    }

}
