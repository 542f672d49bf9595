// Replacement for the Sobot SDK's date helper (the SDK is not served): shared formats and formatting.
package com.sobot.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final SimpleDateFormat DATE_FORMAT0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT6 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public static String toDate(long millis, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }
}
