/*
 * Picks the prod entry out of a registration URL response; the response passed in must not be
 * null.
 */
package de.dallavex.identityvideo.api;

public class RegistrationUrlExtractor {
	public RegistrationUrlExtractor() {
	}

	public String getRegistrationUrl(RegistrationUrlResponse registrationUrlResponse) {
		return registrationUrlResponse.getProd();
	}
}
