/*
 * Gson reads the OrderID, Ref, VideoTargetLink and nested VideoHashes keys, but only the order ID
 * and the LongCode inside VideoHashes have getters.
 */
package de.dallavex.eidsdk.api.retrofit.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {

    @SerializedName("OrderID")
    private String orderId;
    @SerializedName("Ref")
    private String ref;
    @SerializedName("VideoTargetLink")
    private String videoTargetLink;
    @SerializedName("VideoHashes")
    private VideoHashes videoHashes;

    public String getOrderId() {
        return orderId;
    }

    /**
     * This reads through videoHashes, so a response without a VideoHashes object makes the call
     * throw NullPointerException.
     */
    public String getLongCode() {
        return videoHashes.longCode;
    }


    private static class VideoHashes {

        @SerializedName("ShortCode")
        private String shortCode;
        @SerializedName("LongCode")
        private String longCode;

    }
}
