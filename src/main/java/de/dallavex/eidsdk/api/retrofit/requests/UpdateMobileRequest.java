package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a updateMobile.
 */

public class UpdateMobileRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@a
	@c("mobile")
    private String mobile;
	
	///////////////////////  CONSTRUCTOR  ///////////////////////

	public UpdateMobileRequest(String mobile) {
		// The number is stored as given. No format or null check happens here.
		this.mobile = mobile;
	}
}
