package de.dallavex.identityvideo.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** What the video API's PUT identifications returns for one identification. */
public class IdentificationData implements Parcelable {

    private String identificationHash;
    private String apiKey;
    private String p2pSessionId;
    private String p2pToken;
    private String pusherKey;
    private String pusherCluster;
    private String progressChannel;
    private String chatChannel;
    private String presenceChannel;
    private boolean summaryConfirmation;
    private boolean asynchronousTan;
    private Integer tanLength;
    private String networkTestSessionId;
    private String networkTestToken;

    public IdentificationData() {
    }

    /** Reads the reply; identification_hash, api_key, p2p_session_id and p2p_token are required. */
    public static IdentificationData parseIdentificationResponse(JSONObject json) throws JSONException {
        IdentificationData data = new IdentificationData();
        data.identificationHash = json.getString("identification_hash");
        data.apiKey = json.getString("api_key");
        data.p2pSessionId = json.getString("p2p_session_id");
        data.p2pToken = json.getString("p2p_token");
        data.pusherKey = json.optString("pusher_key", null);
        data.pusherCluster = json.optString("pusher_cluster", null);
        data.progressChannel = json.optString("progress_channel", null);
        data.chatChannel = json.optString("chat_channel", null);
        data.presenceChannel = json.optString("presence_channel", null);
        data.summaryConfirmation = json.optBoolean("summary_confirmation", false);
        data.asynchronousTan = json.optBoolean("asynchronous_tan", false);
        data.tanLength = json.has("tan_length") ? json.getInt("tan_length") : null;
        JSONObject networkTest = json.optJSONObject("network_test_data");
        if (networkTest != null) {
            data.networkTestSessionId = networkTest.optString("session_id", null);
            data.networkTestToken = networkTest.optString("token", null);
        }
        return data;
    }

    public String getIdentificationHash() {
        return identificationHash;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getP2pSessionId() {
        return p2pSessionId;
    }

    public String getP2pToken() {
        return p2pToken;
    }

    public String getPusherKey() {
        return pusherKey;
    }

    public String getPusherCluster() {
        return pusherCluster;
    }

    public String getProgressChannel() {
        return progressChannel;
    }

    public String getChatChannel() {
        return chatChannel;
    }

    public String getPresenceChannel() {
        return presenceChannel;
    }

    public boolean isSummaryConfirmation() {
        return summaryConfirmation;
    }

    public boolean isAsynchronousTan() {
        return asynchronousTan;
    }

    public Integer getTanLength() {
        return tanLength;
    }

    public String getNetworkTestSessionId() {
        return networkTestSessionId;
    }

    public String getNetworkTestToken() {
        return networkTestToken;
    }

    protected IdentificationData(Parcel in) {
        identificationHash = in.readString();
        apiKey = in.readString();
        p2pSessionId = in.readString();
        p2pToken = in.readString();
        pusherKey = in.readString();
        pusherCluster = in.readString();
        progressChannel = in.readString();
        chatChannel = in.readString();
        presenceChannel = in.readString();
        summaryConfirmation = in.readInt() == 1;
        asynchronousTan = in.readInt() == 1;
        tanLength = (Integer) in.readValue(Integer.class.getClassLoader());
        networkTestSessionId = in.readString();
        networkTestToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identificationHash);
        dest.writeString(apiKey);
        dest.writeString(p2pSessionId);
        dest.writeString(p2pToken);
        dest.writeString(pusherKey);
        dest.writeString(pusherCluster);
        dest.writeString(progressChannel);
        dest.writeString(chatChannel);
        dest.writeString(presenceChannel);
        dest.writeInt(summaryConfirmation ? 1 : 0);
        dest.writeInt(asynchronousTan ? 1 : 0);
        dest.writeValue(tanLength);
        dest.writeString(networkTestSessionId);
        dest.writeString(networkTestToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdentificationData> CREATOR = new Creator<IdentificationData>() {
        @Override
        public IdentificationData createFromParcel(Parcel in) {
            return new IdentificationData(in);
        }

        @Override
        public IdentificationData[] newArray(int size) {
            return new IdentificationData[size];
        }
    };
}
