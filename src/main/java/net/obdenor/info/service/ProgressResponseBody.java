/*
 * Wraps an OkHttp response body so that reading it reports download progress to a listener. Length
 * and media type come straight from the wrapped body. source() builds, once, a buffered source
 * over a forwarding source that counts bytes as they pass. Each read adds to a running total and
 * notifies the listener at most about every 16 ms, plus once more when the stream reports its end.
 */
package net.obdenor.info.service;

import java.io.IOException;

import net.obdenor.info.util.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody
{
    private final ResponseBody responseBody;

    private BufferedSource bufferedSource;
    
    private final ProgressListener progressListener;
    
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener)
    {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
    
    private Source wrapSource(Source source)
    {
        return new ForwardingSource(source)
        {
            long totalBytesRead = 0L;
            // Starts at 0, so the first read always passes the 16 ms check and notifies.
            long lastReadTime;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException
            {
                
                long bytesRead = super.read(sink, byteCount);
                
                // A read at end of stream returns -1, which must not be added to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                
                long currentTime = System.currentTimeMillis();
                // 限制回调频率，最多约每16ms通知一次；读取结束时总会通知
                if(currentTime - lastReadTime >= 16)
                {
                    lastReadTime = currentTime;
                    if(progressListener != null)
                    {
                        // The length comes from the wrapped body on every call and can be -1 when
                        // the server sent none; the listener gets it as is.
                        progressListener.onProgress(totalBytesRead,
                                responseBody.contentLength(),
                                bytesRead == -1);
                    }
                }
                else if (bytesRead == -1 && progressListener != null)
                {
                    // Reached only when the end-of-stream read falls inside the throttle window.
                    // For example, with reads at 0 ms and 5 ms and then -1 at 10 ms, the 5 ms read
                    // gives no callback, but this call still reports done as true.
                    progressListener.onProgress(totalBytesRead,
                            responseBody.contentLength(),
                            bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
    @Override
    public long contentLength()
    {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType()
    {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source()
    {
        // Cached so that repeated calls share one buffer and one byte counter. A fresh wrapper
        // would restart the total and lose bytes already buffered.
        if (bufferedSource == null)
        {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

}
