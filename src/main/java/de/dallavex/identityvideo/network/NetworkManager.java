package de.dallavex.identityvideo.network;

import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/** Uploads the screenshots the agent asks for to the video API. */
public class NetworkManager {

    private final RequestQueue requestQueue = new RequestQueue();

    public void uploadImage(String p2pSessionId, String identificationHash, String type, long index, Bitmap bitmap,
                            JsonObjectRequest.JsonObjectRequestCallback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        JsonObjectRequest request = new JsonObjectRequest(UrlConfig.Vos.getEndpointUrl() + "identifications/"
                + identificationHash + "/upload_screenshot", 1, callback);
        try {
            JSONObject body = new JSONObject();
            body.put("p2p_session_id", p2pSessionId);
            body.put("category", type);
            body.put("index", index);
            body.put("screenshot", "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            request.setJsonEntity(body);
        } catch (JSONException e) {
            callback.onError(0, e, request);
            return;
        }
        requestQueue.addRequestToQueue(request);
    }
}
