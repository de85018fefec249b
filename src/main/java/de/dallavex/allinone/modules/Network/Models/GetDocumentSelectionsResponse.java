/*
 * Maps each document kind the server lists to a Selection under its exact JSON key, including the
 * key spelled DriversLicens. A kind missing from the response leaves its field null, so callers
 * check before use.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection.Selection;

public class GetDocumentSelectionsResponse {
    @Expose
    @SerializedName("IdentificationCard")
    public Selection idCard;

    @Expose
    @SerializedName("DriversLicens")
    public Selection driversLicens;

    @Expose
    @SerializedName("Passport")
    public Selection passport;

    @Expose
    @SerializedName("ResidencePermit")
    public Selection residencePermit;

    @Expose
    @SerializedName("CustomLegitimationDoc")
    public Selection customDocs;
}
