/*
 * Holds an order returned by the server, with a getter and setter for each field. No field has
 * @SerializedName, so each JSON key must match its Java name exactly, such as orderId or
 * tokenExpiration. The data key is parsed into a nested CustomerDataResponse, while documents,
 * hint and tanCheck stay raw strings. Keys missing from the reply leave their fields null.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.Expose;

import de.dallavex.identityvideo.network.responses.cutomer_data.CustomerDataResponse;

public class GetOrderResponse {

    @Expose
    private String customer;

    /**
     * Parsed as a JSON object of per-field descriptors, not as a string.
     */
    @Expose

    private CustomerDataResponse data;

    @Expose
    private String documents;

    @Expose
    private String hint;

    @Expose
    private String orderId;

    /**
     * Boxed, so callers see null rather than false when the key is absent.
     */
    @Expose
    private Boolean rateApp;

    @Expose
    private String ref;

    @Expose
    private String subject;

    @Expose
    private String tanCheck;

    @Expose
    private String token;

    /**
     * Kept as the raw string; nothing here parses it into a time.
     */
    @Expose
    private String tokenExpiration;

    public String getCustomer() {
        return customer;
    }

    public CustomerDataResponse getData() {
        return data;
    }

    public String getDocuments() {
        return documents;
    }

    public String getHint() {
        return hint;
    }

    public String getOrderId() {
        return orderId;
    }

    public Boolean getRateApp() {
        return rateApp;
    }

    public String getRef() {
        return ref;
    }

    public String getSubject() {
        return subject;
    }

    public String getTanCheck() {
        return tanCheck;
    }

    public String getToken() {
        return token;
    }

    public String getTokenExpiration() {
        return tokenExpiration;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setData(CustomerDataResponse data) {
        this.data = data;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRateApp(Boolean rateApp) {
        this.rateApp = rateApp;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTanCheck(String tanCheck) {
        this.tanCheck = tanCheck;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpiration(String tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }
}
