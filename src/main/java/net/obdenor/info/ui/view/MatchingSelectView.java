/*
 * Shows a fixed three-tab bar with a sliding underline cursor. Clicks on the before, after and
 * mine groups report indices 0, 1 and 2 to the callback. setPageSelected uses the same indices to
 * move the cursor and colour the matching label. The constructor posts the first cursor layout and
 * the selection of tab 0, so both run once the bar has been measured.
 */
package net.obdenor.info.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.interfaces.MatchingSelectCallBack;

/**
 * 对阵选择
 */

public class MatchingSelectView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout beforeGroup;
    private RelativeLayout afterGroup;
    private RelativeLayout mineGroup;
    private TextView beforeText;
    private TextView afterText;
    private TextView mineText;
    private int cursorOffset;
    private View cursorView;
    private int currentPage;
    private MatchingSelectCallBack callBack;
    /**
     * Read when the instance is created, so the bar uses the screen width known at that moment.
     */
    private int totalWidth = CommonApp.screenWidth;
    private LinearLayout titleLayout;
    public int itemWidth;
    private int tabWidth;

    public MatchingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addView(View.inflate(context, R.layout.matching_select_bar_layout, null));
        titleLayout = (LinearLayout) findViewById(R.id.llt_title);
        beforeText = (TextView) findViewById(R.id.match_before_tv);
        mineText = (TextView) findViewById(R.id.match_mine_tv);
        afterText = (TextView)findViewById(R.id.match_after_tv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleLayout.getLayoutParams();
        params.width = totalWidth;
        titleLayout.setLayoutParams(params);
        beforeGroup = (RelativeLayout) findViewById(R.id.match_before_group);
        afterGroup = (RelativeLayout) findViewById(R.id.match_after_group);
        mineGroup = (RelativeLayout) findViewById(R.id.match_mine_group);
        cursorView = findViewById(R.id.cursor);

        beforeGroup.setOnClickListener(this);
        afterGroup.setOnClickListener(this);
        mineGroup.setOnClickListener(this);

        // Each tab slot is a third of the screen, e.g. 360px on a 1080px screen.
        itemWidth = totalWidth / 3;

        // Posted so that beforeText has a measured width by the time layoutCursor reads it.
        post(new Runnable() {
            @Override
            public void run() {
                layoutCursor();
                setPageSelected(0);
            }
        });
    }


    private void layoutCursor() {
        tabWidth = totalWidth / 3;
        // The cursor takes the first label's width and is centred by this same offset in every
        // slot. With a 360px slot and a 100px label the offset is 130.
        cursorOffset = (tabWidth - beforeText.getMeasuredWidth()) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cursorView.getLayoutParams();
        layoutParams.width = beforeText.getMeasuredWidth();
        cursorView.setLayoutParams(layoutParams);
    }

    private void resetTextColors() {
        beforeText.setTextColor(getResources().getColor(R.color.third_text));
        mineText.setTextColor(getResources().getColor(R.color.third_text));
        afterText.setTextColor(getResources().getColor(R.color.third_text));
    }

    /**
     * Index 1 colours afterText and index 2 colours mineText, matching the indices sent in onClick
     * rather than the order of the fields.
     */
    private void setMatchingSelect(int type) {
        resetTextColors();
        switch (type) {
            case 0:
                beforeText.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 1:
                afterText.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 2:
                mineText.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // callBack is used without a check, so setCallBack must be called before a tab can be
        // tapped.
        switch (v.getId()) {
            case R.id.match_before_group:
                callBack.onMatchingSelected(0);
                break;
            case R.id.match_after_group:
                callBack.onMatchingSelected(1);
                break;
            case R.id.match_mine_group:
                callBack.onMatchingSelected(2);
                break;
            default:
                break;
        }
    }

    public void setCallBack(MatchingSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPageSelected(int position) {
        // Moving from tab 0 to tab 2 with the numbers above slides the cursor from 130 to 850 over
        // 300ms. Fill-after holds it there, since the animation does not change its layout
        // position.
        Animation animation = new TranslateAnimation(currentPage * itemWidth + cursorOffset,
                position * itemWidth + cursorOffset, 0, 0);
        currentPage = position;
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        cursorView.startAnimation(animation);
        // Focuses the title row's child at position, so position must be 0 to 2.
        titleLayout.getChildAt(position).requestFocus();
        setMatchingSelect(position);
    }
}
