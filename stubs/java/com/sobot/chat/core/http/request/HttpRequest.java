// Replacement for the Sobot SDK's request base (the SDK is not served): puts url, tag and headers on
// the OkHttp request builder (params are not used), and builds the request through the subclass's
// body and method.
package com.sobot.chat.core.http.request;

import com.sobot.chat.core.http.callback.RequestCallback;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class HttpRequest {
    protected Request.Builder requestBuilder = new Request.Builder();

    protected HttpRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params) {
        requestBuilder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                requestBuilder.header(h.getKey(), h.getValue());
            }
        }
    }

    protected abstract RequestBody createBody();

    protected abstract Request buildRequest(RequestBody body);

    public Request createRequest(RequestCallback callback) {
        return buildRequest(createBody());
    }
}
