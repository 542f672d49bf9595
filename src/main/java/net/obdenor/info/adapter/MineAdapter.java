/*
 * Binds menu rows from MineItem: an icon, a title, optional detail text, a dot marker and a bottom
 * divider. Positions are counted after header views, so the first data row gets a fixed padding_8
 * top margin and the other rows take the item's own margin. The dot gets true for any nonzero
 * flag, while the divider is visible only when its flag is exactly 1. Any exception is printed and
 * ends the bind.
 */
package net.obdenor.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.MineItem;

public class MineAdapter extends BaseQuickAdapter<MineItem, BaseViewHolder> {

    public MineAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindMine(BaseViewHolder helper, final MineItem item) {
        try {
            // Subtracting the header count makes the first data row 0 even when headers sit above
            // it. With two headers, adapter position 2 gives 0.
            int currentPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
            helper.itemView.setId(Integer.valueOf(item.getId()));
            // A positive icon id is loaded as a resource. Zero or a negative id falls back to the
            // getIcon value.
            if (item.getIconId() > 0) {
                Glide.with(CommonApp.getInstance()).load(item.getIconId()).into((ImageView) helper.getView(R.id.image));
            } else {
                Glide.with(CommonApp.getInstance()).load(item.getIcon()).into((ImageView) helper.getView(R.id.image));
            }
            helper.setText(com.jalmevia.selltool.R.id.name, item.getTitle());
            helper.setText(R.id.text, item.getDetail());
            // The more view gets true when the detail is empty, and the text view gets true when
            // it is not.
            helper.setGone(com.jalmevia.selltool.R.id.more, TextUtils.isEmpty(item.getDetail()));
            helper.setGone(R.id.text, !TextUtils.isEmpty(item.getDetail()));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (currentPosition == 0) {
                params.topMargin = (int) CommonApp.getInstance().getResources().getDimension(com.jalmevia.selltool.R.dimen.padding_8);
            } else {
                params.topMargin = item.getMargin();
            }
            //是否显示红点
            helper.setGone(com.jalmevia.selltool.R.id.point, item.getVisablePoint() != 0);
            //底部分割线 是否可见
            helper.setVisible(R.id.line, item.getVisableLine() == 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItem item) {
        bindMine(helper, (MineItem) item);
    }

}
