/*
 * Sends a single template name, which is fixed once the object is built.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEidInfoPerEmailRequest {

    @SerializedName("template")
    @Expose
    private String template;

    /**
     * True selects eID_Blocked_Info and false selects eID_Info. No setter changes the choice
     * afterwards.
     */
    public SendEidInfoPerEmailRequest(boolean isEmailTransportLinkEnabled) {
        if (isEmailTransportLinkEnabled) {
            template = "eID_Blocked_Info";
        } else {
            template = "eID_Info";
        }
    }

}
