package de.dallavex.identityvideo.network;

/**
 * The order that the mobile API's Order/{id} returns, as far as the video part reads it. The long
 * code and purpose come from the translate step.
 */
public class OrderData {

    private String orderId;
    private String workflow;
    private String videoApiBase;
    private String longcode;
    private String purpose;

    public String getOrderId() {
        return orderId;
    }

    public String getWorkflow() {
        return workflow;
    }

    public String getVideoApiBase() {
        return videoApiBase;
    }

    public String getLongcode() {
        return longcode;
    }

    public void setLongcode(String longcode) {
        this.longcode = longcode;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
