/*
 * Form field with a label, a required flag, a type and a value. DataForSave sends the value as
 * driverLicenceClasses, or an empty string when this object is absent.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverLicenceClasses implements Serializable {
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
