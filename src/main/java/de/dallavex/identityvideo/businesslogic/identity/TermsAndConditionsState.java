/*
 * Immutable record of whether each of four terms was accepted; recording a change means building a
 * new instance.
 */
package de.dallavex.identityvideo.businesslogic.identity;

import java.io.Serializable;

public class TermsAndConditionsState implements Serializable {
	public final boolean firstTermAccepted;
	public final boolean secondTermAccepted;
	public final boolean thirdTermAccepted;
	public final boolean fourthTermAccepted;

	/**
	 * The default is nothing accepted, which IdentityProcessData's no-argument constructor uses.
	 */
	public TermsAndConditionsState() {
		firstTermAccepted = false;
		secondTermAccepted = false;
		thirdTermAccepted = false;
		fourthTermAccepted = false;
	}

	/**
	 * Arguments map in order to the first through fourth terms.
	 */
	public TermsAndConditionsState(boolean firstTermAccepted, boolean secondTermAccepted, boolean thirdTermAccepted, boolean fourthTermAccepted) {
		this.firstTermAccepted = firstTermAccepted;
		this.secondTermAccepted = secondTermAccepted;
		this.thirdTermAccepted = thirdTermAccepted;
		this.fourthTermAccepted = fourthTermAccepted;
	}
}
