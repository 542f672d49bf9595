// Replacement for the Sobot SDK's HTTP log helper (the SDK is not served).
package com.sobot.chat.core.http.util;

import android.util.Log;

public class HttpLog {
    public static void error(String msg) {
        Log.e("SobotHttp", msg);
    }
}
