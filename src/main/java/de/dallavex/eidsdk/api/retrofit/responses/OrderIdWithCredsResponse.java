/*
 * Gson maps the lowercase orderid and longcode keys and the hasMail flag into plain fields with
 * getters and setters. hasEmail is a primitive boolean, so a missing hasMail key leaves it false,
 * not null.
 */
package de.dallavex.eidsdk.api.retrofit.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsResponse {

    @SerializedName("orderid")
    private String orderId;
    @SerializedName("longcode")
    private String longCode;
    @SerializedName("hasMail")
    private boolean hasEmail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLongCode() {
        return longCode;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }
}
