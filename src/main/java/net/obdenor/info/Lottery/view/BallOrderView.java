/*
 * Lays out a list of BallOrderEntity items as a vertical stack of horizontal rows, each row
 * holding up to a fixed number of inflated ball views. setData stores the list and column count
 * and rebuilds at once. buildRows removes all earlier rows first, so repeated calls never stack
 * views. Each entity's type picks the ball background and text color, and its divider flag toggles
 * a separator inside its cell.
 */
package net.obdenor.info.Lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

import java.util.List;

public class BallOrderView extends LinearLayout {

    private Context context;
    private List<BallOrderEntity> entities;
    private int columns;

    public BallOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    /**
     * Empties the list that was handed to setData, which is the caller's own list object, and does
     * not rebuild, so the rows stay on screen until buildRows runs again.
     */
    public void clearEntities() {
        if (entities != null) {
            entities.clear();
        }
    }

    /**
     * cols must be above zero, since buildRows divides by it and takes a remainder by it.
     */
    public void setData(List<BallOrderEntity> entities, int cols) {
        this.entities = entities;
        this.columns = cols;
        buildRows();
    }

    public void buildRows() {
        removeAllViews();
        // Ceiling division: 7 entities in 3 columns give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, the
        // last holding one ball.
        int rows = entities.size() % columns == 0 ? entities.size() / columns : (entities.size() / columns) + 1;
        for (int i = 0; i < rows; i++) {
            LinearLayout layoutRow = new LinearLayout(context);
            layoutRow.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dip2px(context, 10f);
            layoutRow.setLayoutParams(layoutParams);
            for (int j = 0; j < columns; j++) {
                // Row-major index: in row 1, column 2 with 3 columns, index = 2 + 1 * 3 = 5; cells
                // past the end of the list are left out, so the last row may be short.
                int index = j + (i * columns);
                if (index < entities.size()) {
                    BallOrderEntity entity = entities.get(index);
                    View view = View.inflate(context, R.layout.order_ball_view, null);
                    RelativeLayout naLayout = (RelativeLayout) view.findViewById(R.id.ball_view_group);
                    TextView naTextView = (TextView) view.findViewById(R.id.ball_view_tv);
                    View naView = view.findViewById(R.id.ball_view_group_divider);
                    // Reset to the default state before the switch, because type 5 swaps which of
                    // these two views is shown.
                    naLayout.setVisibility(View.VISIBLE);
                    naView.setVisibility(View.GONE);
                    naTextView.setText(entity.getText());
                    // Types 0 to 3 pick a red or blue background with white or matching text, 4 a
                    // white background, and 5 hides the ball and shows the group divider; any
                    // other value keeps the inflated layout's look.
                    switch (entity.getType()) {
                        case 0:
                            naLayout.setBackgroundResource(R.drawable.red_ball);
                            naTextView.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case 1:
                            naLayout.setBackgroundResource(R.drawable.red_circle);
                            naTextView.setTextColor(getResources().getColor(R.color.red));
                            break;
                        case 2:
                            naLayout.setBackgroundResource(R.drawable.blue_ball);
                            naTextView.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case 3:
                            naLayout.setBackgroundResource(R.drawable.blue_circle);
                            naTextView.setTextColor(getResources().getColor(R.color.blue));
                            break;
                        case 4:
                            naLayout.setBackgroundResource(R.color.white);
                            naTextView.setTextColor(getResources().getColor(R.color.primary_text));
                            break;
                        case 5:
                            naLayout.setVisibility(GONE);
                            naView.setVisibility(VISIBLE);
                            naLayout.setBackgroundResource(R.color.white);
                            naTextView.setTextColor(getResources().getColor(R.color.primary_text));
                            break;
                    }
                    if (entity.getDivider() == 1) {
                        view.findViewById(R.id.order_view_divider).setVisibility(VISIBLE);
                    } else {
                        view.findViewById(R.id.order_view_divider).setVisibility(GONE);
                    }
                    layoutRow.addView(view);
                }
            }
            addView(layoutRow);
        }
    }
}
