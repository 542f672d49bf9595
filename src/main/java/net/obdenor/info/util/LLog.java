package net.obdenor.info.util;

import android.util.Log;

/**
 * Debug log under the tag "LLog". A null message is logged as "null".
 */
public class LLog {

    public static void log(String msg) {
        Log.d("LLog", String.valueOf(msg));
    }
}
