/*
 * Treats a device as a tablet when its screen layout size class is large or extra large.
 */
package net.obdenor.info.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ViewHelper {

    public static boolean isTablet(Context context) {
        return isLargeScreenLayout(context.getResources());
    }

    private static boolean isLargeScreenLayout(Resources res) {
        // The size constants rise from small to extra large, so >= LARGE also matches XLARGE.
        return (res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
