/*
 * Builds an OkHttp Request for PUT, DELETE, HEAD or PATCH, on top of the url, tag, headers and
 * params that HttpRequest handles. createBody chooses the body: an explicit RequestBody wins, and
 * otherwise a non-empty content string is wrapped as UTF-8 plain text. buildRequest then applies
 * the method to the inherited requestBuilder with the body it is given.
 */
package com.sobot.chat.core.http.request;

import android.text.TextUtils;

import com.sobot.chat.core.http.util.HttpLog;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Description:含 requestBody 的 Request（PUT、DELETE、HEAD、PATCH）
 */
public class BodyRequest extends HttpRequest
{
    /**
     * Used only when the body comes from the content string.
     */
    private static MediaType MEDIA_TYPE_TEXT = MediaType.parse( "text/plain;charset=utf-8" );
    private String method;
    private String content;
    private RequestBody body;

    public BodyRequest( RequestBody body, String content, String method, String url, Object tag, Map<String, String> headers, Map<String, String> params )
    {
        super( url, tag, headers, params );
        this.body = body;
        this.method = method;
        this.content = content;
    }


    @Override
    protected Request buildRequest( RequestBody body )
    {
        // The comparisons are exact and case-sensitive: "put" or "Delete" match no branch, so this
        // method sets no HTTP method on the builder.
        if ( method.equals( "PUT" ) )
            requestBuilder.put( body );
        else if ( method.equals( "DELETE" ) )
        {
            // A DELETE with no body and no content becomes a bodiless DELETE.
            if ( body == null )
            {
                requestBuilder.delete();
            } else
            {
                requestBuilder.delete( body );//delete可以不传body
            }
        } else if ( method.equals( "HEAD" ) )
        {
            // HEAD ignores any body it receives.
            requestBuilder.head();
        } else if ( method.equals( "PATCH" ) )
            requestBuilder.patch( body );

        return requestBuilder.build();
    }

    @Override
    protected RequestBody createBody()
    {
        // For a method OkHttp says needs a body, such as PUT or PATCH, a missing body and empty
        // content are only logged. Execution continues and returns null.
        if ( body == null && TextUtils.isEmpty( content ) && HttpMethod.requiresRequestBody( method ) )
            HttpLog.error( "requestBody and content can not be null in method:" + method );
        // The created body is kept in the field, so later calls return the same instance without
        // wrapping the content again.
        if ( body == null && !TextUtils.isEmpty( content ) )
        {
            body = RequestBody.create( MEDIA_TYPE_TEXT, content );
        }
        return body;
    }


}
