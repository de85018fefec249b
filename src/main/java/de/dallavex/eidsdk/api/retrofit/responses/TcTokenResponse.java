/*
 * Gson maps the EidUrl key, and getTcTokenUrl derives the token URL from that string.
 */
package de.dallavex.eidsdk.api.retrofit.responses;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TcTokenResponse {

    @SerializedName("EidUrl")
    private String eidUrl;

    /**
     * A null or empty EidUrl gives null. Without the marker, lastIndexOf gives -1, so the result
     * is the URL minus its first ten characters.
     */
    public String getTcTokenUrl() {

        // everything after the last "tcTokenURL=" (11 characters)
        return TextUtils.isEmpty(eidUrl) ? null : eidUrl.substring(eidUrl.lastIndexOf("tcTokenURL=") + 11, eidUrl.length());
    }
}
