/*
 * Hosts an animated progress drawable inside the ImageView of an inflated layout, and ties the
 * animation to the view's lifecycle. The drawable starts when the view is attached to a window or
 * becomes visible, and stops when it is detached, made invisible or gone. Both shorter
 * constructors delegate to the three-argument one. That constructor registers this view as the
 * drawable's callback, sizes the image and sets the background.
 */
package dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalmevia.selltool.R;

public class DefaultProgress extends FrameLayout {

    private DefaultProgressDrawable progressDrawable = new DefaultProgressDrawable(0xFFFFFFFF, 16f);
    private ImageView progressImage;

    public DefaultProgress(Context context) {
        this(context, null);
    }

    public DefaultProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering this view as the callback lets the drawable's invalidation and scheduling
        // requests reach it, and verifyDrawable below accepts them.
        progressDrawable.setCallback(this);

        View.inflate(context, R.layout.atlas_progress, this);
        progressImage = (ImageView) findViewById(R.id.at_circularProgress);
        progressDrawable.setColor(0xff999999);
        progressDrawable.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);

        // Sizes are given in dp and multiplied by the screen density: at density 3.0 the stroke is
        // 6 px and the image is 96 px square.
        final int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        progressImage.getLayoutParams().width = size;
        progressImage.getLayoutParams().height = size;
        progressImage.setImageDrawable(progressDrawable);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.atlas_waitview));
        setAlpha(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(progressDrawable != null) {
            progressDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(progressDrawable != null) {
            progressDrawable.stop();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (progressDrawable != null) {
            // Only VISIBLE passes this test, so the animation runs only while the view is shown.
            if (visibility != GONE && visibility != INVISIBLE) {
                progressDrawable.start();
            } else {
                progressDrawable.stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The drawable is neither this view's background nor its foreground, so without this check
        // the framework would ignore its invalidate and schedule calls.
        return who == progressDrawable || super.verifyDrawable(who);
    }
}
