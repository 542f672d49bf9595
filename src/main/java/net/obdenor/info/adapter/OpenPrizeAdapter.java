/*
 * Binds draw-result cards, each an OpenPrizeEntity with a lottery name, period, date and logo.
 * bindPrize empties the card's content group and inflates one of two sub-layouts chosen by the
 * lottery id string. Ids "2", "4", "5" and "7" get a row of numbered balls, and ids "1", "3" and
 * "6" get a home/score/visiting strip. Any other id leaves the group empty. bindNormalBalls or
 * bindSportsBalls then fills the freshly inflated view.
 */
package net.obdenor.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmevia.selltool.R;

import java.util.List;

import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.OpenPrizeEntity;

public class OpenPrizeAdapter extends BaseMultiItemQuickAdapter {


    public OpenPrizeAdapter(List data) {
        super(data);
        // Only one item type is registered, so every entity must report this same type value to be
        // bound with the card layout.
        addItemType(303108368, R.layout.open_prize_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPrize(helper, (MultiItemEntity) item);
    }

    /**
     * Fills the sports strip with home team, score and visiting team, in that order, across three
     * text views. Lottery id "3" gets the orange oval ends and group colour. Every other id that
     * reaches here, "1" or "6" from bindPrize, gets green.
     */
    private void bindSportsBalls(OpenPrizeEntity entity, View view) {
        ImageView voalLeft = view.findViewById(R.id.voal_left);
        ImageView voalRight = view.findViewById(R.id.voal_right);
        RelativeLayout group = view.findViewById(R.id.voal_group);
        TextView open_sports_name0 = view.findViewById(R.id.open_sports_name0);
        TextView open_sports_name1 = view.findViewById(R.id.open_sports_name1);
        TextView open_sports_name2 = view.findViewById(R.id.open_sports_name2);
        open_sports_name0.setText(entity.getHomeTeam());
        open_sports_name1.setText(entity.getScore());
        open_sports_name2.setText(entity.getVisitingTeam());
        if (entity.getLotteryId().equals("3")) {
            voalLeft.setBackgroundResource(R.drawable.oval_orange_left);
            voalRight.setBackgroundResource(R.drawable.oval_orange_right);
            group.setBackgroundResource(R.color.orange_oval);
        } else {
            voalLeft.setBackgroundResource(R.drawable.oval_green_left);
            voalRight.setBackgroundResource(R.drawable.oval_green_right);
            group.setBackgroundResource(R.color.green_oval);
        }
    }

    private void bindNormalBalls(OpenPrizeEntity entity, LinearLayout linearLayout) {
        // Only id "2" fills the ball views. The ball group needs at least seven children, each a
        // LinearLayout whose first child is a TextView. Children 0 to 4 take red styling and the
        // first five red numbers. Children 5 and 6 take blue styling and blue numbers 0 and 1, via
        // i - 5. Shorter lists or fewer children throw IndexOutOfBoundsException or
        // NullPointerException.
        switch (entity.getLotteryId()) {
            case "2": {
                for (int i = 0; i < 5; i++) {
                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
                    TextView textView = (TextView) linearLayout1.getChildAt(0);
                    textView.setBackgroundResource(R.drawable.red_ball);
                    textView.setText(entity.getRedBall().get(i));
                }
                for (int i = 5; i < 7; i++) {
                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
                    TextView textView = (TextView) linearLayout1.getChildAt(0);
                    textView.setBackgroundResource(R.drawable.blue_ball);
                    textView.setText(entity.getBlueBall().get(i - 5));
                }
            }
            default: {
                break;
            }
        }
    }

    /**
     * 绑定开奖信息
     *
     * @param helper
     * @param item
     */
    protected void bindPrize(BaseViewHolder helper, final MultiItemEntity item) {
        final OpenPrizeEntity entity = (OpenPrizeEntity) item;
        helper.setText(R.id.prize_lottery_name, entity.getLotteryName());
        // Id "1" shows its changci value in the period slot. Every other id shows the period.
        if (entity.getLotteryId().equals("1")) {
            helper.setText(R.id.prize_lottery_period, entity.getChangci());
        } else {
            helper.setText(R.id.prize_lottery_period, entity.getPeriod());
        }
        helper.setText(R.id.prize_lottery_date, entity.getDate());
        ImageView loto_logo = helper.getView(R.id.prize_logo);
        Glide.with(loto_logo.getContext()).load(entity.getLotteryIcon()).into(loto_logo);
        LinearLayout layout = helper.getView(R.id.open_prize_content_group);
        // Clearing first matters because holders are recycled. Without it, each bind would add
        // another sub-layout after the previous one.
        layout.removeAllViews();
        View view = null;
        switch (entity.getLotteryId()) {
            case "2": {
                // Inflating with a null parent drops the root's XML layout attributes, so
                // MATCH_PARENT params are set by hand before the view is added. The same steps
                // repeat in every case below.
                view = View.inflate(mContext, R.layout.open_normal_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindNormalBalls(entity, (LinearLayout) view.findViewById(R.id.ball_group));
                break;
            }

            case "3": {
                view = View.inflate(mContext, R.layout.open_sports_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindSportsBalls(entity, view);
                break;
            }
            case "4": {
                view = View.inflate(mContext, R.layout.open_normal_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindNormalBalls(entity, (LinearLayout) view.findViewById(R.id.ball_group));
                break;
            }
            case "5": {
                view = View.inflate(mContext, R.layout.open_normal_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindNormalBalls(entity, (LinearLayout) view.findViewById(R.id.ball_group));
                break;
            }

            case "7": {
                view = View.inflate(mContext, R.layout.open_normal_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindNormalBalls(entity, (LinearLayout) view.findViewById(R.id.ball_group));
                break;
            }

            case "1": {
                view = View.inflate(mContext, R.layout.open_sports_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindSportsBalls(entity, view);
                break;
            }

            case "6": {
                view = View.inflate(mContext, R.layout.open_sports_ball_layout, null);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(view);
                bindSportsBalls(entity, view);
                break;
            }


            // Ids outside the seven listed add nothing, leaving the content group empty after the
            // clear above.
            default: {
                break;
            }
        }
    }
}
