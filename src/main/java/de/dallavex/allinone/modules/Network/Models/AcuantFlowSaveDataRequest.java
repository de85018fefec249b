/*
 * Carries captured images to the server as strings, each under its own img_ JSON key. Only the
 * selfie can be set through a constructor; the licence, ID card and other document sides are
 * assigned on the public fields directly.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.SerializedName;

public class AcuantFlowSaveDataRequest {
    public AcuantFlowSaveDataRequest(String selfiImage) {
        this.selfiImage = selfiImage;
    }

    public AcuantFlowSaveDataRequest() {
    }

    @SerializedName("img_selfieFront")
    public String selfiImage;

    @SerializedName("img_dlBack")
    public String backDl;

    @SerializedName("img_dlFront")
    public String frontDl;

    @SerializedName("img_idBack")
    public String backId;

    @SerializedName("img_idFront")
    public String frontId;

    @SerializedName("img_adrvFront")
    public String frontADRV;

    @SerializedName("img_rpFront")
    public String frontRP;
}
