/*
 * Holds instance identifiers, basic-auth credentials, a subscription id and an Endpoint. It is
 * filled either from the docInstance key or by GetOrderResponse.decryptDocInstance, which parses
 * decrypted JSON with a default Gson.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocInstances {

    @Expose
    @SerializedName("ID")
    public String idInstanceId;

    @Expose
    @SerializedName("FS")
    public String driveInstanceId;

    @Expose
    @SerializedName("basicAuthUsername")
    public String basicAuthUsername;

    @Expose
    @SerializedName("basicAuthPassword")
    public String basicAuthPassword;

    @Expose
    @SerializedName("SubscriptionID")
    public String subscriptionID;

    @Expose
    @SerializedName("Endpoint")
    public Endpoint endpoint;
}
