/*
 * Provides the app's network access: a lazily created, cached Retrofit RequestService bound to
 * Constants.BASE_URL, and a separate OkHttp download path that reports progress. Service calls go
 * through RequestInterceptor and two converters, where StringConverterFactory returns raw text to
 * methods declared to return String and Gson handles every other type. Downloads bypass Retrofit
 * and RequestInterceptor, using a fresh client whose interceptor wraps each response body in
 * ProgressResponseBody.
 */
package net.obdenor.info.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import net.obdenor.info.service.ProgressResponseBody;
import net.obdenor.info.util.Constants;
import net.obdenor.info.util.ProgressListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManage {
    private static RetrofitManage instance;

    private RequestService service;

    public static RetrofitManage getInstance() {
        if (instance == null) {
            synchronized (RetrofitManage.class) {
                if (instance == null) {
                    instance = new RetrofitManage();
                }
            }
        }
        return instance;
    }

    private RetrofitManage() {
    }

    /**
     * Each call builds its own client; enqueue returns at once and OkHttp runs the callback on its
     * own worker thread, not the main thread.
     */
    public static void download(String url, final ProgressListener listener, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)//设置连接超时
                .readTimeout(60L, TimeUnit.SECONDS);//设置读取超时
        // Whoever reads the response body reads it through the ProgressResponseBody that was given
        // the listener.
        builder.addInterceptor(new Interceptor() {//添加拦截器

            @Override
            public Response intercept(Interceptor.Chain chain)throws IOException{
                //拦截
                Response orginalResponse = chain.proceed(chain.request());
                //把原生的  ResponseBody 给换成我们自己的 ProgressResponseBody
                return orginalResponse.newBuilder().body(new ProgressResponseBody(orginalResponse.body(), listener)).build();
            }
        });
        OkHttpClient client = builder.build();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(callback);

    }

    /**
     * A client is built on every call but used only the first time, while service is still null;
     * later calls return the cached service with its original client.
     */
    public RequestService getService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(10L, TimeUnit.SECONDS)//设置连接超时
                .readTimeout(60L, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        if (service == null) {
            // Retrofit asks converter factories in the order added, so the String factory must
            // come before Gson for String methods to get plain text.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(StringConverterFactory.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();

            service = retrofit.create(RequestService.class);
        }
        return service;
    }

    public static class StringConverterFactory extends Converter.Factory {
        public static final StringConverterFactory INSTANCE = new StringConverterFactory();

        public static StringConverterFactory getInstance() {
            return INSTANCE;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(
                Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null declines the type, so Retrofit moves on to the next factory, Gson.
            if (type != String.class) {
                return null;
            }
            return StringConverter.INSTANCE;
        }

    }

    public static class StringConverter implements Converter<ResponseBody, String> {
        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            return parseBody(value);
        }

        public String parseBody(ResponseBody body) throws IOException {
            // string() reads the whole body into memory and closes it.
            return body.string();
        }
    }
}
