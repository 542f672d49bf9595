/*
 * Draws a fingerprint-style scan effect: a plain image, a tinted copy shown from the top down to
 * the fraction held in progress, and a thin tinted bar riding the lower edge of that tinted part.
 * The constructor renders all three bitmaps once from one drawable, and onSizeChanged stores the
 * view size that onDraw centers them in. startScanAnimation raises progress from 0 to 1 over one
 * second. Its end starts startReverseAnimation, which lowers progress back, and that end starts
 * the scan again, so once started the two passes keep alternating. Each update calls invalidate so
 * onDraw repaints with the new progress.
 */
package net.obdenor.info.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalmevia.selltool.R;

public class FingerPrinterScanView extends View {
    /**
     * Fraction of the image height shown tinted, from 0 to 1; the animator callbacks write it and
     * onDraw reads it.
     */
    private float progress;
    private Paint paint;
    private Rect srcRect;
    private Rect dstRect;
    private Bitmap baseBitmap;
    private Bitmap highlightBitmap;
    private Bitmap lineBitmap;
    /**
     * Intrinsic size of the drawable; the base and tinted bitmaps have exactly this size, and the
     * line bitmap shares only the width.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Size last passed to onSizeChanged; both are zero until the first layout, and then onDraw
     * centers the images on the top-left corner.
     */
    private int viewWidth;
    private int viewHeight;

    public FingerPrinterScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcRect = new Rect();
        dstRect = new Rect();
        // The placeholder art is the drawable finger_scan_placeholder: the print as it is, its
        // scanned copy tinted green and a thin scan line tinted dark green.
        Drawable art = ContextCompat.getDrawable(context, R.drawable.finger_scan_placeholder).mutate();
        bitmapWidth = art.getIntrinsicWidth();
        bitmapHeight = art.getIntrinsicHeight();
        // The drawable is shared by all three calls, and each call sets its own color filter
        // before drawing, so the order of the calls doesn't change the result; mutate keeps these
        // filters off other users of the same resource.
        baseBitmap = toBitmap(art, bitmapWidth, bitmapHeight, 0);
        highlightBitmap = toBitmap(art, bitmapWidth, bitmapHeight, 0xFF4CAF50);
        // The same drawable squeezed into a short strip: an intrinsic height of 240 gives a 10 px
        // strip, and small art never gets less than 2 px.
        lineBitmap = toBitmap(art, bitmapWidth, Math.max(2, bitmapHeight / 24), 0xFF1B5E20);
    }

    /** The drawable drawn at width x height, tinted with the color unless it is 0. */
    private static Bitmap toBitmap(Drawable drawable, int width, int height, int tint) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in the tint
        // color; a tint of 0 clears any filter left by an earlier call.
        drawable.setColorFilter(tint == 0 ? null : new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);//获取模式
        int specSize = MeasureSpec.getSize(widthMeasureSpec);//测量出来的实际大小
        // Equals bitmapWidth, since the line bitmap keeps the full width; horizontal padding is
        // not added here, unlike the vertical padding in measureHeight.
        int width = lineBitmap.getWidth();//这是图片本身宽度

        //如果是EXACTLY或AT_MOST，那么用测量得到宽度
        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {
            // With AT_MOST the view takes all of the offered space, so wrap_content inside a 500
            // px parent gives 500, not the image width.
            result = specSize;
        } else {//默认长度
            result = width;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);//获取模式
        int specSize = MeasureSpec.getSize(heightMeasureSpec);//测量得到的实际大小
        // Only an UNSPECIFIED spec falls back to this value, which adds top and bottom padding to
        // the image height.
        int height = baseBitmap.getHeight() + getPaddingBottom() + getPaddingTop();//图片本身的高度加上内边距

        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {//如果是EXACTLY或AT_MOST，那么用测量出来的值
            result = specSize;
        } else {
            result = height;
        }
        return result;
    }

    private void startReverseAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
        animator.setDuration(1000L);         //设置时长
        animator.setInterpolator(new LinearInterpolator());        //设置插值器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs the tinted area back up: a fraction of 0.3 gives a progress of 0.7. The 0
                // to 100 range is never read; only the fraction is used.
                progress = 1.0f - animation.getAnimatedFraction();
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Closes the loop by handing control back to the forward pass.
                startScanAnimation();
            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Public entry point. One call starts the endless alternation, and each further call creates
     * another independent chain that writes the same progress field.
     */
    public void startScanAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = animation.getAnimatedFraction();
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset before the reverse pass starts; that pass's first update sets progress
                // back to 1.
                progress = 0.0f;
                startReverseAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int halfW = viewWidth / 2;
        int halfH = viewHeight / 2;

        paint.setAlpha(255);
        // The base image is drawn whole, with source and destination the same size, so no scaling
        // happens.
        srcRect.set(0, 0, bitmapWidth, bitmapHeight);
        int left = halfW - baseBitmap.getWidth() / 2;
        int top = halfH - baseBitmap.getHeight() / 2;

        dstRect.set(left, top, bitmapWidth + left, bitmapHeight + top);
        canvas.drawBitmap(baseBitmap, srcRect, dstRect, paint);

        // Source and destination are both cropped to the same top rows, so the tinted copy covers
        // exactly that part without scaling. A height of 200 with progress 0.25 gives rows 0 to
        // 50.
        srcRect.set(0, 0, bitmapWidth, (int) (bitmapHeight * progress));
        int l2 = halfW - highlightBitmap.getWidth() / 2;
        int t2 = halfH - highlightBitmap.getHeight() / 2;
        dstRect.set(l2, t2, bitmapWidth + l2, (int) (bitmapHeight * progress) + t2);
        canvas.drawBitmap(highlightBitmap, srcRect, dstRect, paint);

        int l3 = halfW - lineBitmap.getWidth() / 2;
        // The bar's top sits on dstRect.bottom, the lower edge of the tinted part, so it moves
        // with progress; at progress 1 it is drawn just below the image.
        canvas.drawBitmap(lineBitmap, l3, dstRect.bottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size set by super.onMeasure with the spec-based values computed above.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        Log.d("onSizeChanged", "width = " + w + " height = " + h);
    }


}
