package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a checkTan.
 */

public class CheckTanRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@a
	@c("tan")
	private String tan;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public CheckTanRequest(String tan) {
		// Sent unchanged under the name "tan". No format check is made here.
		this.tan = tan;
	}
}
