/*
 * Draws one round-capped arc in the largest square centred in the bounds, driven by a repeating
 * 0-to-1 value animator. Each animator update stores the value in fraction, counts wraps in cycle
 * and invalidates, and draw turns those two fields into the arc's start angle and sweep. The host
 * must be set as the drawable's callback for invalidateSelf to redraw it, and must call start to
 * begin the motion.
 */
package dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate spinner: an arc that turns round and grows and shrinks while it runs. Needs a
 * callback (the host view) to be redrawn.
 */
public class DefaultProgressDrawable extends Drawable implements Animatable {

    /**
     * Length in milliseconds of one grow-and-shrink cycle, which is one pass of the animator from
     * 0 to 1.
     */
    private static final int CYCLE_DURATION = 1333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;
    /**
     * Number of animator wraps; draw uses only cycle % 4, because four cycles of 270 degrees make
     * 1080, a whole number of turns, so the angle stays continuous across the wrap.
     */
    private int cycle;

    public DefaultProgressDrawable(int color, float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        animator.setDuration(CYCLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // A value below the previous one means the repeating animator has wrapped, for
                // example 0.98 followed by 0.02, so a new cycle has begun.
                if (value < fraction) {
                    cycle++;
                }
                fraction = value;
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the square; bounds of 100 by
        // 80 with a stroke of 8 give an arc box of 72 by 72.
        float inset = paint.getStrokeWidth() / 2;
        int size = Math.min(getBounds().width(), getBounds().height());
        arcBounds.set(getBounds().centerX() - size / 2f + inset, getBounds().centerY() - size / 2f + inset,
                getBounds().centerX() + size / 2f - inset, getBounds().centerY() + size / 2f - inset);
        // Over one cycle the arc grows from 10 to 280 degrees and shrinks back, while its start
        // turns a full round plus the 270 degrees the shrinking tail catches up; the next cycle
        // starts where this one ends.
        float grow = fraction < 0.5f ? fraction * 2 : 2 - fraction * 2;
        float sweep = 10 + 270 * grow;
        // The ends join: at fraction 1 start is cycle*270 + 630, and the next cycle begins at
        // (cycle+1)*270, which is 360 less and so the same angle.
        float start = (cycle % 4) * 270 + fraction * 360 + (fraction < 0.5f ? 0 : 270 * (1 - grow));
        // Angle 0 of drawArc is at three o'clock, so subtracting 90 puts start 0 at the top.
        canvas.drawArc(arcBounds, start - 90, sweep, false, paint);
    }

    @Override
    public void start() {
        // Calling start while the animator is already started does not restart the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
