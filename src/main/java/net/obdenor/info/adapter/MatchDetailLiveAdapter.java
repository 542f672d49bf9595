/*
 * Renders the live tab of a match detail screen as a list with several item types, each of which
 * the constructor maps to a layout. convert hands every item to bindItem, which dispatches by type
 * to one of four handlers. A header row switches between its data and no-data panels. An event row
 * draws a timeline entry on the home or away side. An empty row is left as inflated. A stats row
 * builds paired progress bars per statistic and fills team logos and abbreviations from the
 * introduce model. setIntroduceModel stores that model and refreshes the whole list so
 * already-bound stats rows pick it up. Exceptions raised while binding are printed and swallowed,
 * so a bad item leaves its row partly filled instead of stopping the list.
 */
package net.obdenor.info.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.MatchInfoForTeam;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchLiveDataEntity;
import net.obdenor.info.model.MatchLiveEventEntity;

/**
 * 赛事直播适配器
 */

public class MatchDetailLiveAdapter extends BaseMultiItemQuickAdapter {
    /**
     * An event whose isHa equals this value is drawn on the left group; any other value, null
     * included, goes to the right group.
     */
    private final String homeCode = "h";  //主客队
    /**
     * Event codes are matched in setEventIcon's string switch, which needs compile-time constants,
     * so these must stay final with literal values; a code not matched there sets no icon
     * background.
     */
    private final String goalCode = "G";  //进球
    private final String penaltyGoalCode = "PG";    //点球
    private final String penaltyMissCode = "PSM";   //点球未进
    private final String penaltyScoreCode = "PSG";  //点球进
    private final String ownGoalCode = "OG";          //乌龙
    private final String redCardCode = "RC";        //红牌
    private final String yellowCardCode = "YC";      //黄牌
    private final String secondYellowCode = "Y2C";  //第二黄牌
    private final String subInCode = "SI";          //上场
    private final String subOutCode = "SO";         //下场
    private final String assistCode = "AS";         //助攻
    private final String unknownCode = "UNKNOWN";   //未知

    /**
     * Stats entries carrying this data code show their values as percentages.
     */
    private final String possessionCode = "posession";  //球权

    /**
     * Set only through setIntroduceModel; while it is null, bindTotalsItem fills the stat rows but
     * leaves team logos and names untouched.
     */
    private MatchIntroduceModel introduceModel;

    /**
     * Each item type needs a layout here and a case in bindItem. 303108368 and 303108373 share one
     * layout and differ only in which panel setDataVisibility shows.
     */
    public MatchDetailLiveAdapter(List data) {
        super(data);
        addItemType(303108368, R.layout.math_live_item_first_layout);
        addItemType(303108373, R.layout.math_live_item_first_layout);
        addItemType(303108369, R.layout.math_live_item_second_layout);
        addItemType(303108370, R.layout.math_live_item_third_layout);
        addItemType(303108371, R.layout.math_live_item_forth_layout);
    }


