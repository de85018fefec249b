package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

public class CheckStatusResponse {
    /**
     * The result field is returned as one of the three strings
     *     - {@link CheckStatusResponse#SUCCESS_STATUS}
     *     - {@link CheckStatusResponse#FAIL_STATUS}
     *     - {@link CheckStatusResponse#CONTINUE_STATUS}
     */
    @Expose
    private String result;

    /**
     * Compare result against these constants with equals. Result may also be null when the key is
     * absent or the no-arg constructor is used.
     */
    public static final String SUCCESS_STATUS = "success";
    public static final String CONTINUE_STATUS = "continue";
    public static final String FAIL_STATUS = "fail";

    public CheckStatusResponse() {}

    public CheckStatusResponse(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

}
