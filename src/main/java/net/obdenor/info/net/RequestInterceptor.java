package net.obdenor.info.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.Charset;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.helper.AppHelper;
import net.obdenor.info.logger.Timber;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Adds what the server needs to every API call: the header "token" with the login token
 * (CommonApp.getToken(), "" when logged out), the header "device" with the device JSON that
 * AppHelper.getDeviceInfo builds (non-ASCII characters escaped as \\uXXXX), and the key "token" in
 * the request body when the body is a JSON object.
 */
public class RequestInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = token();
        Request.Builder builder = request.newBuilder().header("token", token);
        String device = device();
        if (device != null) {
            builder.header("device", device);
        }
        RequestBody body = request.body();
        MediaType type = body == null ? null : body.contentType();
        if (type != null && "json".equalsIgnoreCase(type.subtype())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String text = buffer.readString(type.charset(UTF8));
            if (text.trim().startsWith("{")) {
                try {
                    JSONObject json = JSON.parseObject(text, Feature.OrderedField);
                    json.put("token", token);
                    builder.method(request.method(), RequestBody.create(type, json.toJSONString()));
                } catch (Exception e) {
                    Timber.log("RequestInterceptor: body is not a JSON object: " + e.getMessage());
                }
            }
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
