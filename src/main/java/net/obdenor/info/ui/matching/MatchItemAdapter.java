/*
 * Binds a list of MatchingItem into one of three row layouts, chosen by each item's view type: a
 * match row, a date header and a no-match row. convert passes every row to convertItem. That
 * method binds only the match and header types, so the no-match layout shows as inflated. A match
 * row gets a text line, a status line, two team logos and a collect toggle. Clicking the toggle
 * hands the row's item, stored as the view tag, to the callback given to the constructor.
 */
package net.obdenor.info.ui.matching;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;
import com.sobot.chat.utils.DateUtil;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.model.MatchingItem;

public class MatchItemAdapter extends BaseMultiItemQuickAdapter<MatchingItem, BaseViewHolder> {


    /**
     * Header rows reuse the date text view: the image and expand button are switched off and the
     * date string is rendered as HTML markup.
     */
    private void bindHeader(BaseViewHolder helper, MatchingItem item) {
        helper.setGone(R.id.image, false);
        helper.setGone(R.id.btn_expand, false);
        TextView tv = helper.getView(R.id.title);
        tv.setText(Html.fromHtml(item.getMatchDateStr()));
    }


    private void bindMatchItem(final BaseViewHolder helper, MatchingItem item) {
        // Any exception while binding is caught and printed. The row then stays partly bound
        // instead of crashing the list.
        try {
            StringBuilder sb = new StringBuilder();
            // Round, league and time are joined with single spaces; a null part is appended as the
            // text "null" by StringBuilder.
            sb.append(item.getChangci()).append(" ").append(item.getLeagueAddr()).append(" ").append(item.getMatchTime());

            helper.setText(R.id.text, sb);
            helper.setText(R.id.host, item.getHomeTeamAbbr());
            helper.setText(R.id.guest, item.getVisitingTeamAbbr());

            // Only the exact value "0" shows the normal icon; any other value, null included,
            // shows the collected icon.
            int drableId = TextUtils.equals(item.getIsCollect(), "0") ? R.mipmap.ic_collect_normal : R.mipmap.ic_collected;
            helper.setBackgroundRes(R.id.matching_item_collect_iv, drableId);


            // The builder is cleared so the status line can be built in it after the first line
            // was set.
            sb.setLength(0);

            // The start time comes in seconds and is scaled to milliseconds in long arithmetic:
            // "1500000000" becomes 1500000000000. A null or non-numeric value leaves the time
            // empty.
            String time = "";
            try {
                time = DateUtil.toDate(Long.parseLong(item.getMatchTimeStart()) * 1000, DateUtil.DATE_FORMAT0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Statuses "0", "2", "4" and "5" get the primary colour; every other status, known or
            // not, gets orange. A null status also gets orange.
            if (TextUtils.equals(item.getMatchFinish(), "0") || TextUtils.equals(item.getMatchFinish(), "2") || TextUtils.equals(item.getMatchFinish(), "4") || TextUtils.equals(item.getMatchFinish(), "5")) {
                int color = ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text);
                helper.setTextColor(R.id.info, color);
            } else {
                int color = ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary);
                helper.setTextColor(R.id.info, color);
            }


            if (TextUtils.equals(item.getMatchFinish(), "0")) {
                sb.append(CommonApp.getInstance().getString(R.string.C_NO_START_MATCH)).append("         ").append(time);
            } else if (TextUtils.equals(item.getMatchFinish(), "2")) {
                sb.append("取消").append("         ").append(time);
            } else if (TextUtils.equals(item.getMatchFinish(), "4")) {
                sb.append("推迟").append("         ").append(time);
            } else if (TextUtils.equals(item.getMatchFinish(), "5")) {
                sb.append("暂停").append("         ").append(time);
            } else if (TextUtils.equals(item.getMatchFinish(), "1")) {
                // Status "1" shows the full-time score and then the half-time score, each only
                // when non-empty; with both empty the line stays blank.
                if (!TextUtils.isEmpty(item.getWhole())) {
                    sb.append(CommonApp.getInstance().getString(R.string.C_ALL_SCORE)).append(item.getWhole()).append("     ");
                }

                if (!TextUtils.isEmpty(item.getFirstHalf())) {
                    sb.append(CommonApp.getInstance().getString(R.string.C_HALF_MATCH)).append(" ").append(item.getFirstHalf());
                }
            } else if (TextUtils.equals(item.getMatchFinish(), "6")) {
                // Status "6" shows the minute with a prime mark, then the whole score. A status
                // outside "0" to "6" leaves the builder empty.
                sb.append(item.getMinute()).append("′").append("         ").append(item.getWhole());
            }


            // Trimming turns a line of only padding into an empty string, and that emptiness
            // decides the setGone call on the info view.
            String info = sb.toString().trim();
            helper.setGone(R.id.info, !TextUtils.isEmpty(info));
            helper.setText(R.id.info, info);


            // One options object serves both logos, showing the football icon while loading and
            // when the load fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_football);
            options.error(R.mipmap.ic_football);


            Glide.with(CommonApp.getInstance()).load(item.getHomeTeamLogo()).apply(options).into((ImageView) helper.getView(R.id.icon_host));
            Glide.with(CommonApp.getInstance()).load(item.getVisitingTeamLogo()).apply(options).into((ImageView) helper.getView(R.id.icon_guest));

            // The tag is set again on every bind, so a recycled row always reports the item it
            // shows now.
            helper.getView(R.id.matching_item_collect_iv_group).setTag(item);
            helper.getView(R.id.matching_item_collect_iv_group).setOnClickListener(itemClickListener);

            // The go arrow follows the stored "key_deal_version" flag, default false; the
            // fragment's row click checks the same flag.
            helper.setGone(R.id.matching_item_go_iv, CommonApp.store.getBoolean("key_deal_version", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These two type numbers must match those registered in the constructor and set on items by
     * the fragment; other types are left unbound.
     */
    protected void convertItem(BaseViewHolder helper, MatchingItem item) {
        try {
            switch (helper.getItemViewType()) {
                // match row
                case 286331140:
                    bindMatchItem(helper, item);
                    break;
                // date header
                case 286331153:
                    bindHeader(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared listener for every row; it reads the item back from the clicked view's tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MatchingItem item = (MatchingItem) v.getTag();
            collectCallBack.onCollect(item);

        }
    };

    public CollcetCallBack collectCallBack;


    /**
     * Each item type number is tied to a layout here; the fragment builds header and no-match
     * items with the second and third numbers.
     */
    public MatchItemAdapter(List<MatchingItem> data, CollcetCallBack collectCallBack) {
        super(data);
        this.collectCallBack = collectCallBack;
        addItemType(286331140, R.layout.item_matching_layout);
        addItemType(286331153, R.layout.header_football);
        addItemType(1145324615, R.layout.no_match_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchingItem item) {
        convertItem(helper, item);
    }

    public interface CollcetCallBack {
        void onCollect(MatchingItem item);
    }
}
