package de.dallavex.eidsdk.api.retrofit.upload;

import de.dallavex.eidsdk.api.retrofit.interfaces.IUploadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * UploadProgressInterceptor is used to intercept all multipart requests and use {@link CountingRequestBody} for them
 */
public class UploadProgressInterceptor implements Interceptor {
    /**
     * Stays null until setUploadListener is called; while null, every request passes through
     * unchanged.
     */
    private IUploadListener uploadListener;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // if this is a multipart request with an upload listener - wrap it into CountingRequestBody
        if (uploadListener != null
                && originalRequest.body() != null
                && originalRequest.body().contentType() != null
                && originalRequest.body().contentType().type().equals("multipart")) {
            // The method is kept and only the body is swapped for the counting wrapper.
            Request request = originalRequest.newBuilder()
                    .method(originalRequest.method(),
                            new CountingRequestBody(originalRequest.body(), uploadListener))
                    .build();
            return chain.proceed(request);
        }
        return chain.proceed(originalRequest);
    }

    /**
     * Applies to requests intercepted after this call.
     */
    public void setUploadListener(IUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
