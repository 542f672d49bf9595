/*
 * Glide bitmap target that stretches the loaded image to a fixed width and height and shows it in
 * an ImageView. The view is held weakly, so the target does not keep it from being collected. If
 * the view is gone, or either size is not positive, the image is dropped.
 */
package net.obdenor.info.interfaces;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class SimpleEqualRatioTarget extends SimpleTarget<Bitmap> {

    private WeakReference<ImageView> imageViewRef;
    private int targetWidth;
    private int targetHeight;

    public SimpleEqualRatioTarget(ImageView imageView, int width, int height) {
        imageViewRef = new WeakReference<>(imageView);
        targetWidth = width;
        targetHeight = height;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            if (imageViewRef != null && imageViewRef.get() != null && targetWidth > 0 && targetHeight > 0) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                int w1 = targetWidth;
                int h1 = targetHeight;
                Matrix matrix = new Matrix();
                // Each axis gets its own factor, so the aspect ratio is not kept: a 400x200 bitmap
                // sized into 200x200 gets 0.5 and 1.0 and comes out 200x200.
                float scaleWidth = ((float) w1 / bitmapWidth);
                float scaleHeight = ((float) h1 / bitmapHeight);
                matrix.postScale(scaleWidth, scaleHeight);  //长和宽放大缩小的比例
                Bitmap resizeBitmap = Bitmap.createBitmap(resource, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

                ImageView imageView = imageViewRef.get();
                // CENTER_CROP then crops the already-sized bitmap to the view's bounds if they
                // differ.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(resizeBitmap);

                if (resource != null && resource.isRecycled()) {
                    resource.recycle();
                }
            }
        } catch (Exception e) {
            // Any failure is printed; if it happens before setImageBitmap, the view keeps its old
            // image.
            e.printStackTrace();
        }
    }
}
