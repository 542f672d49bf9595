package net.obdenor.info.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.obdenor.info.app.CommonApp;

/**
 * Files of the app, kept in its own directories (external files dir when mounted, else the
 * internal files dir), which the FileProvider "<package>.fileprovider" shares.
 */
public class FileHelper {

    /**
     * Directory for downloaded files such as the update APK.
     */
    public static File getDownloadDir() {
        return appDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * A new, empty JPEG file for a camera shot or a crop result.
     */
    public static File createImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("IMG_" + stamp + "_", ".jpg", appDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Saves the bitmap as "<name>_<time>.png" in the app's pictures directory and adds it to the
     * gallery. Returns whether the file was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(appDir(Environment.DIRECTORY_PICTURES),
                name + "_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                LLog.log("saveBitmap compress failed");
                return false;
            }
            out.flush();
        } catch (IOException e) {
            LLog.log("saveBitmap " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), name);
        } catch (Exception e) {
            LLog.log("saveBitmap gallery " + e.getMessage());
        }
        return true;
    }

    private static File appDir(String type) {
        Context context = CommonApp.getInstance();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(type);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
