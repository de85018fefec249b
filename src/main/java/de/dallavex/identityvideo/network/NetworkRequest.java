package de.dallavex.identityvideo.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request of the video API with an optional JSON body: POST with a body, else GET. The
 * number is the caller's id of the request. Its callback gets the status code with the parsed
 * result or the error.
 */
public abstract class NetworkRequest<T> extends Request<T> {

    public interface ResultCallback<T> {
        void onResult(int statusCode, T result, NetworkRequest<T> request);

        void onError(int statusCode, Exception exception, NetworkRequest<T> request);
    }

    private final ResultCallback<T> callback;
    private byte[] body;
    private int statusCode;

    protected NetworkRequest(String url, int requestId, ResultCallback<T> callback) {
        super(Method.DEPRECATED_GET_OR_POST, url, null);
        this.callback = callback;
    }


    public void setJsonEntity(JSONObject json) throws JSONException {
        body = json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body;
    }

    @Override
    public byte[] getPostBody() {
        return body;
    }

    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /** The result of a reply's body; throws when it cannot be read. */
    protected abstract T parse(byte[] data) throws Exception;

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        try {
            return Response.success(parse(response.data), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (callback != null) {
            callback.onResult(statusCode, response, this);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onError(error.networkResponse != null ? error.networkResponse.statusCode : statusCode, error, this);
        }
    }
}
