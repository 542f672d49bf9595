/*
 * A two-tab title bar. It inflates its layout, stretches the title row to the screen width, and
 * treats each half of that row as one tab. Tapping a tab does not select it here; the tab's index,
 * 0 or 1, goes to the callback. The owner then calls setPageSelected, which slides the underline
 * cursor and highlights the chosen label. The measurements are deferred with post, so off_left and
 * the cursor width are not set until the first layout has run.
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

public class SelectScrollView extends LinearLayout implements View.OnClickListener{
    //屏幕宽度
    private int screenWidth = CommonApp.screenWidth;
    /**
     * Half the screen width. This is the horizontal step between the two tab positions.
     */
    public int itemWidth;
    /**
     * Tab index the cursor currently rests on. The next animation starts from this index.
     */
    private int curent_item_index = 0;// 选项卡ID
    /**
     * Offset that centres the cursor under a label inside its half. It stays 0 until initCursor
     * runs.
     */
    private int off_left;// 选项卡的下滑线左偏移距离
    private LinearLayout llt_title;
    private TextView match_before_tv, match_after_tv;
    private RelativeLayout match_before_group, match_after_group;
    private View cursor;
    private MatchingSelectCallBack callBack;

    public SelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addView(inflate(context, R.layout.scroll_select_bar_layout, null));

        llt_title = (LinearLayout) findViewById(R.id.llt_title);
        match_before_tv = (TextView) findViewById(R.id.match_before_tv);
        match_after_tv = (TextView) findViewById(R.id.match_after_tv);

        // The cast requires llt_title to sit inside a RelativeLayout in scroll_select_bar_layout.
        RelativeLayout.LayoutParams parent_params = (RelativeLayout.LayoutParams) llt_title.getLayoutParams();
        parent_params.width = screenWidth;
        llt_title.setLayoutParams(parent_params);
        match_before_group = (RelativeLayout) findViewById(R.id.match_before_group);
        match_after_group = (RelativeLayout) findViewById(R.id.match_after_group);
        cursor = findViewById(R.id.cursor);

        match_before_group.setOnClickListener(this);
        match_after_group.setOnClickListener(this);

        // For example, a 1080-wide screen gives itemWidth 540.
        itemWidth = screenWidth / 2;


        // Measured widths are 0 before layout, so this runs after the view has been laid out.
        // setPageSelected(0) then animates from off_left to off_left, which parks the cursor under
        // the first tab.
        post(new Runnable() {
            @Override
            public void run() {
                initCursor();
                setPageSelected(0);
            }
        });

    }

    private void initCursor() {
        int div = screenWidth / 2;
        // Example: a half of 540 and a label 120 wide give off_left (540-120)/2 = 210. The cursor
        // is sized to the same 120, so it lines up with the first label, and the same offset is
        // reused for the second tab.
        off_left = (div - match_before_tv.getMeasuredWidth()) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        params.width = match_before_tv.getMeasuredWidth();
        cursor.setLayoutParams(params);
    }

    //重置title的颜色
    private void resetTextColors() {
        match_before_tv.setTextColor(getResources().getColor(R.color.third_text));
        match_after_tv.setTextColor(getResources().getColor(R.color.third_text));
    }

    //设置标题选择颜色
    private void setMatchingSelect(int position) {
        // Both labels are reset first, so at most one stays highlighted.
        resetTextColors();
        switch (position) {
            case 0:
                match_before_tv.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            case 1:
                match_after_tv.setTextColor(getResources().getColor(R.color.orange_primary));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks only report the index; callBack must be set before the first tap.
        switch (v.getId()) {
            //赛前
            case R.id.match_before_group:
                callBack.onMatchingSelected(0);
                break;
            //赛后
            case R.id.match_after_group:
                callBack.onMatchingSelected(1);
                break;
        }

    }

    public void setCallBack(MatchingSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPageSelected(int position) {
        // The animation runs from the old slot to the new one. Example: with itemWidth 540 and
        // off_left 210, moving from 0 to 1 translates 210→750. setFillAfter keeps the cursor drawn
        // at the end point, because a TranslateAnimation does not move the view's layout position.
        // The stored index is updated first, so the next call starts from here.
        Animation mAnimation = new TranslateAnimation(curent_item_index * itemWidth + off_left, position * itemWidth + off_left, 0, 0);
        curent_item_index = position;
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new DecelerateInterpolator());
        mAnimation.setDuration(300);
        cursor.startAnimation(mAnimation);
        // position must be a child index of llt_title, 0 or 1.
        llt_title.getChildAt(position).requestFocus();
        setMatchingSelect(position);
    }
}
