package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a checkTan.
 */

public class CheckTanRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@Expose
	@SerializedName("tan")
	private String tan;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public CheckTanRequest(String tan) {
		// Sent unchanged under the name "tan". No format check is made here.
		this.tan = tan;
	}
}
