package de.dallavex.eidsdk.api.retrofit.responses;

import com.google.gson.annotations.Expose;

import de.dallavex.eidsdk.api.retrofit.responses.cutomer_data.CustomerDataResponse;

public class GetOrderResponse {

    @Expose
    private String orderId;
    @Expose
    private String token;
    /**
     * Kept as the raw string from the response; nothing here parses it.
     */
    @Expose
    private String tokenExpiration;
    @Expose
    private String tanCheck;
    @Expose
    private String customer;
    @Expose
    private String subject;
    @Expose
    private String ref;
    @Expose
    private String hint;
    @Expose
    private String documents;
    /**
     * Boxed Boolean: null when the key is missing, so unboxing it directly throws
     * NullPointerException.
     */
    @Expose
    private Boolean rateApp;
    /**
     * Nested object; null when the response has no data key.
     */
    @Expose
    private CustomerDataResponse data;

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return The tokenExpiration
     */
    public String getTokenExpiration() {
        return tokenExpiration;
    }

    /**
     * @return The tanCheck
     */
    public String getTanCheck() {
        return tanCheck;
    }

    /**
     * @return The customer
     */
    public String getCustomer() {
        return customer;
    }

    /**
     * @return The subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @return The ref
     */
    public String getRef() {
        return ref;
    }

    /**
     * @return The hint
     */
    public String getHint() {
        return hint;
    }

    /**
     * @return The documents
     */
    public String getDocuments() {
        return documents;
    }

    /**
     * @return The rateApp
     */
    public Boolean getRateApp() {
        return rateApp;
    }

    /**
     * @return The data
     */
    public CustomerDataResponse getData() {
        return data;
    }

    /**
     * @param orderId The orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @param tokenExpiration The tokenExpiration
     */
    public void setTokenExpiration(String tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }

    /**
     * @param tanCheck The tanCheck
     */
    public void setTanCheck(String tanCheck) {
        this.tanCheck = tanCheck;
    }

    /**
     * @param customer The customer
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * @param subject The subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * @param ref The ref
     */
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * @param hint The hint
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * @param documents The documents
     */
    public void setDocuments(String documents) {
        this.documents = documents;
    }

    /**
     * @param rateApp The rateApp
     */
    public void setRateApp(Boolean rateApp) {
        this.rateApp = rateApp;
    }

    /**
     * @param data The data
     */
    public void setData(CustomerDataResponse data) {
        this.data = data;
    }

}
