/*
 * Fills league schedule rows from a mixed list in which each item's type code picks both a layout,
 * registered in the constructor, and a bind method, chosen in dispatchItem. The two title-bar
 * types share one layout, and their bind methods leave it untouched, so only match-content rows
 * get data. For a match row, a score of "vs" is shown as is. Any other score is split at the colon
 * and colored one character at a time to show which side leads. Any exception during binding is
 * swallowed, so a row whose data fails simply keeps whatever its views already held.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.LeagueFutureMatchInfoEntity;

/**
 * 赛程适配器
 */

public class LeagueMatchAdapter extends BaseMultiItemQuickAdapter {

    public LeagueMatchAdapter(List data) {
        super(data);
        // Each item's getItemType must return one of these three codes. The two title codes both
        // inflate league_title_bar, and dispatchItem tells them apart.
        addItemType(303108368, R.layout.league_match_content_layout);
        addItemType(303108369, R.layout.league_title_bar);
        addItemType(303108370, R.layout.league_title_bar);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast sits outside dispatchItem's try block, so an item that is not a MultiItemEntity
        // throws from here instead of being ignored.
        dispatchItem(helper, (MultiItemEntity) item);
    }

    private void bindTitleBar(BaseViewHolder holder, MultiItemEntity entity) {

    }

    private void bindSecondaryTitleBar(BaseViewHolder holder, MultiItemEntity entity) {

    }

    /**
     * The cast assumes every item of the match-content type is a LeagueFutureMatchInfoEntity.
     */
    private void bindMatchContent(BaseViewHolder holder, MultiItemEntity entity) {
        LeagueFutureMatchInfoEntity futureMatchInfoEntity = (LeagueFutureMatchInfoEntity) entity;

        holder.setText(R.id.league_match_date, futureMatchInfoEntity.getMatchTime());
        holder.setText(R.id.league_match_host, futureMatchInfoEntity.getHomeTeamAbbr());
        holder.setText(R.id.league_match_visitor, futureMatchInfoEntity.getVisitorTeamAbbr());

        TextView leagueMatchScore = (TextView) holder.getView(R.id.league_match_score);

        // A null score throws here, and dispatchItem catches it, leaving the score view unchanged.
        if (futureMatchInfoEntity.getMatchScore().equals("vs")) {
            leagueMatchScore.setText(futureMatchInfoEntity.getMatchScore());
        } else {
            String score = futureMatchInfoEntity.getMatchScore();
            // A score without a colon, such as "3", yields one element, so reading splitScore[1]
            // throws and the row is left partly bound.
            String[] splitScore = score.split(":");
            StringBuilder stringBuilder = new StringBuilder();
            // hostScore and visitorScore are the text on each side of the colon. For "2:1" they
            // are "2" and "1".
            String hostScore = stringBuilder.append(splitScore[0]).toString();
            stringBuilder.setLength(0);
            String visitorScore = stringBuilder.append(splitScore[1]).toString();
            stringBuilder.setLength(0);
            stringBuilder.append(score);

            SpannableString spannableString = new SpannableString(score);
            // Equal text means a draw, and the whole of "1:1" (indexes 0 to 3) turns blue. Every
            // span here assumes one-digit scores with the colon at index 1.
            if (hostScore.equals(visitorScore)) {
                //主客比分相等
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (Integer.parseInt(hostScore) > Integer.parseInt(visitorScore)) {
                //主队比分高于客队
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // For "2:1", the home digit at index 0 is orange, the colon is blue and the away
                // digit at index 2 is green.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.green)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                //客队比分高于主队
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.green)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Here the colors are mirrored. For "0:3", the home digit is green, the colon blue
                // and the away digit orange.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.blue)), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            leagueMatchScore.setText(spannableString);
        }
    }

    /**
     * An item type that matches none of the cases binds nothing, and exceptions from the bind
     * methods, such as a failed parseInt on a non-numeric score, are dropped.
     */
    protected void dispatchItem(BaseViewHolder helper, MultiItemEntity entity) {
        try {
            switch (entity.getItemType()) {
                case 303108369:
                    bindTitleBar(helper, entity);
                    break;
                case 303108370:
                    bindSecondaryTitleBar(helper, entity);
                    break;
                case 303108368:
                    //赛程内容
                    bindMatchContent(helper, entity);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