    /**
     * 设置事件文字、时间和图标
     */
    private void setEventIcon(MatchLiveEventEntity item, TextView eventTextView, ImageView
            eventImageView, ImageView eventDotImageView, TextView eventTimeTextView) {
        // Works in two steps: the event code string becomes an index from 0 to 10, and the index
        // picks the drawable. Penalty goals (indexes 1 and 3) also show the dot image. Name and
        // time are set before the switch, so they still appear when a null code makes the string
        // switch throw and the catch prints it.
        try {
            int eventType = -1;
            eventTextView.setText(item.getPerson()); //队员名字
            // The minute gets a trailing apostrophe, e.g. 45 is shown as 45'.
            eventTimeTextView.setText(item.getMinute() + "'"); //事件发生时间

            // The dot is hidden first so that a reused row that last showed a penalty does not
            // keep its dot; only cases 1 and 3 turn it back on.
            eventDotImageView.setVisibility(View.INVISIBLE);

            String eventCode = item.getEventCode();
            switch (eventCode) {
                case goalCode:  //进球
                    eventType = 0;
                    break;
                case penaltyGoalCode:   //点球
                    eventType = 1;
                    break;
                case penaltyMissCode:   //点球未进
                    eventType = 2;
                    break;
                case penaltyScoreCode:  //点球进球
                    eventType = 3;
                    break;
                case ownGoalCode:       //乌龙
                    eventType = 4;
                    break;
                case redCardCode:       //红牌
                    eventType = 5;
                    break;
                case yellowCardCode:    //黄牌
                    eventType = 6;
                    break;
                case secondYellowCode:  //第二黄牌
                    eventType = 7;
                    break;
                case subInCode:         //上场
                    eventType = 8;
                    break;
                case subOutCode:        //下场
                    eventType = 9;
                    break;
                case assistCode:        //助攻
                    eventType = 10;
                    break;
                default:
                    break;
            }

            // An unmatched code leaves eventType at -1 and lands in default, so no background is
            // set for it.
            switch (eventType) {
                case 0: //进球
                    eventImageView.setBackgroundResource(R.drawable.match_live_goals_img);
                    break;

                case 1: //点球
                    eventImageView.setBackgroundResource(R.drawable.match_live_goals_img);
                    eventDotImageView.setVisibility(View.VISIBLE);
                    break;

                case 2: //点球未进
                    eventImageView.setBackgroundResource(R.drawable.match_live_lostpenalty);
                    break;

                case 3: //点球进球
                    eventImageView.setBackgroundResource(R.drawable.match_live_goals_img);
                    eventDotImageView.setVisibility(View.VISIBLE);
                    break;

                case 4: //乌龙
                    eventImageView.setBackgroundResource(R.drawable.match_live_owngoals);
                    break;

                case 5: //红牌
                    eventImageView.setBackgroundResource(R.drawable.match_live_redcard);
                    break;

                case 6: //黄牌
                    eventImageView.setBackgroundResource(R.drawable.match_live_yellowcard);
                    break;

                case 7: //第二黄牌(红黄牌)
                    eventImageView.setBackgroundResource(R.drawable.match_live_redden);
                    break;

                case 8: //上场
                    eventImageView.setBackgroundResource(R.drawable.match_live_up);
                    break;

                case 9: //下场
                    eventImageView.setBackgroundResource(R.drawable.match_live_down);
                    break;

                case 10: //助攻
                    eventImageView.setBackgroundResource(R.drawable.match_live_assist);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 303108373 hides the data panel and shows the no-data panel; every other type passed
     * here, which from bindItem is only 303108368, does the reverse.
     */
    private void setDataVisibility(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 303108373) {
            helper.setGone(R.id.match_live_hasdata, false);
            helper.setGone(R.id.match_live_nosdata, true);
        } else {
            helper.setGone(R.id.match_live_hasdata, true);
            helper.setGone(R.id.match_live_nosdata, false);
        }
    }

    /**
     * Home events show the left group and hide the right one, and away events do the opposite.
     * Only the chosen side's text and icon views go to setEventIcon, while the shared time view is
     * filled either way.
     */
    private void bindEventItem(BaseViewHolder helper, MultiItemEntity item) {
        MatchLiveEventEntity matchItem = (MatchLiveEventEntity) item;
        TextView eventTimeTextView = helper.getView(R.id.match_live_item_timer_tv);

        if (TextUtils.equals(matchItem.getIsHa(), homeCode)) {  //主队
            helper.setVisible(R.id.match_live_left_group, true);
            helper.setVisible(R.id.match_live_right_group, false);

            TextView eventTextView = helper.getView(R.id.match_live_left_tv);  //设置显示事件文字
            ImageView eventImageView = helper.getView(R.id.match_live_left_img);    //显示事件icon
            ImageView eventDotImageView = helper.getView(R.id.match_live_left_dot_img); //显示事件点球
            setEventIcon(matchItem, eventTextView, eventImageView, eventDotImageView, eventTimeTextView); //设置事件icon
        } else {    //客队
            helper.setVisible(R.id.match_live_left_group, false);
            helper.setVisible(R.id.match_live_right_group, true);

            TextView eventTextView = helper.getView(R.id.match_live_right_tv);  //设置显示事件文字
            ImageView eventImageView = helper.getView(R.id.match_live_right_img);    //显示事件icon
            ImageView eventDotImageView = helper.getView(R.id.match_live_right_dot_img); //显示事件点球
            setEventIcon(matchItem, eventTextView, eventImageView, eventDotImageView, eventTimeTextView); //设置事件icon
        }
    }

    /**
     * Rows of type 303108370 carry nothing to bind; the layout is shown as inflated.
     */
    private void bindEmptyItem(BaseViewHolder helper, MultiItemEntity item) {

    }

    /**
     * Rebuilds the stats block on every bind by inflating one child row per entry of
     * getMatchTotals. Each child gets the stat name, the home and away values and two progress
     * bars. An empty list leaves the block empty. A null list throws, and bindItem catches it.
     */
    private void bindTotalsItem(BaseViewHolder helper, MultiItemEntity item) {
        LinearLayout totalLinearLayout = helper.getView(R.id.match_live_total_group);
        // Clearing first keeps a rebound row from appending a second copy of every stat.
        totalLinearLayout.removeAllViews();
        List<MatchLiveDataEntity> matchTotals = ((MatchLiveEventEntity) item).getMatchTotals();
        for (int i = 0; i < matchTotals.size(); i++) {
            View convertView = View.inflate(mContext, R.layout.match_live_total_item_layout, null);

            totalLinearLayout.addView(convertView);

            TextView leftTextView = (TextView) convertView.findViewById(R.id.match_live_total_left_tv);
            TextView rightTextView = (TextView) convertView.findViewById(R.id.match_live_total_right_tv);
            ((TextView) convertView.findViewById(R.id.match_live_total_des_tv)).setText(matchTotals.get(i).getDataName());

            leftTextView.setText(matchTotals.get(i).getTeamHData());
            rightTextView.setText(matchTotals.get(i).getTeamAData());

            double innerDouble1, innerDouble2;
            innerDouble1 = 0;
            innerDouble2 = 0;
            ProgressBar hostProgress = (ProgressBar) convertView.findViewById
                    (R.id.host_progress);
            ProgressBar guestProgress = (ProgressBar) convertView.findViewById
                    (R.id.guest_progress);
            // With no home value, both sides show zero and both bars stay empty with the plain
            // drawables, even if an away value exists. Zero is written as "0%" when the stat is
            // possession, recognised here by code or by its Chinese name.
            if (TextUtils.isEmpty(matchTotals.get(i).getTeamHData())) {

                if (TextUtils.equals(matchTotals.get(i).getDataCode(), possessionCode)
                        || ("控球率").equals(matchTotals.get(i).getDataName())) { //球权
                    leftTextView.setText("0%");
                    rightTextView.setText("0%");
                } else {
                    leftTextView.setText("0");
                    rightTextView.setText("0");
                }
                hostProgress.setProgress(0);
                guestProgress.setProgress(0);

                hostProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable
                        .bg_oranges_switch_nor_progress));
                guestProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable
                        .bg_orange_nor_progress));
            } else {
                // A missing away value counts as 0. A value that is not a number throws
                // NumberFormatException, which bindItem catches, so the remaining stat rows are
                // not added.
                if (!TextUtils.isEmpty(matchTotals.get(i).getTeamHData())) {
                    innerDouble1 = Double.parseDouble(matchTotals.get(i).getTeamHData());
                }
                if (!TextUtils.isEmpty(matchTotals.get(i).getTeamAData())) {
                    innerDouble2 = Double.parseDouble(matchTotals.get(i).getTeamAData());
                }

                // Home share in whole percent, truncated. For 6 vs 4: 600/10 = 60, so the bars are
                // 60 and 40. For 2 vs 1: 66.6 truncates to 66, so the guest bar gets 34. If both
                // are 0 it is a tie, 50 and 50.
                int second = innerDouble1 + innerDouble2 == 0 ? 50 : (int) (innerDouble1 * 100 / (innerDouble1 + innerDouble2));
                // The larger side's bar gets the highlighted drawable and a tie highlights both.
                // For example, 60 highlights the host bar and leaves the guest bar plain.
                if (second == 50) {
                    hostProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable
                            .bg_oranges_switch_progress));
                    guestProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable
                            .bg_orange_progress));
                } else if (second > 50) {
                    hostProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable
                            .bg_oranges_switch_progress));
                    guestProgress.setProgressDrawable(mContext.getResources().getDrawable(R
                            .drawable.bg_orange_nor_progress));
                } else {
                    hostProgress.setProgressDrawable(mContext.getResources().getDrawable(R
                            .drawable.bg_oranges_switch_nor_progress));
                    guestProgress.setProgressDrawable(mContext.getResources().getDrawable(R
                            .drawable.bg_orange_progress));
                }

                hostProgress.setProgress(second);
                // The two bars always add up to 100, so 66 for the host gives 34 for the guest.
                guestProgress.setProgress(100 - second);

                // For possession the raw texts are replaced by the computed shares, e.g. raw 55
                // and 45 become 55% and 45%. Here possession is matched by code only, and other
                // stats keep their raw text.
                if (TextUtils.equals(matchTotals.get(i).getDataCode(), possessionCode)) { //球权
                    leftTextView.setText(second + "%");
                    rightTextView.setText((100 - second) + "%");
                }
            }
        }

        // The team header reads getMatchInfo; if that returns null, the calls below throw and
        // bindItem catches it after the stat rows are already built.
        if (introduceModel != null) {
            // 赋值
            ImageView iconHost = helper.getView(R.id.icon_host);
            ImageView iconGuest = helper.getView(R.id.icon_guest);
            TextView host = helper.getView(R.id.host);
            TextView guest = helper.getView(R.id.guest);
            StringBuilder stringBuilder = new StringBuilder();
            MatchInfoForTeam matchInfo = introduceModel.getMatchInfo();

            // Both logos share one options object, so a missing or failed picture shows the
            // football icon on either side.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_football);
            options.error(R.mipmap.ic_football);

            Glide.with(mContext).load(matchInfo.getHomeTeamPic()).apply(options).into
                    (iconHost);
            Glide.with(mContext).load(matchInfo.getVisitingTeamPic()).apply(options
            ).into(iconGuest);

            stringBuilder.append(matchInfo.getHomeTeamAbbr());
            host.setText(new SpannableString(stringBuilder));

            // The builder is emptied so the guest abbreviation does not follow the host's.
            stringBuilder.setLength(0);
            stringBuilder.append(matchInfo.getVisitingTeamAbbr());
            guest.setText(new SpannableString(stringBuilder));
        }
    }

    /**
     * Unknown item types match no case and draw nothing. Any exception from a handler is printed
     * here rather than passed on to the list.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        try {
            switch (item.getItemType()) {
                case 303108368:
                case 303108373:
                    setDataVisibility(helper, item);
                    break;

                case 303108369: //显示事件
                    bindEventItem(helper, item);
                    break;

                case 303108370: //空
                    bindEmptyItem(helper, item);
                    break;

                case 303108371: //全场数据
                    bindTotalsItem(helper, item);
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The whole list is refreshed because stats rows read the model only when they are bound.
     */
    public void setIntroduceModel(MatchIntroduceModel introduceModel) {
        this.introduceModel = introduceModel;
        notifyDataSetChanged();
    }

    /**
     * Every list item is cast to MultiItemEntity; an item of another type throws
     * ClassCastException here, before bindItem's catch can see it.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }
}
