package de.dallavex.eidsdk.api.retrofit.upload;

import de.dallavex.eidsdk.api.retrofit.interfaces.IUploadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * CountingRequestBody wraps the original {@link RequestBody} and is used to track the progress of uploading
 * data to the server.
 */
public class CountingRequestBody extends RequestBody {
    /**
     * The wrapped body supplies the bytes, length and media type; this class only counts what
     * passes through.
     */
    private RequestBody requestBody;
    private IUploadListener uploadListener;

    public CountingRequestBody(RequestBody requestBody, IUploadListener uploadListener) {
        this.requestBody = requestBody;
        this.uploadListener = uploadListener;
    }

    @Override
    public long contentLength() throws IOException {
        // -1 is OkHttp's value for an unknown length, returned here when the wrapped body cannot
        // report its size.
        long length = -1;
        try {
            length = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Every byte of the upload passes through the counting sink before it reaches the real
        // one.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // The buffered sink holds bytes until it is flushed, so without this the last chunk would
        // never reach the counting sink or the network, and progress would stop short of 100.
        bufferedSink.flush();
    }

    /**
     * CountingSink intercepts write and accumulates bytes written value
     * Further it calls callback listener interested in uploading progress
     */
    class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // calculate the percentage
            Double counter = ((double) bytesWritten / contentLength()) * 100;
            uploadListener.onRequestProgress(counter.intValue());
        }
    }
}
