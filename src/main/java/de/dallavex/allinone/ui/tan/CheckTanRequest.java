/*
 * Gson body for the TAN check call, serialising the entered code under the JSON key "tan".
 */
package de.dallavex.allinone.ui.tan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTanRequest {

    @SerializedName("tan")
    @Expose
    private String tan;

    public CheckTanRequest(String tan) {
        this.tan = tan;
    }
}
