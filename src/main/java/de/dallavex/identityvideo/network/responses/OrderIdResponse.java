/*
 * Reads an order reply whose keys start with capitals, such as OrderID and VideoHashes. The long
 * code sits inside the nested VideoHashes object, and getLongCode reaches it through a static
 * helper, so the private type never leaves this class.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {

    @SerializedName("OrderID")
    private String orderId;

    @SerializedName("Ref")
    private String ref;

    @SerializedName("VideoHashes")
    private VideoHashes videoHashes;

    @SerializedName("VideoTargetLink")
    private String videoTargetLink;

    /**
     * Delegates to the helper, which reads longCode from the parsed VideoHashes object.
     */
    public String getLongCode() {
        return VideoHashes.extractLongCode(videoHashes);
    }

    public String getOrderId() {
        return orderId;
    }

    private static class VideoHashes {
        @SerializedName("LongCode")
        private String longCode;

        @SerializedName("ShortCode")
        private String shortCode;

        static String extractLongCode(VideoHashes hashes) {
            return hashes.longCode;
        }

    }
}
