/*
 * Holds the encrypted data string and its initialization vector;
 * GetOrderResponse.decryptDocInstance passes both to Decryptor together.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DocInstanceData implements Serializable {

    @Expose
    public String data;
    @Expose
    public String initializationvector;

}
