/*
 * Form field like the others, with an extra Options member. DataForSave sends only the value, or
 * an empty string when the whole Gender object is absent.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gender implements Serializable {
@Expose
@SerializedName("label")
public String label;
@Expose
@SerializedName("options")
public Options options;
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
