/*
 * Static helpers for an Android app: network classification, screen size, keyboard hiding,
 * clipboard, a shared background thread pool, analytics events, input checks, and package and
 * resource lookups. Most helpers fetch system services from the CommonApp instance or a passed
 * Context, so they need a live context. getDeviceInfo ties the others together, gathering version,
 * channel, screen size, network name, MAC string and location fields from CommonApp into one JSON
 * object. Most failed lookups are caught and turned into a default value ("", null, -1 or false)
 * rather than thrown.
 */
package net.obdenor.info.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.obdenor.info.app.CommonApp;

public class AppHelper {

    /**
     * Network codes returned by getNetworkType and mapped to names by getNetworkName; WiFi is 0
     * and unknown is 3.
     */
    public static final int NET_TYPE_UNKNOWN = 3;
    public static final int NET_TYPE_WIFI = 0;
    public static final int NET_TYPE_MOBILE_2G = 1;
    public static final int NET_TYPE_MOBILE_3G = 2;

    /**
     * Only the height cache is filled, by getScreenHeight; zero means not yet measured.
     */
    private static int cachedScreenWidth = 0;
    private static int cachedScreenHeight = 0;

    /**
     * Shared cached pool behind runInBackground: it creates threads on demand and reuses idle
     * ones, and tasks run with no ordering between them.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static int getNetworkType() {
        int netType = NET_TYPE_UNKNOWN;
        ConnectivityManager cm = (ConnectivityManager) CommonApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, as when offline, leaves the result as unknown.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            // Only WiFi and mobile links are classified; other link types such as Ethernet stay
            // unknown.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NET_TYPE_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile links are split by radio subtype, e.g. EDGE gives 2G and UMTS gives 3G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = NET_TYPE_MOBILE_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netType = NET_TYPE_MOBILE_2G;
                        break;

                    // Any other mobile subtype, including newer ones such as LTE, is also reported
                    // as 3G.
                    default:
                        netType = NET_TYPE_MOBILE_3G;
                        break;
                }
            }
        }
        return netType;
    }

    /**
     * Reads the width for the current orientation from the context's display metrics on every
     * call, with no caching.
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Does nothing for a null view; otherwise asks the input method manager to hide the keyboard
     * for the window the view belongs to.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Same as the one-argument form, but it takes the service from the given context and has no
     * null check, so view must not be null.
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hands the task to the shared pool and returns at once; the task runs off the main thread, so
     * it must not touch views.
     */
    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void copyToClipboard(String tagString) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) CommonApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text under a fixed label; any failure, such as a missing service,
            // is printed and ignored.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", tagString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each key with the value at the same index in a map and sends it with eventId as both
     * id and label and a count of 1. eventValue must be at least as long as eventKey, and a
     * repeated key keeps its last value, e.g. keys {"a","a"} with values {"1","2"} send a=2.
     */
    public static void trackEvent(String eventId, String [] eventKey, String [] eventValue) {
        Map<String,String> map = new HashMap<String, String>();
        // If either array is null or empty, the event is sent with an empty map.
        if (eventKey != null && eventKey.length > 0 && eventValue != null && eventValue.length > 0) {
            for (int i = 0; i < eventKey.length; i++) {
                map.put(eventKey[i], eventValue[i]);
            }
        }
        StatService.onEvent(CommonApp.getInstance(), eventId, eventId, 1, map);
    }

    /**
     * Sends an event with no attributes.
     */
    public static void trackSimpleEvent(String eventId) {
        trackEvent(eventId, null, null);
    }


    /**
     * Builds a flat JSON object that describes the device, the app and the location. lon is boxed
     * as a Double, and lat is put as CommonApp holds it.
     */
    public static com.alibaba.fastjson.JSONObject getDeviceInfo(final Context context) {

        String phoneBrand = Build.BRAND;
        String mid = Build.MODEL;
        // Spaces become underscores, e.g. a model "Pixel 4" is sent as "Pixel_4".
        phoneBrand = phoneBrand.replaceAll(" ", "_");
        mid = mid.replaceAll(" ", "_");

        // The SDK level as text, e.g. "28"; the release string goes under "os".
        String osver = Build.VERSION.SDK_INT + "";
        String version = getAppVersionName(context);
        // An empty string, not null, when no MAC is reported.
        String webBluetoothMac = getMacAddress2(context);
        String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        com.alibaba.fastjson.JSONObject innerHeader = new com.alibaba.fastjson.JSONObject();
        innerHeader.put("plat", "android");
        innerHeader.put("appv", version);
        innerHeader.put("apiv", "1");
        innerHeader.put("appid", context.getPackageName());
        innerHeader.put("mac", webBluetoothMac);
        // Width follows the current orientation, while height comes from the cached
        // natural-orientation value, so in landscape both keys can hold the long side.
        innerHeader.put("w", String.valueOf(AppHelper.getScreenWidth(context)));
        innerHeader.put("h", String.valueOf(AppHelper.getScreenHeight(context)));
        innerHeader.put("os", Build.VERSION.RELEASE);
        innerHeader.put("mid", mid);
        innerHeader.put("brand", phoneBrand);
        innerHeader.put("net", AppHelper.getNetworkName());
        innerHeader.put("channel", AppHelper.getChannel(context));
        innerHeader.put("version", version);
        innerHeader.put("androidid", androidid);
        innerHeader.put("lon", Double.valueOf(CommonApp.longitude));
        // Province and city are URL-encoded as UTF-8 and skipped when empty; a space, for example,
        // becomes "+". UTF-8 is always supported, so the catch exists only for the checked
        // exception.
        try{
            if (!TextUtils.isEmpty(CommonApp.province)) {
                innerHeader.put("province", URLEncoder.encode(CommonApp.province, "utf-8"));
            }
            if (!TextUtils.isEmpty(CommonApp.city)) {
                innerHeader.put("city", URLEncoder.encode(CommonApp.city, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        innerHeader.put("lat", CommonApp.latitude);


        return innerHeader;
    }

    /**
     * Maps the code from getNetworkType to "WIFI", "2G" or "3G", and to "UNKNOWN" for anything
     * else.
     */
    public static String getNetworkName() {
        int networkType = AppHelper.getNetworkType();
        String net = "UNKNOWN";
        switch (networkType) {
            case AppHelper.NET_TYPE_WIFI:
                net = "WIFI";
                break;
            case AppHelper.NET_TYPE_MOBILE_2G:
                net = "2G";
                break;
            case AppHelper.NET_TYPE_MOBILE_3G:
                net = "3G";
                break;
            default:
                break;
        }
        return net;
    }

    /**
     * Only length is checked: spaces are removed and exactly 11 characters must remain, so "138
     * 0013 8000" passes; null or empty fails.
     */
    public static boolean isValidPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replaceAll(" ", "");
            return phone.length() == 11;
        } else {
            return false;
        }
    }

    /**
     * Accepts 6 to 20 characters inclusive; password must not be null.
     */
    public static boolean isValidPassword(String password) {
        if (password.length() < 6 || password.length() > 20)
            return false;
        return true;
    }


    /**
     * Reads the "CHANEL" string from the application meta-data.
     */
    public static String getChannel(Context context) {
        //包名
        String packageName = context.getPackageName();

        // 渠道号
        String channel = "";

        try {
            ApplicationInfo appInfo = CommonApp.getInstance().getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
            // If the app has no meta-data, the exception is caught and "" is returned; if the
            // meta-data lacks the key, getString gives null.
            channel = appInfo.metaData.getString("CHANEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Looks up a view id resource by name in this app's package.
     */
    public static int getResourceId(String name) {
        if (name == null) {
            return -1;
        }
        // -1 means a null name or a failed lookup; a name that is simply absent gives 0 from
        // getIdentifier.
        int resId = -1;
        try {
            resId = CommonApp.getInstance().getResources().getIdentifier(name, "id", CommonApp.getInstance().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Returns null when the package cannot be found.
     */
    public static final String getAppVersionName(Context context) {
       String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取当前手机的mac地址
     * @param context 上下文
     * @return mac地址
     */
    public static String getMacAddress2(Context context) {

        // Reads the MAC reported by the current WiFi connection info, so the context must provide
        // the WiFi service.
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();

        String macAddress = wifiInfo.getMacAddress();

        // A null MAC becomes "" so callers can store it directly.
        return macAddress == null ? "" : macAddress;
    }
    /**
     * 检测APP是否安装
     */
    public static boolean isPackageInstalled(String pkgName) {
        // True only if the package manager returns info for pkgName; a not-found error is caught
        // and gives false.
        boolean isInstalled = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = CommonApp.getInstance().getPackageManager()
                    .getPackageInfo(pkgName, 0);
            if (packageInfo != null)
                isInstalled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstalled;
    }

    /**
     * The first call measures and caches; later calls return the cached value, even after rotation
     * or with a different context.
     */
    public static int getScreenHeight(Context context) {
        if (cachedScreenHeight == 0) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // In rotation 0 or 180 the display height is taken, and in 90 or 270 the width, so the
            // result is the height in the device's natural orientation, e.g. 1920 on a 1080x1920
            // phone held either way.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                cachedScreenHeight = display.getHeight();
            } else {
                cachedScreenHeight = display.getWidth();
            }
        }
        return cachedScreenHeight;
    }
}
