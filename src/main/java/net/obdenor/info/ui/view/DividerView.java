/*
 * Frames its area with four 1dp divider strips (left, top, right and bottom), built in the
 * constructor and all starting invisible. setStyle only ever makes strips visible, so combinations
 * build up across calls. The hide methods are the only way to remove strips, and a caller changing
 * the style of a reused view should hide first. Codes 0, 1 and 2 match DividerParser's codes of
 * the same numbers, with 0 also showing the top strip.
 */
package net.obdenor.info.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

public class DividerView extends RelativeLayout {
    private View leftDivider;
    private View topDivider;
    private View rightDivider;
    private View bottomDivider;
    private View contentView;
    private Context context;
    /**
     * This is a colour resource id applied through setBackgroundResource, not a colour value.
     */
    private int dividerColor = R.color.divider;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = getChildAt(0);
        leftDivider = new View(context);
        // The left and top strips carry no alignment rule, so RelativeLayout puts them at its left
        // and top edges by default. The right and bottom strips need ALIGN_PARENT rules to reach
        // the opposite edges.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        leftDivider.setLayoutParams(params);
        leftDivider.setBackgroundResource(dividerColor);
        rightDivider = new View(context);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightDivider.setLayoutParams(rightParams);
        rightDivider.setBackgroundResource(dividerColor);
        topDivider = new View(context);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 1));
        topDivider.setLayoutParams(topParams);
        topDivider.setBackgroundResource(dividerColor);
        bottomDivider = new View(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 1));
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDivider.setLayoutParams(bottomParams);
        bottomDivider.setBackgroundResource(dividerColor);
        addView(leftDivider);
        addView(rightDivider);
        addView(topDivider);
        addView(bottomDivider);
        // Every strip starts hidden, so nothing shows until setStyle is called.
        leftDivider.setVisibility(INVISIBLE);
        topDivider.setVisibility(INVISIBLE);
        rightDivider.setVisibility(INVISIBLE);
        bottomDivider.setVisibility(INVISIBLE);
    }

    public void hideAll() {
        leftDivider.setVisibility(INVISIBLE);
        topDivider.setVisibility(INVISIBLE);
        rightDivider.setVisibility(INVISIBLE);
        bottomDivider.setVisibility(INVISIBLE);
    }

    public void hideRightAndBottom() {

        rightDivider.setVisibility(INVISIBLE);
        bottomDivider.setVisibility(INVISIBLE);
    }

    public void hideLeftRightAndBottom() {
        leftDivider.setVisibility(INVISIBLE);
        rightDivider.setVisibility(INVISIBLE);
        bottomDivider.setVisibility(INVISIBLE);
    }

    /**
     * 设置个各个方向间隔线的组合
     *
     * @param type 间隔线组合的类型
     */
    public void setStyle(int type) {
        // Codes outside 0 to 6 change nothing.
        switch (type) {
            case 0:
                leftDivider.setVisibility(VISIBLE);
                topDivider.setVisibility(VISIBLE);
                break;
            case 1:
                rightDivider.setVisibility(VISIBLE);
                break;
            case 2:
                bottomDivider.setVisibility(VISIBLE);
                break;
            case 3:
                // Code 3 only widens the right strip to 2dp and leaves its visibility alone. It
                // shows only when combined with a code that reveals the right strip, such as 1, 4
                // or 5.
                RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 2), ViewGroup.LayoutParams.MATCH_PARENT);
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightDivider.setLayoutParams(rightParams);
                rightDivider.setBackgroundResource(dividerColor);
                break;
            // Code 4 equals codes 0 and 1 together; code 5 shows top and right without left.
            case 4:
                leftDivider.setVisibility(VISIBLE);
                topDivider.setVisibility(VISIBLE);
                rightDivider.setVisibility(VISIBLE);
                break;
            case 5:
                topDivider.setVisibility(VISIBLE);
                rightDivider.setVisibility(VISIBLE);
                break;
            case 6:
                leftDivider.setVisibility(VISIBLE);
                break;
        }
    }
}
