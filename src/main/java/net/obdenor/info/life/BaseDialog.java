/*
 * Dialog base that sizes, places and animates its window when it starts. By default it is full
 * width, content height and centered, and outside touches do not cancel it. setGravityAndMargins
 * marks the layout dirty only when a value differs; the next onStart applies the layout once and
 * clears the flag. Margins are given in dp and converted with the stored context.
 */
package net.obdenor.info.life;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalmevia.selltool.R;
import com.sobot.chat.utils.ScreenUtils;

public class BaseDialog extends Dialog {

    private int animStyle;
    private boolean needsLayout = true;
    private int height;
    private int width;
    /**
     * The gravity bits also pick the open and close animation.
     */
    private int gravity = Gravity.CENTER;
    private int verticalMargin;
    private int horizontalMargin;
    private Context context;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        height = WindowManager.LayoutParams.WRAP_CONTENT;
        width = WindowManager.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so setGravityAndMargins called in a subclass onCreate is
        // already applied on the first show.
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        if (needsLayout) {
            needsLayout = false;
            Window window = getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams windowParams = window.getAttributes();

            // TOP and BOTTOM share a bit, so each is tested as a full mask, and BOTTOM alone does
            // not count as TOP. In each branch a nonzero animStyle overrides the default
            // animation.
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                windowParams.windowAnimations = animStyle == 0 ? R.style.DialogTopAnim : animStyle;
            } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                windowParams.windowAnimations = animStyle == 0 ? R.style.DialogBottomAnim : animStyle;
            } else {
                windowParams.windowAnimations = animStyle == 0 ? R.style.DialogCenterAnim : animStyle;
            }

            DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
            int layoutWidth = width;
            // With MATCH_PARENT the width is the screen width less the margin on each side, e.g. a
            // 1080px screen and a margin that dip2px turns into 69px give 1080 - 138 = 942.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // The pixel result is kept apart from the field, so later passes still see
                // MATCH_PARENT and compute the width again.
                layoutWidth = metric.widthPixels - (ScreenUtils.dip2px(context, horizontalMargin) << 1);
            } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // With WRAP_CONTENT the margin is set as a fraction of the screen width instead,
                // e.g. 69 / 1080 ≈ 0.064.
                windowParams.horizontalMargin = (float) ScreenUtils.dip2px(context, horizontalMargin) / metric.widthPixels;
            }
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // The computed pixel height is stored in the field itself, so after the first pass
                // the field no longer reads as MATCH_PARENT.
                height = metric.heightPixels - (ScreenUtils.dip2px(context, verticalMargin) << 1);
            } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // The vertical margin is likewise set as a fraction of the screen height.
                windowParams.verticalMargin = (float) ScreenUtils.dip2px(context, verticalMargin) / metric.heightPixels;
            }

            windowParams.width = layoutWidth;
            windowParams.height = height;

            // set dialog gravity
            window.setGravity(gravity);
        }
    }

    /**
     * Each value sets needsLayout only when it differs, so repeating the current values causes no
     * re-layout; a change takes effect at the next onStart, not on a dialog already showing.
     */
    public void setGravityAndMargins(int gravity, int horizontalMargin, int verticalMargin) {
        if (this.gravity != gravity) {
            needsLayout = true;
        }
        this.gravity = gravity;

        if (this.horizontalMargin != horizontalMargin) {
            needsLayout = true;
        }
        this.horizontalMargin = horizontalMargin;
        if (this.verticalMargin != verticalMargin) {
            needsLayout = true;
        }
        this.verticalMargin = verticalMargin;
    }
}
