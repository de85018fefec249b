/*
 * Sends a single template key that picks which eID mail is requested.
 */
package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a sendEidInfoPerEmail.
 */

public class SendEidInfoPerEmailRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@Expose
	@SerializedName("template")
	private String template;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public SendEidInfoPerEmailRequest(boolean eIdForIdentificationIsBlocked) {
		// true gives "eID_Blocked_Info" and false gives "eID_Info"; no other value can result.
		template = eIdForIdentificationIsBlocked ? "eID_Blocked_Info" : "eID_Info";
	}
}
