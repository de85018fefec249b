package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a sendEidInfoPerEmail.
 */

public class SendEidInfoPerEmailRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@a
	@c("template")
	private String template;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public SendEidInfoPerEmailRequest(boolean eIdForIdentificationIsBlocked) {
		// Only two templates can result: true gives "eID_Blocked_Info", false gives "eID_Info".
		template = eIdForIdentificationIsBlocked ? "eID_Blocked_Info" : "eID_Info";
	}
}
