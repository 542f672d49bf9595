/*
 * Five-tab header with an underline cursor that slides between the tabs. The tab strip is forced
 * to the screen width and split into five equal slots, and the cursor's size and offset are
 * measured after the first layout. A tab click only reports its index to the callback. The
 * highlight color and cursor move only when setPageSelected is called, so the owner must call it
 * back to change the visible tab.
 */
package net.obdenor.info.Lottery.view;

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

public class TrendSelectedView extends LinearLayout implements View.OnClickListener {

    /**
     * Read once at construction, so the tab slots do not follow later changes to this value.
     */
    private int screenWidth = CommonApp.screenWidth;
    private MatchingSelectCallBack callBack;
    private LinearLayout titleLayout;
    private TextView tabText0;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private View cursor;
    private RelativeLayout tabGroup0;
    private RelativeLayout tabGroup1;
    private RelativeLayout tabGroup2;
    private RelativeLayout tabGroup3;
    private RelativeLayout tabGroup4;
    private int tabSlotWidth;
    /**
     * Gap between a slot's left edge and the cursor centered in it.
     */
    private int cursorOffset;
    private int currentPage;
    public int tabWidth;

    public TrendSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.trend_selected_layout, null);
        addView(view);
        titleLayout = (LinearLayout) view.findViewById(R.id.llt_title);
        tabText0 = (TextView) view.findViewById(R.id.trend_select_tv0);
        tabText1 = (TextView) view.findViewById(R.id.trend_select_tv1);
        tabText2 = (TextView) view.findViewById(R.id.trend_select_tv2);
        tabText3 = (TextView) view.findViewById(R.id.trend_select_tv3);
        tabText4 = (TextView) view.findViewById(R.id.trend_select_tv4);
        LayoutParams layoutParams = (LayoutParams) titleLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        titleLayout.setLayoutParams(layoutParams);
        tabGroup0 = (RelativeLayout) view.findViewById(R.id.trend_select_group0);
        tabGroup1 = (RelativeLayout) view.findViewById(R.id.trend_select_group1);
        tabGroup2 = (RelativeLayout) view.findViewById(R.id.trend_select_group2);
        tabGroup3 = (RelativeLayout) view.findViewById(R.id.trend_select_group3);
        tabGroup4 = (RelativeLayout) view.findViewById(R.id.trend_select_group4);
        cursor = findViewById(R.id.cursor);
        tabGroup0.setOnClickListener(this);
        tabGroup1.setOnClickListener(this);
        tabGroup2.setOnClickListener(this);
        tabGroup3.setOnClickListener(this);
        tabGroup4.setOnClickListener(this);
        tabWidth = screenWidth / 5;
        // Posted so it runs after the first layout pass, when the first tab's text has a measured
        // width; before measuring, that width is zero and the cursor would have no width.
        post(new Runnable() {
            @Override
            public void run() {
                initCursor();
                setPageSelected(0);
            }
        });
    }

    private void initCursor() {
        tabSlotWidth = screenWidth / 5;
        // The cursor matches the first tab's text width and is centered in a slot. On a 1080px
        // screen the slot is 216px, so text 96px wide gives an offset of (216 - 96) / 2 = 60.
        cursorOffset = (tabSlotWidth - tabText0.getMeasuredWidth())/2;
        LayoutParams lp = (LayoutParams) cursor.getLayoutParams();
        lp.width = tabText0.getMeasuredWidth();
        cursor.setLayoutParams(lp);
    }

    private void resetTabColors(){
        tabText0.setTextColor(getResources().getColor(R.color.third_text));
        tabText1.setTextColor(getResources().getColor(R.color.third_text));
        tabText2.setTextColor(getResources().getColor(R.color.third_text));
        tabText3.setTextColor(getResources().getColor(R.color.third_text));
        tabText4.setTextColor(getResources().getColor(R.color.third_text));
    }

    /**
     * Greys all five labels, then colors only the chosen one; values outside 0 to 4 leave every
     * tab grey.
     */
    private void setMatchingSelect(int which) {
        resetTabColors();
        switch (which) {
            case 0:
                tabText0.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 1:
                tabText1.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 2:
                tabText2.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 3:
                tabText3.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 4:
                tabText4.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
        }
    }

    /**
     * setCallBack must have been called before any tab is clicked, since each click calls the
     * callback directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trend_select_group0:
                callBack.onMatchingSelected(0);
                break;
            case R.id.trend_select_group1:
                callBack.onMatchingSelected(1);
                break;
            case R.id.trend_select_group2:
                callBack.onMatchingSelected(2);
                break;
            case R.id.trend_select_group3:
                callBack.onMatchingSelected(3);
                break;
            case R.id.trend_select_group4:
                callBack.onMatchingSelected(4);
                break;
        }
    }

    public void setCallBack(MatchingSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPageSelected(int which) {
        // Animates from the previous page's cursor position to the new one; with the numbers
        // above, moving from page 0 to page 2 goes from x 60 to 2 * 216 + 60 = 492.
        Animation animation = new TranslateAnimation(currentPage * tabWidth + cursorOffset, tabWidth * which + cursorOffset,0, 0);
        // Saved before the animation starts, so the next call animates from here.
        currentPage = which;
        // The animation moves only the drawing, not the view's layout position; fill-after keeps
        // the cursor drawn at its end point instead of jumping back.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        cursor.startAnimation(animation);
        // which must be 0 to 4: it indexes the tab strip's children, and getChildAt returns null
        // when out of range.
        titleLayout.getChildAt(which).requestFocus();
        setMatchingSelect(which);
    }

}
