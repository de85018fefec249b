/*
 * Holds the order state the server returns: the session token, the form Data, flags for the
 * identification steps and the encrypted docInstanceData. After parsing, decryptDocInstance turns
 * docInstanceData into docInstances using the token, so it can only run once both fields are
 * filled. The fields without @Expose are skipped by any Gson built with
 * excludeFieldsWithoutExposeAnnotation. When a key is absent, those fields keep their initial
 * values.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Data;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DocInstanceData;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.DocInstances;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.RedirectUrl;
import de.dallavex.allinone.modules.data.crypto.Decryptor;

import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class GetOrderResponse implements Serializable {

    @Expose
    public String token;
    @Expose
    public Data data;
    @Expose
    public String hint;
    @Expose
    public String mobile;
    @Expose
    public String customer;
    @Expose
    public String tokenExpiration;
    @Expose
    public String[] procedures;
    @Expose
    public String subject;
    @Expose
    public String ref;
    @Expose
    public boolean verifyMobileNumberEid;
    @Expose
    public String videoApiBase;
    @Expose
    public boolean tanCheck;
    @Expose
    public boolean verifyMobileNumber;
    @Expose
    public String orderId;
    @Expose
    public String documents;
    @Expose
    public RedirectUrl redirecturl;
    @Expose
    public Boolean rateApp;
    @Expose
    @SerializedName("docInstanceData")
    public DocInstanceData docInstanceData;
    @Expose
    @SerializedName("docInstance")
    public DocInstances docInstances;
    @Expose
    public String idnowToken;
    @SerializedName("workflow")
    public String workflow;
    /**
     * A key containing a dot is read as a literal key name, not as a nested path. The default of
     * true holds when the key is missing, because Gson runs the field initializers through the
     * implicit no-argument constructor.
     */
    @SerializedName("imageCapture.video")
    public boolean imageCaptureVideo = true;
    @SerializedName("imageCapture.eid")
    public boolean imageCaptureEid;
    @SerializedName("ocr.video")
    public boolean ocrVideo = true;
    @SerializedName("ocr.eid")
    public boolean ocrEid;

    /**
     * Does nothing unless both docInstanceData and token are set, so any docInstances parsed
     * straight from JSON stays as it is. Otherwise it overwrites docInstances with the decrypted
     * result, and any exception from Decryptor propagates to the caller.
     */
    public void decryptDocInstance() throws KeyException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        if (docInstanceData != null && token != null) {
            // A new default Gson does not filter on @Expose, so every DocInstances field is
            // parsed.
            Gson gson = new GsonBuilder().create();
            String docInstancesJson = Decryptor.decrypt(docInstanceData, token, 16);
            docInstances = gson.fromJson(docInstancesJson, DocInstances.class);
        }
    }

}
