/*
 * Turns an HttpRequest into an OkHttp Call and runs it, asynchronously through OkHttpUtils or
 * synchronously. The timeout setters must be called before startCall, because startCall reads them
 * once to choose between the shared client and a per-call copy. getRequest and getCall return null
 * until startCall has run.
 */
package com.sobot.chat.core.http.request;

import com.sobot.chat.core.http.OkHttpUtils;
import com.sobot.chat.core.http.callback.RequestCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 请求调用,封装请求参数，对 http 的访问
 */
public class RequestCall
{
    private HttpRequest httpRequest;

    private Request request;
    private Call call;

    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    private OkHttpClient client;

    public RequestCall(HttpRequest httpRequest )
    {
        this.httpRequest = httpRequest;
    }

    private Request buildRequest(RequestCallback requestCallback )
    {
        return httpRequest.createRequest( requestCallback );
    }


    public RequestCall setConnectTimeout( long connectTimeout )
    {
        this.connectTimeout = connectTimeout;
        return this;
    }


    /**
     * 获取请求的 Call 对象
     */
    public Call getCall()
    {
        return call;
    }

    /**
     * 生成 Call 对象
     */
    public Call startCall(RequestCallback requestCallback )
    {
        //构建请求
        request = buildRequest(requestCallback );

        //构建 Call 对象
        if ( connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0 )//任意一个超时大于 0 时单独构建 client，未设置的用默认 10000 毫秒
        {
            // Unset timeouts get 10000 ms: setting only a 3000 ms connect timeout gives
            // 3000/10000/10000. The defaults are written back into the fields, so any later
            // startCall also builds a custom client.
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10000;
            readTimeout = readTimeout > 0 ? readTimeout : 10000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10000;

            // newBuilder copies the shared client's configuration and shares its connection pool
            // and dispatcher, changing only these three timeouts.
            client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()//
                    .connectTimeout( connectTimeout, TimeUnit.MILLISECONDS )//
                    .readTimeout( readTimeout, TimeUnit.MILLISECONDS )//
                    .writeTimeout( writeTimeout, TimeUnit.MILLISECONDS )//
                    .build();

            call = client.newCall( request );
        } else
        {
            // With all three timeouts at 0, the shared client is used with its own timeouts.
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall( request );
        }

        return call;
    }

    public RequestCall setReadTimeout( long readTimeout )
    {
        this.readTimeout = readTimeout;
        return this;
    }

    public Request getRequest()
    {
        return request;
    }

    /**
     * 异步执行，需要传递一个回调对象
     *
     * @param requestCallback 回调对象
     */
    public void execute2(RequestCallback requestCallback )
    {
        // The Call is built first so that onBefore receives the finished request. OkHttpUtils then
        // gets this object, so it can reach the call.
        startCall(requestCallback );
        if ( requestCallback != null )
            requestCallback.onBefore( request );
        OkHttpUtils.getInstance().execute( this, requestCallback );
    }

    public HttpRequest getHttpRequest()
    {
        return httpRequest;
    }

    /**
     * 设置写入超时的时间
     *
     * @param writeTimeout 超时时间
     */
    public RequestCall setWriteTimeout( long writeTimeout )
    {
        this.writeTimeout = writeTimeout;
        return this;
    }


    /**
     * 同步方式执行，将返回原生的 Response 对象
     */
    public Response executeSync() throws IOException
    {
        // With no callback, createRequest receives null.
        startCall(null );
        return call.execute();
    }

    /**
     * 取消请求
     */
    public void cancel()
    {
        // Does nothing before startCall has created a call.
        if ( call != null )
        {
            call.cancel();
        }
    }

}
