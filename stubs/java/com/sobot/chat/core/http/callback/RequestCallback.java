// Replacement for the Sobot SDK's HTTP callback (the SDK is not served): told before the call,
// then of the response or the failure.
package com.sobot.chat.core.http.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class RequestCallback {
    public void onBefore(Request request) {
    }

    public abstract void onResponse(Response response) throws Exception;

    public abstract void onError(Exception e);
}
