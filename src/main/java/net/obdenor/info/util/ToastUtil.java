/*
 * Shows long toasts on the application context and skips a repeat of the same text or resource id
 * that comes less than 2000 ms after the last toast of either kind.
 */
package net.obdenor.info.util;

import android.text.TextUtils;
import android.widget.Toast;

import net.obdenor.info.app.CommonApp;

/**
 * Toast 工具类
 */
public class ToastUtil {

    private static long lastShownTime = 0;
    private static String lastMessage = "";
    private static int lastResId = 0;

    public static void showResource(int resId) {
        long curTime = System.currentTimeMillis();
        // lastShownTime is shared with showMessage, so a message between two equal resource calls
        // still resets the clock. For example, A at 0 ms, a message at 1000 ms, then A at 2500 ms:
        // the second A is dropped because 2500 − 1000 < 2000.
        if (curTime - lastShownTime < 2000 && lastResId == resId)
            return;
        lastShownTime = curTime;
        lastResId = resId;
        Toast.makeText(CommonApp.getInstance(), resId, Toast.LENGTH_LONG).show();
    }


    public static void showMessage(String msg) {
        long curTime = System.currentTimeMillis();
        if ((curTime - lastShownTime < 2000) && TextUtils.equals(lastMessage, msg))
            return;
        lastShownTime = curTime;
        lastMessage = msg;
        Toast.makeText(CommonApp.getInstance(), msg, Toast.LENGTH_LONG).show();

    }
}
