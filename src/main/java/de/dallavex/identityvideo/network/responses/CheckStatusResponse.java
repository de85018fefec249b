/*
 * Wraps the result string of a status check, read from the JSON key result because the field has
 * no @SerializedName.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.Expose;

public class CheckStatusResponse {

    @Expose
    private String result;

    /**
     * The three values that getResult is compared against.
     */
    public static final String SUCCESS_STATUS = "success";
    public static final String FAIL_STATUS = "fail";
    public static final String CONTINUE_STATUS = "continue";

    public CheckStatusResponse() {
    }

    public CheckStatusResponse(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
