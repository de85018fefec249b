package de.dallavex.identityvideo.network;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A video API request whose reply is a JSON object (an empty reply gives an empty object). */
public class JsonObjectRequest extends NetworkRequest<JSONObject> {

    public interface JsonObjectRequestCallback extends ResultCallback<JSONObject> {
    }

    public JsonObjectRequest(String url, int requestId, JsonObjectRequestCallback callback) {
        super(url, requestId, callback);
    }

    @Override
    protected JSONObject parse(byte[] data) throws Exception {
        String text = data == null ? "" : new String(data, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }
}
