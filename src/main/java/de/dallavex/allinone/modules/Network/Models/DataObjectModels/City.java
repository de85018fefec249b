/*
 * One form field of the order data with a label, a required flag, a type and a value.
 * DataForSave(Data) copies the value into its city string, or leaves it null when this object is
 * absent.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {
@Expose
@SerializedName("label")
public String label;
@Expose
@SerializedName("required")
public Boolean required;
@Expose
@SerializedName("type")
public String type;
@Expose
@SerializedName("value")
public String value;

}
