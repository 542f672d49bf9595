/*
 * Draws an indeterminate spinner through a DefaultProgressDrawable fitted to the view's padded
 * area. The constructor creates the drawable with the app's primary colour and a second argument
 * of 3dp in pixels. It registers this view as the drawable's callback, so the drawable's
 * invalidations redraw the view. updateAnimation starts or stops the drawable whenever attachment
 * or visibility changes.
 */
package net.obdenor.info.base.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalmevia.selltool.R;

import dialog.DefaultProgressDrawable;

/**
 * Indeterminate loading spinner in the app's orange. It spins only while attached and shown.
 */
public class CircularProgressBar extends View {

    private final DefaultProgressDrawable drawable;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density converts dp to pixels; at a density of 2.0 the minimum size is 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        drawable = new DefaultProgressDrawable(ContextCompat.getColor(context, R.color.orange_primary), 3 * density);
        drawable.setCallback(this);
        setMinimumWidth((int) (40 * density));
        setMinimumHeight((int) (40 * density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the 40dp minimum only for UNSPECIFIED specs; AT_MOST and EXACTLY
        // take the size the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds exclude the padding, so the spinner is drawn inside it.
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        drawable.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Guards calls that arrive before the constructor has assigned the drawable.
        if (drawable == null) {
            return;
        }
        // isShown needs this view and every ancestor visible, and the window token needs
        // attachment, so a hidden or detached view does not keep animating.
        if (isShown() && getWindowToken() != null) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this the View would ignore invalidations coming from the drawable.
        return who == drawable || super.verifyDrawable(who);
    }
}
