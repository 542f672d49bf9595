/*
 * Binds message rows: title, send time, summary text and a center-cropped image loaded through
 * Glide at the full screen width and width/2.8 height. mTargets remembers the Glide target last
 * attached to each ImageView. When a holder is reused, the earlier request is cleared before a new
 * one starts. The first adapter position gets a top margin, and every other row has it reset to
 * zero.
 */
package net.obdenor.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sobot.chat.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.interfaces.SimpleEqualRatioTarget;
import net.obdenor.info.model.MessageItem;

import java.util.Map;
import java.util.WeakHashMap;

public class MessageAdapter extends BaseQuickAdapter {
    /**
     * Weak keys let an entry drop out once its ImageView is no longer referenced, so the map does
     * not keep views alive.
     */
    private final Map<ImageView, SimpleEqualRatioTarget> mTargets = new WeakHashMap<>();


    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindMessage(BaseViewHolder helper, final MessageItem item) {
        try {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.time, item.getSendTime());
            helper.setText(com.jalmevia.selltool.R.id.summary, item.getContentDesc());
            RequestOptions options = new RequestOptions();
            options = options.centerCrop();
            int width = AppHelper.getScreenWidth(CommonApp.getInstance());
            // The same screen width is divided by 2.8 and truncated. A 1080 px width gives 385.
            int height = (int) (AppHelper.getScreenWidth(CommonApp.getInstance()) / 2.8);
            ImageView imageView = helper.getView(R.id.image);
            // Clearing the previous target before the new load stops an earlier, slower request
            // from drawing another row's image into this reused ImageView.
            SimpleEqualRatioTarget previous = mTargets.get(imageView);
            if (previous != null) {
                Glide.with(CommonApp.getInstance()).clear(previous);
            }
            mTargets.put(imageView, Glide.with(CommonApp.getInstance()).asBitmap()
                    .apply(options).load(item.getContentUrl()).into(
                    new SimpleEqualRatioTarget(
                            imageView,
                            width, height)));
            helper.addOnClickListener(com.jalmevia.selltool.R.id.btn_look);
            // The margin is set in both branches because rows are recycled. A row moved away from
            // position 0 would otherwise keep the extra margin.
            if (helper.getAdapterPosition() == 0) {
                ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin
                        = (int) CommonApp.getInstance().getResources().getDimension(com.jalmevia.selltool.R.dimen.padding_12);
            } else {
                ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin = 0;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The cast runs outside bindMessage's try block, so an item that is not a MessageItem throws
     * here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (MessageItem) item);
    }

}
