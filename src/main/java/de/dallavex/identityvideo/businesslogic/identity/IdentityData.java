/*
 * Serializable record of an identification hash, reference and request code, all public and
 * mutable.
 */
package de.dallavex.identityvideo.businesslogic.identity;

import java.io.Serializable;

public class IdentityData implements Serializable {
	public String identificationHash, reference;
	public int identificationRequestCode;

	public IdentityData(String identificationHash, int identificationRequestCode, String reference) {
		this.identificationHash = identificationHash;
		this.identificationRequestCode = identificationRequestCode;
		this.reference = reference;
	}

	@Override
	public String toString() {
		return "IdentificationData{" +
				"identificationHash='" + identificationHash + '\'' +
				", identificationRequestCode='" + identificationRequestCode + '\'' +
				", reference='" + reference + '\'' +
				'}';
	}
}
