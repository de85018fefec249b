/*
 * Pulls the text after the last tcTokenURL= marker out of EidUrl.
 */
package de.dallavex.identityvideo.network.responses;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TcTokenResponse {

    @SerializedName("EidUrl")
    private String eidUrl;

    /**
     * Returns null for a null or empty eidUrl. Otherwise it skips the 11-character marker, so a
     * value ending in ?tcTokenURL=abc yields abc.
     */
    public String getTcTokenUrl() {
        return TextUtils.isEmpty(eidUrl) ? null : eidUrl.substring(eidUrl.lastIndexOf("tcTokenURL=") + 11, eidUrl.length());
    }
}
