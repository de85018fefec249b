/*
 * Describes a document selection: a label, a required flag, a page count and the list of countries
 * it applies to, each read from a capitalised JSON key.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Selection {
    @SerializedName("Label")
    @Expose
    public String label;
    @SerializedName("Required")
    @Expose
    public boolean required;
    /**
     * Because pages is a boxed Integer, it stays null when the key is absent, whereas the
     * primitive required becomes false.
     */
    @SerializedName("Pages")
    @Expose
    public Integer pages;
    @SerializedName("Countries")
    @Expose
    public List<Country> countries = null;

}
