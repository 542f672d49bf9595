package net.obdenor.info.util;

import net.obdenor.info.app.CommonApp;

/**
 * Server addresses. The API is served at BASE_URL and the H5 pages under H5_BASE_URL (BASE_URL +
 * "h5/"). The base is read from the system property "app.server" (the stand-in server on this
 * machine by default). With the debug proxy switched on (AboutActivity stores it under
 * "key_debug_proxy"; it applies from the next start) the base is read from "app.server.debug",
 * which falls back to the same address.
 */
public class Constants {

    public static boolean isDebugProxy = readDebugProxy();

    public static final String BASE_URL = readBase(isDebugProxy);

    public static final String H5_BASE_URL = BASE_URL + "h5/";

    private static boolean readDebugProxy() {
        try {
            return CommonApp.store != null && CommonApp.store.getBoolean("key_debug_proxy", false);
        } catch (Exception e) {
            return false;
        }
    }

    private static String readBase(boolean debug) {
        String base = System.getProperty("app.server", "http://127.0.0.1:8080/");
        if (debug) {
            base = System.getProperty("app.server.debug", base);
        }
        return base.endsWith("/") ? base : base + "/";
    }
}
