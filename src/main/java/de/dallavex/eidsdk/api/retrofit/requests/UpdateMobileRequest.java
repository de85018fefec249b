package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a updateMobile.
 */

public class UpdateMobileRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@Expose
	@SerializedName("mobile")
    private String mobile;
	
	///////////////////////  CONSTRUCTOR  ///////////////////////

	public UpdateMobileRequest(String mobile) {
		// The number is stored as given. No format or null check happens here.
		this.mobile = mobile;
	}
}
