/*
 * Binds lottery match items as one of two row types: a result header that shows the total and
 * finished match counts, or a match row with the teams, a status line and both team logos. The
 * choice follows the holder's view type, so the codes registered in the constructor must match
 * what each LotteryItem reports. Exceptions in binding are printed and skipped, so a bad item
 * leaves its row partly filled.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.LotteryItem;

/**
 * 竞彩赛事adapter
 */

public class LotteryAdapter extends BaseMultiItemQuickAdapter<LotteryItem, BaseViewHolder> {

    public LotteryAdapter(List data) {
        super(data);
        // These two codes are the only view types that dispatchByViewType handles.
        addItemType(572662306, R.layout.item_lottery);
        addItemType(286331153, R.layout.header_football);

    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryItem item) {
        dispatchByViewType(helper, (LotteryItem) item);
    }

    protected void dispatchByViewType(BaseViewHolder holder, LotteryItem entity) {
        try {
            switch (holder.getItemViewType()) {
                // Any other view type falls to the default case and binds nothing.
                case 286331153:
                    bindResultHeader(holder, entity);
                    break;
                case 572662306:
                    bindMatchItem(holder, entity);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindResultHeader(BaseViewHolder holder, LotteryItem entity) {
        // The header turns off its image and expand button with the same flag that the match row
        // sets true only when it has status text to show.
        holder.setGone(com.sobot.chat.R.id.image, false);
        holder.setGone(R.id.btn_expand, false);
        String head = CommonApp.getInstance().getString(R.string.C_MATCH_RESULT_TOTAL_COUNT, entity.getTotalCount(), entity.getFinishCount());
        SpannableString spannableString = new SpannableString(head);
        // The orange span covers the finished count, which is expected to sit just before the
        // string's last character. For a 20-character header and a finished count of 12, the span
        // runs from 20-1-2=17 to 19, coloring characters 17 and 18.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), head.length() - 1 - String.valueOf(entity.getFinishCount()).length(), head.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(com.sobot.chat.R.id.title, spannableString);
    }

    private void bindMatchItem(BaseViewHolder holder, LotteryItem entity) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(entity.getChangci())
                    .append(" ")
                    .append(entity.getLeagueAddr())
                    .append(" ")
                    .append(entity.getMatchTime());
            holder.setText(com.sobot.chat.R.id.text, builder);
            holder.setText(R.id.host, entity.getHomeTeamAbbr());
            holder.setText(R.id.guest, entity.getVisitingTeamAbbr());

            builder.setLength(0);
            // A matchFinish of "2" shows the not-started text. "0" or "1" shows the half-time and
            // full scores that are present. Any other value, or null, leaves the builder empty.
            if (TextUtils.equals(entity.getMatchFinish(), "2")) {
                builder.append(CommonApp.getInstance().getString(R.string.C_NO_START_MATCH));
            } else if (TextUtils.equals(entity.getMatchFinish(), "0") || TextUtils.equals(entity.getMatchFinish(), "1")) {
                if (!TextUtils.isEmpty(entity.getFirstHalf())) {
                    // The trailing spaces separate the half score from the full score. If there is
                    // no full score, trim removes them.
                    builder.append(CommonApp.getInstance().getString(R.string.C_HALF_MATCH)).append(" ").append(entity.getFirstHalf()).append("     ");
                }
                if (!TextUtils.isEmpty(entity.getWhole())) {
                    builder.append(CommonApp.getInstance().getString(R.string.C_ALL_SCORE)).append(entity.getWhole());
                }
            }
            String info = builder.toString().trim();
            // The info view is visible only when there is status text, so rows with unknown status
            // hide it.
            holder.setGone(com.sobot.chat.R.id.info, !TextUtils.isEmpty(info));
            holder.setText(com.sobot.chat.R.id.info, info);

            //图片加载选项
            RequestOptions options = new RequestOptions();
            // One options object serves both logos, and the football icon is shown while a logo
            // loads and if it fails.
            options.placeholder(R.mipmap.ic_football);
            options.error(R.mipmap.ic_football);
            //加载主场图标
            Glide.with(CommonApp.getInstance())
                    .load(entity.getHomeTeamLogo())
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.icon_host));
            //加载客场图标
            Glide.with(CommonApp.getInstance())
                    .load(entity.getVisitingTeamLogo())
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.icon_guest));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
