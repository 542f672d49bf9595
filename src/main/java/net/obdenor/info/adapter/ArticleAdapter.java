/*
 * Binds news-article entries to one of three row layouts chosen by item type: text only, one
 * thumbnail or three thumbnails. A fourth type reuses the one-thumbnail layout and additionally
 * passes true for the flag view. convert casts each item and hands it to convertItem, which
 * dispatches to a per-type binder. Each binder fills the title, then the summary or thumbnails,
 * then a byline of author, formatted time and read count. A single showDelete flag sets the delete
 * button's flag and narrows the thumbnails to make room for that button. Every binder catches and
 * prints its own exceptions.
 */
package net.obdenor.info.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.model.ArticleItem;

public class ArticleAdapter extends BaseMultiItemQuickAdapter {

    /**
     * This flag is read by every binder at bind time; setShowDelete changes it and rebinds all
     * rows.
     */
    private boolean showDelete = false;

    public ArticleAdapter(List data) {
        super(data);
        // item types: no image, one image, three images, one image with flag
        addItemType(286331136, R.layout.item_news_no_image);
        addItemType(286331137, R.layout.item_news_one_image);
        addItemType(286331138, R.layout.item_news_three_image);
        addItemType(286331139, R.layout.item_news_one_image);
    }

    private void convertNoImage(BaseViewHolder helper, MultiItemEntity item) {
        try {
            ArticleItem articleItem = (ArticleItem) item;
            helper.setText(com.sobot.chat.R.id.title, articleItem.getTitle());
            helper.setText(R.id.content, articleItem.getSummary());
            // The add time is parsed as seconds since the epoch and multiplied by 1000 for Date,
            // then formatted in the device's default zone. A null or non-numeric value throws
            // NumberFormatException, the catch stops binding at this point, and the byline is left
            // unset.
            String date = new SimpleDateFormat("MM-dd HH:mm")
                    .format(new Date(Long.valueOf(articleItem.getAddTime()) * 1000));
            StringBuilder dateText = new StringBuilder();
            // The byline is the author, three spaces, the date, three spaces, the read label, then
            // the click count, or nothing when the count is empty.
            dateText.append(articleItem.getAuthor())
                    .append("   ").append(date).append("   ")
                    .append(CommonApp.getInstance().getString(R.string.C_READ))
                    .append(TextUtils.isEmpty(articleItem.getClickNumber()) ? "" : articleItem.getClickNumber());
            helper.setText(com.sobot.chat.R.id.text, dateText);

            // The delete button's flag follows showDelete, and its clicks are registered on the
            // holder for every row.
            helper.setGone(R.id.btn_delete, showDelete);
            helper.addOnClickListener(R.id.btn_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void convertOneImage(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // The thumbnail width is one third of what remains after subtracting 2×padding_12 and
            // 2×padding_2 from the screen width. For example, with a 1080 px screen and dimens of
            // 36 and 6, the width is (1080 - 72 - 12) / 3 = 332.
            int mWidth = (int) ((AppHelper.getScreenWidth(CommonApp.getInstance())
                    - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12) * 2
                    - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_2) * 2) / 3);
            // In delete mode a third padding_12 and a padding_16 are also subtracted. With
            // padding_16 at 48 this gives (1080 - 108 - 12 - 48) / 3 = 304.
            if (showDelete) {
                mWidth = (int) ((AppHelper.getScreenWidth(CommonApp.getInstance())
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12) * 3
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_2) * 2
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_16)) / 3);
            }
            ArticleItem articleItem = (ArticleItem) item;
            helper.setText(com.sobot.chat.R.id.title, articleItem.getTitle());
            ImageView imageView = (ImageView) helper.getView(com.sobot.chat.R.id.image);
            ViewGroup.LayoutParams imageLayout = imageView.getLayoutParams();
            imageLayout.width = mWidth;
            // The height is kept at a 4:3 ratio, so a width of 332 gives 249.
            imageLayout.height = mWidth * 3 / 4;
            // These sizes are captured so that Glide decodes the image at the view's size instead
            // of the source size.
            int width = imageLayout.width;
            int height = imageLayout.height;
            String date = new SimpleDateFormat("MM-dd HH:mm")
                    .format(new Date(Long.valueOf(articleItem.getAddTime()) * 1000));
            StringBuilder dateText = new StringBuilder();
            dateText.append(articleItem.getAuthor())
                    .append("   ").append(date).append("   ")
                    .append(CommonApp.getInstance().getString(R.string.C_READ))
                    .append(TextUtils.isEmpty(articleItem.getClickNumber())? "" : articleItem.getClickNumber());
            helper.setText(com.sobot.chat.R.id.text, dateText);

            // The image loads only when the thumbnail list is non-empty, and only its first URL is
            // used. centerCrop fills the 4:3 box, cropping any overflow.
            if (!articleItem.getArticleThumb().isEmpty()) {
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                requestOptions.override(width, height);
                Glide.with(CommonApp.getInstance())
                        .load(articleItem.getArticleThumb().get(0))
                        .apply(requestOptions)
                        .into(((ImageView) helper.getView(com.sobot.chat.R.id.image)));
            }

            helper.setGone(R.id.btn_delete, showDelete);
            helper.addOnClickListener(R.id.btn_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The row is bound exactly like the one-image layout, and then true is passed for the flag
     * view.
     */
    private void convertFlaggedImage(BaseViewHolder helper, MultiItemEntity item) {
        try {
            convertOneImage(helper, item);
            helper.setGone(R.id.flag, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses the same width formula as the one-image binder, so three thumbnails plus their
     * padding fit across one row. Unlike the other binders, it swaps an empty author for an empty
     * string.
     */
    private void convertThreeImages(BaseViewHolder helper, MultiItemEntity item) {
        try {
            int mWidth = (int) ((AppHelper.getScreenWidth(CommonApp.getInstance())
                    - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12) * 2
                    - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_2) * 2) / 3);
            if (showDelete) {
                mWidth = (int) ((AppHelper.getScreenWidth(CommonApp.getInstance())
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12) * 3
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_2) * 2
                        - CommonApp.getInstance().getResources().getDimension(R.dimen.padding_16)) / 3);
            }
            ArticleItem articleItem = (ArticleItem) item;
            helper.setText(com.sobot.chat.R.id.title, articleItem.getTitle());
            String date = new SimpleDateFormat("MM-dd HH:mm")
                    .format(new Date(Long.valueOf(articleItem.getAddTime()) * 1000));
            StringBuilder dateText = new StringBuilder();
            dateText.append(TextUtils.isEmpty(articleItem.getAuthor()) ? "" : articleItem.getAuthor())
                    .append("   ").append(date).append("   ")
                    .append(CommonApp.getInstance().getString(R.string.C_READ))
                    .append(TextUtils.isEmpty(articleItem.getClickNumber()) ? "" : articleItem.getClickNumber());
            helper.setText(com.sobot.chat.R.id.text, dateText);

            // All three image views get the same width and 4:3 height.
            ImageView imageView1 = (ImageView) helper.getView(R.id.image1);
            ViewGroup.LayoutParams layout1 = imageView1.getLayoutParams();
            layout1.width = mWidth;
            layout1.height = mWidth * 3 / 4;

            ImageView imageView2 = (ImageView) helper.getView(R.id.image2);
            ViewGroup.LayoutParams layout2 = imageView2.getLayoutParams();
            layout2.width = mWidth;
            layout2.height = mWidth * 3 / 4;

            ImageView imageView3 = (ImageView) helper.getView(R.id.image3);
            ViewGroup.LayoutParams layout3 = imageView3.getLayoutParams();
            layout3.width = mWidth;
            layout3.height = mWidth * 3 / 4;

            helper.setGone(R.id.btn_delete, showDelete);
            helper.addOnClickListener(R.id.btn_delete);

            // Layout3's size is used for all three loads, which works because the three layouts
            // were given identical sizes. A non-empty list is expected to hold at least three
            // URLs; with fewer, get throws and the catch ends the remaining loads.
            int width = layout3.width;
            int height = layout3.height;
            if (!articleItem.getArticleThumb().isEmpty()) {
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                requestOptions.override(width, height);
                Glide.with(CommonApp.getInstance())
                        .load(articleItem.getArticleThumb().get(0))
                        .apply(requestOptions)
                        .into(((ImageView) helper.getView(R.id.image1)));
                Glide.with(CommonApp.getInstance())
                        .load(articleItem.getArticleThumb().get(1))
                        .apply(requestOptions)
                        .into(((ImageView) helper.getView(R.id.image2)));
                Glide.with(CommonApp.getInstance())
                        .load(articleItem.getArticleThumb().get(2))
                        .apply(requestOptions)
                        .into(((ImageView) helper.getView(R.id.image3)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the item type registered in the constructor. Any unregistered type binds
     * nothing.
     */
    protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            switch (item.getItemType()) {
                case 286331136:
                    convertNoImage(helper, item);
                    break;
                case 286331137:
                    convertOneImage(helper, item);
                    break;
                case 286331138:
                    convertThreeImages(helper, item);
                    break;
                case 286331139:
                    convertFlaggedImage(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row must be rebound because both the thumbnail widths and the delete button flag are
     * computed at bind time.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return showDelete;
    }


    /**
     * Every item in the data list must implement MultiItemEntity, or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemEntity) item);
    }
}
