/*
 * Holds only a label string, unlike the form fields that also carry required, type and value.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Female implements Serializable {
@Expose
@SerializedName("label")
public String label;

}
