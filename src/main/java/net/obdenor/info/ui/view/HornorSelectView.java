/*
 * Builds a tab bar from a list of titles, with an underline cursor that slides to the selected
 * tab. The constructor inflates the bar and stretches its title row to the screen width. setup
 * then adds one equally weighted tab per title and posts the cursor layout, so that it runs after
 * the tabs have been measured. A tab click only reports its index to the callback; the highlight
 * and cursor change only when setPageSelected is called.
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

import java.util.ArrayList;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.interfaces.MatchingSelectCallBack;

public class HornorSelectView extends LinearLayout {

    private Context context;
    private List<TextView> tabViews;
    /**
     * Width of one tab slot: the screen width divided by the number of titles. The cursor moves in
     * steps of this size.
     */
    public int itemWidth;
    /**
     * Left gap that centres the cursor under a tab's text. It is taken from the first tab and
     * applied to all of them.
     */
    private int cursorOffset;
    private View cursorView;
    private int currentPage;
    private MatchingSelectCallBack callBack;
    private int totalWidth;
    private LinearLayout titleLayout;
    private List<String> titles;
    private int tabWidth;

    public HornorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tabViews = new ArrayList<>();
        totalWidth = CommonApp.screenWidth;
        addView(View.inflate(context,R.layout.hornor_select_group_layout,null));
        titleLayout = (LinearLayout)findViewById(R.id.llt_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleLayout.getLayoutParams();
        params.width = totalWidth;
        titleLayout.setLayoutParams(params);
        cursorView = findViewById(R.id.cursor);
    }

    private void addTabs() {
        for(int i =0;i < titles.size();i++) {
            View itemView = View.inflate(context,R.layout.hornor_select_item_layout,null);
            // Zero width with weight 1 makes every tab take an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
            itemView.setLayoutParams(params);
            titleLayout.addView(itemView);
            TextView title = (TextView) itemView.findViewById(R.id.match_after_tv);
            title.setText(titles.get(i));
            tabViews.add(title);
            final int index = i;
            RelativeLayout group = (RelativeLayout)itemView.findViewById(R.id.match_after_group);
            group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index only; no selection state changes here.
                    callBack.onMatchingSelected(index);
                }
            });
        }
    }

    private void layoutCursor() {
        tabWidth = totalWidth / tabViews.size();
        // With a 1080px screen, 3 tabs and a 120px-wide first label, tabWidth is 360 and
        // cursorOffset is (360 - 120) / 2 = 120.
        cursorOffset = (tabWidth - tabViews.get(0).getMeasuredWidth()) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cursorView.getLayoutParams();
        layoutParams.width = tabViews.get(0).getMeasuredWidth();
        cursorView.setLayoutParams(layoutParams);
    }

    private void resetTextColors() {
        for(int i = 0 ;i < tabViews.size();i++) {
            tabViews.get(i).setTextColor(getResources().getColor(R.color.primary_dark_text));
        }
    }

    private void setMatchingSelect(int type) {
        resetTextColors();
        TextView selectedTextView = tabViews.get(type);
        selectedTextView.setTextColor(getResources().getColor(R.color.orange_primary));
    }

    public void setup(MatchingSelectCallBack callBack,List<String> titles) {
        this.callBack = callBack;
        this.titles = titles;
        // titles must not be empty, since its size is a divisor here.
        itemWidth = totalWidth / titles.size();
        // Posted because getMeasuredWidth returns zero until the tabs have been measured. addTabs
        // below runs first, because the runnable is only queued.
        post(new Runnable() {
            @Override
            public void run() {
                layoutCursor();
                setPageSelected(0);
            }
        });
        addTabs();
    }

    public void setPageSelected(int position) {
        // The cursor slides from the old slot to the new one, e.g. from 120 to 840 when moving
        // from tab 0 to tab 2 with the numbers above. Fill-after keeps it at the end point, since
        // the animation does not move its layout position.
        Animation animation = new TranslateAnimation(currentPage * itemWidth + cursorOffset,
                position * itemWidth + cursorOffset, 0, 0);
        currentPage = position;
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        cursorView.startAnimation(animation);
        titleLayout.getChildAt(position).requestFocus();
        setMatchingSelect(position);
    }
}
