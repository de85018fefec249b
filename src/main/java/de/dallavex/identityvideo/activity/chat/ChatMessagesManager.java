/*
 * Sends a customer chat message to the backend as a JSON POST to the host endpoint's client chat
 * path. Every call goes through one static request queue. getChatBody builds a body of the form
 * {p2p_session_id, chat_info: {nickname, text}} with a fixed nickname. The outcome is only logged:
 * sendMessage returns as soon as the request is queued, and callers never learn whether it
 * succeeded.
 */
package de.dallavex.identityvideo.activity.chat;

import android.util.Log;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.RequestQueue;
import de.dallavex.identityvideo.network.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessagesManager {

    private static final String TAG = "ChatMessagesManager";

    private static final String KEY_NICK_NAME = "nickname";

    //request json keys and name values
    private static final String KEY_P2P_SESSION_ID = "p2p_session_id";
    private static final String KEY_CHAT_INFO = "chat_info";
    private static final String KEY_TEXT = "text";

    /**
     * One queue is shared by every sendMessage call for the life of the process.
     */
    private static final RequestQueue requestQueue = new RequestQueue();

    private static JSONObject getChatBody(String p2pSessionId, String message) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is logged and the partly filled object is still returned.
        try {
            jsonObject.put(KEY_P2P_SESSION_ID, p2pSessionId);
            JSONObject chatInfoJson = new JSONObject();
            // Every message is sent under the same display nickname, whatever the session.
            chatInfoJson.put(KEY_NICK_NAME, "Identity customer");
            chatInfoJson.put(KEY_TEXT, message);
            jsonObject.put(KEY_CHAT_INFO, chatInfoJson);
        } catch (JSONException e) {
            Log.e(TAG, "JSON conversion problem", e);
        }

        return jsonObject;
    }

    public static void sendMessage(String p2pSessionId, String message) {
        Log.i(TAG, "p2p_session_id: " + p2pSessionId);
        Log.i(TAG, "text: " + message);

        // The chat path is appended directly to the host endpoint URL.
        final String requestUrl = UrlConfig.Vos.getHostEndpointUrl() + "/app/chat/client";

        // method 1 is POST
        final NetworkRequest<JSONObject> jsonRequest = new JsonObjectRequest(requestUrl, 1, new JsonObjectRequest.JsonObjectRequestCallback() {
            @Override
            public void onResult(int statusCode, JSONObject response, NetworkRequest<JSONObject> request) {
                // Only status 200 counts as success; any other code is routed to onError, which
                // just logs it.
                if (statusCode == 200) {
                    Log.i(TAG, "Result ok");
                } else {
                    onError(statusCode, new Exception("Unexpected statusCode"), request);
                }
            }

            @Override
            public void onError(int statusCode, Exception e, NetworkRequest<JSONObject> request) {
                Log.e(TAG, "Summary Confirmation failed", e);
            }
        });

        // The request is queued even if setting the body throws.
        try {
            jsonRequest.setJsonEntity(getChatBody(p2pSessionId, message));
        } catch (JSONException e) {
            Log.e(TAG, "JSON conversion problem", e);
        }

        requestQueue.addRequestToQueue(jsonRequest);
    }
}
