/*
 * Gson body for updateMobile, serialising the phone number under the JSON key "mobile".
 */
package de.dallavex.allinone.ui.tan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMobileRequest {
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public UpdateMobileRequest(String mobileNumber) {
        this.mobile = mobileNumber;
    }
}
