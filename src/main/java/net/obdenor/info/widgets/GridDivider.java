/*
 * RecyclerView decoration that draws grid lines around each attached child of a three-column
 * layout. The lines come from the theme's listDivider drawable. When the decoration is built with
 * a size and color, a filled rectangle in that color is also drawn over each line. onDraw paints
 * every horizontal line first and then the vertical ones, beneath the children.
 */
package net.obdenor.info.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDivider extends RecyclerView.ItemDecoration{
    private Drawable divider;

    /**
     * Line thickness in pixels; it is 1 unless the second constructor supplies a value.
     */
    private int dividerSize = 1;

    /**
     * Null with the one-argument constructor, in which case only the drawable is drawn.
     */
    private Paint paint;


    public final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public GridDivider(Context ctx) {
        final TypedArray a = ctx.obtainStyledAttributes(ATTRS);
        // The theme's listDivider drawable; its own size is ignored because every use sets
        // explicit bounds.
        divider = a.getDrawable(0);
        a.recycle();
    }

    public GridDivider(Context ctx, int dividerSize, int color) {
        this(ctx);
        this.dividerSize = dividerSize;
        paint = new Paint();
        paint.setColor(color);
    }

    // 先画水平分割线，再画竖直分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            int left;
            int right;

            // i counts attached children, not adapter positions. i % 3 == 0 marks the first column
            // of a three-column grid, for example children 0, 3 and 6, which also get a line on
            // their left edge. Every child gets a line on its right edge, inside its right margin.
            if (i % 3 == 0){
                left = child.getLeft();
                right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }

                right = child.getRight() + params.rightMargin;
                left = right - dividerSize;
            }else{
                right = child.getRight() + params.rightMargin;
                left = right - dividerSize;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }

    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Starts dividerSize to the left of the margin, so each horizontal line also covers
            // the corner where the first column's left line meets it.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;
            int bottom;
            int top;

            // i / 3 == 0 holds only for children 0, 1 and 2, the top row of attached children,
            // which also get a line along their top. Child 4 gives 1, so it gets only the line
            // below its bottom margin.
            if (i / 3 == 0) {
                top = child.getTop();
                bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }

                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;

            } else {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
