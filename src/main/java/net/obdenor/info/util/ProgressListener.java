package net.obdenor.info.util;

/**
 * Download progress: bytes read so far, the body's length (0 or -1 when unknown) and whether the
 * end of the stream was reached.
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
