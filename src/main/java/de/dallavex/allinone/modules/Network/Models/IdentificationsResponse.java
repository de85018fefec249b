/*
 * Response wrapping network test data; with no SerializedName given, the JSON key is the field
 * name network_test_data itself.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.NetworkTestData;

import java.io.Serializable;

public class IdentificationsResponse implements Serializable {
    @Expose
    public NetworkTestData network_test_data;

    public IdentificationsResponse() {}
}
