package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.SerializedName;

import de.dallavex.eidsdk.api.ProcedureType;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a tcUrl.
 */

public class TcTokenUrlRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@SerializedName("ProcedureType")
	private ProcedureType procedureType;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public TcTokenUrlRequest(ProcedureType procedureType){
		// Stored as given under the name "ProcedureType", the same name loadTcTokenUrl uses for
		// its query.
		this.procedureType = procedureType;
	}
}
