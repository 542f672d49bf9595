package net.obdenor.info.logger;

import android.util.Log;

/**
 * Debug log tagged with the simple name of the calling class. A null message is logged as "null".
 */
public class Timber {

    public static void log(String msg) {
        String tag = "Timber";
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            String name = stack[1].getClassName();
            name = name.substring(name.lastIndexOf('.') + 1);
            int inner = name.indexOf('$');
            tag = inner > 0 ? name.substring(0, inner) : name;
        }
        Log.d(tag, String.valueOf(msg));
    }
}
