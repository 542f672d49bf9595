/*
 * Wraps another RequestBody, passing its type and length through and reporting upload progress.
 * writeTo places a counting ProgressSink between the wrapped body and the real sink. After each
 * chunk is written, that sink calls the listener with the running byte count and the total length,
 * so a non-null listener is required.
 */
package com.sobot.chat.core.http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * desc   : 自定义 RequestBody，写入时回调已写入的字节数
 */
public class ProgressRequestBody extends RequestBody
{
    protected ProgressListener2 listener;
    protected RequestBody body;
    protected ProgressSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener2 listener)
    {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength()
    {
        try
        {
            // An IOException becomes -1, which OkHttp treats as unknown length; the listener then
            // receives -1 as the total.
            return body.contentLength();
        } catch ( IOException e )
        {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType()
    {
        return body.contentType();
    }


    @Override
    public void writeTo( BufferedSink sink ) throws IOException
    {
        // A new sink on every writeTo restarts the count at 0 if the body is written again.
        this.sink = new ProgressSink( sink );
        BufferedSink bufferedSink = Okio.buffer( this.sink );
        body.writeTo( bufferedSink );
        // Without this flush, bytes still held in the buffer would never pass through
        // ProgressSink, and the final progress would not be reported.
        bufferedSink.flush();
    }


    protected final class ProgressSink extends ForwardingSink
    {
        private long bytesWritten = 0;

        public ProgressSink( Sink delegate )
        {
            super( delegate );
        }

        @Override
        public void write( Buffer source, long byteCount ) throws IOException
        {
            super.write( source, byteCount );
            // The count is cumulative: writes of 8192 and then 1808 bytes of a 10000-byte body
            // report 8192/10000 and then 10000/10000.
            bytesWritten += byteCount;
            listener.onProgress( bytesWritten, contentLength() );
        }
    }

    public interface ProgressListener2
    {
        void onProgress( long currentBytesCount, long totalBytesCount );
    }
}
