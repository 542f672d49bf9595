package net.obdenor.info.net;

import java.io.IOException;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.logger.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what the server needs to every API call: the header "token" with the login token
 * (CommonApp.getToken(), "" when logged out) and the header "device" with the device JSON that
 * AppHelper.getDeviceInfo builds (non-ASCII characters escaped as \\uXXXX). The body is sent as
 * it is.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().header("token", token());
        String device = device();
        if (device != null) {
            builder.header("device", device);
        }
        return chain.proceed(builder.build());
    }

    private static String token() {
        try {
            String token = CommonApp.getToken();
            return token == null ? "" : token;
        } catch (Exception e) {
            return "";
        }
    }

    private static String device() {
        try {
            return ascii(AppHelper.getDeviceInfo(CommonApp.getInstance()).toJSONString());
        } catch (Exception e) {
            Timber.log("RequestInterceptor: no device info: " + e.getMessage());
            return null;
        }
    }

    /**
     * Header values must be printable ASCII; other characters are written as JSON \\uXXXX escapes.
     */
    private static String ascii(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
