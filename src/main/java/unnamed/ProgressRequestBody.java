/*
 * Wraps an OkHttp RequestBody so that a listener receives the total length and the running count
 * of bytes sent while the body is written. Length and type come from the wrapped body, and writeTo
 * sends its output through a counting sink.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    public RequestBody delegate;

    public ProgressListener listener;

    //已上传的字节
    public long bytesWritten;

    //总共的字节
    public long totalBytes;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener){
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // Both counts are reset on each call, so a repeated write counts from zero; totalBytes is
        // -1 when the wrapped body's length is unknown.
        totalBytes = contentLength();
        bytesWritten = 0;
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink){
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count is updated before the bytes are passed on, so the listener's figure
                // already includes the chunk being written.
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onProgress(totalBytes, bytesWritten);
                }
                super.write(source, byteCount);
            }
        });
        delegate.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the Okio buffer through the counting sink; without
        // it the last chunk could stay uncounted and unwritten.
        bufferedSink.flush();
    }
}
