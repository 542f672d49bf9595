// Replacement for the Sobot SDK's OkHttp holder (the SDK is not served): one shared client, and
// asynchronous execution of a RequestCall that reports to its callback.
package com.sobot.chat.core.http;

import com.sobot.chat.core.http.callback.RequestCallback;
import com.sobot.chat.core.http.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs each RequestCall on OkHttp's own threads and calls the callback there with any response,
 * error statuses included, or with the failure, then closes the response.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void execute(RequestCall requestCall, final RequestCallback callback) {
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    callback.onResponse(response);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
