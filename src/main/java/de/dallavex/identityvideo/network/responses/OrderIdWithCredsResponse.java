/*
 * Holds a lookup result: the order id, the long code and the hasMail flag, each with a getter and
 * a setter.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsResponse {

    @SerializedName("orderid")
    private  String orderId;
    @SerializedName("longcode")
    private  String  longCode;
    /**
     * Mapped from the JSON key hasMail. As a primitive, it reads false when the key is missing.
     */
    @SerializedName("hasMail")
    private boolean hasEmail;

    public String getLongCode() {
        return longCode;
    }

    public String getOrderId() {
        return orderId;
    }


    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }



    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
