/*
 * Request body carrying the order id; setOrderid replaces the id that was given to the
 * constructor.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

public class GetOrderRequest {

    @Expose
    private String orderId;

    public GetOrderRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderid(String orderId) {
        this.orderId = orderId;
    }

}
