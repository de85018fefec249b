/*
 * One form field of the order data as the server sends it, with a display label, a required flag,
 * a field type and the current value.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Artistname implements Serializable {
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
