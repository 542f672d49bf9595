/*
 * Builds a row of tappable numbered balls from inflated layouts, one child view per number from 1
 * to ballCount. initBalls must run first: it picks the red or blue color scheme, adds the child
 * views and creates the matching BallItem list. Child i and list entry i describe the same ball,
 * and refreshBalls relies on this when it restyles every child from the select flags. A tap
 * toggles a ball and asks the callback whether to accept the change.
 */
package net.obdenor.info.Lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.Lottery.callback.BallCallBack;
import net.obdenor.info.Lottery.model.BallItem;

public class HorizontalBallView extends LinearLayout implements View.OnClickListener {

    private int ballCount;
    private List<BallItem> ballItems;
    private BallCallBack callBack;
    private int playType;
    private int normalTextColor;
    private int normalBackground;
    private int selectedTextColor;
    private int selectedBackground;
    private Context context;

    public HorizontalBallView(Context context) {
        super(context);
    }

    public HorizontalBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Deselects every ball and restyles them all; initBalls must have run, since ballItems is null
     * before that.
     */
    public void clearSelection() {
        for (int i = 0; i < ballItems.size(); i++) {
            ballItems.get(i).setSelect(false);
        }
        refreshBalls();
    }

    public void initBalls(int ballCount, int textColor, int type, BallCallBack callBack) {
        this.ballCount = ballCount;
        this.callBack = callBack;
        this.playType = type;
        ballItems = new ArrayList<>();
        // Scheme 0 is red and 1 is blue; any other value leaves all the colors and backgrounds at
        // zero.
        switch (textColor) {
            case 0:
                normalTextColor = context.getResources().getColor(R.color.red);
                selectedTextColor = context.getResources().getColor(R.color.white);
                normalBackground = R.drawable.ball_white_circle;
                selectedBackground = R.drawable.ball_red_circle;
                break;
            case 1:
                normalTextColor = context.getResources().getColor(R.color.blue);
                selectedTextColor = context.getResources().getColor(R.color.white);
                normalBackground = R.drawable.ball_white_circle;
                selectedBackground = R.drawable.ball_blue_circle;
                break;
            default:
                break;
        }
        for (int i = 1; i < this.ballCount + 1; i++) {
            View view = View.inflate(context, R.layout.ball_item_view, null);
            RelativeLayout naLayout = (RelativeLayout) view.findViewById(R.id.lottery_easy_ball_group);
            naLayout.setOnClickListener(this);
            naLayout.setBackgroundResource(normalBackground);
            // The tag holds the 1-based ball number, which onClick maps back to list index number
            // - 1.
            naLayout.setTag(i);
            TextView naTextView = (TextView) view.findViewById(R.id.lottery_easy_ball_tv);
            String text = i < 10 ? "0" + i : "" + i;
            naTextView.setText(text);
            naTextView.setTextColor(normalTextColor);
            addView(view);

            BallItem ball = new BallItem();
            ball.setSelect(false);
            ball.setNum(i);
            ballItems.add(ball);
        }
    }

    public void refreshBalls() {
        for (int i = 0; i < ballItems.size(); i++) {
            // Child i is taken to be ball i, so the layout must hold no other children ahead of
            // the balls.
            View ballView = getChildAt(i);
            RelativeLayout naLayout = (RelativeLayout) ballView.findViewById(R.id.lottery_easy_ball_group);
            TextView naTextView = (TextView) ballView.findViewById(R.id.lottery_easy_ball_tv);
            if (ballItems.get(i).isSelect()) {
                naLayout.setBackgroundResource(selectedBackground);
                naTextView.setTextColor(selectedTextColor);
            } else {
                naLayout.setBackgroundResource(normalBackground);
                naTextView.setTextColor(normalTextColor);
            }
        }
    }

    public List<BallItem> getBallData() {
        return ballItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lottery_easy_ball_group:
                TextView naText = (TextView) v.findViewById(R.id.lottery_easy_ball_tv);
                // E.g. tapping ball 07 gives tag 7 and list index 6.
                int which = (int) v.getTag();
                BallItem item = ballItems.get(which - 1);
                boolean isSelect = item.isSelect();
                // The flag flips first so the callback sees the new state. On rejection the flag
                // is restored and the views stay as they were; on acceptance every ball is
                // restyled.
                item.setSelect(!isSelect);
                if (callBack.acceptBall(playType, item)) {
                    refreshBalls();
                } else {
                    item.setSelect(isSelect);
                }
                break;
        }
    }
}
