// Replacement for the Sobot SDK's screen helper (the SDK is not served): dp to px.
package com.sobot.chat.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
