package net.obdenor.info.util;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import net.obdenor.info.app.CommonApp;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Clears the memory cache on the main thread and the disk cache on a background thread, as
     * Glide requires.
     */
    public void clearAllCache() {
        final Glide glide = Glide.get(CommonApp.getInstance());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
