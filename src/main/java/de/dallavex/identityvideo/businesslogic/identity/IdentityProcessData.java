/*
 * Serializable aggregate of one identity process's state: identity record, accepted terms, person
 * details, contact details and document photos, each returned by an accessor named after its part.
 */
package de.dallavex.identityvideo.businesslogic.identity;

import java.io.Serializable;

public class IdentityProcessData implements Serializable{

	private IdentityData identityData;
	private TermsAndConditionsState termsAndConditionsState;
	private PersonData personData;
	private ContactData contactData;
	private PhotoDocuments photoDocuments;

	/**
	 * Creates empty parts with all terms false but leaves identityData null, so
	 * identificationData() returns null here.
	 */
	public IdentityProcessData() {
		termsAndConditionsState = new TermsAndConditionsState();
		personData = new PersonData();
		contactData = new ContactData();
		photoDocuments = new PhotoDocuments();
	}

	/**
	 * Stores the given objects as is, including nulls; accessors return these same mutable
	 * instances, so edits through them change this object.
	 */
	public IdentityProcessData(IdentityData identityData,
	                           TermsAndConditionsState termsAndConditionsState,
	                           PersonData personData,
	                           ContactData contactData,
	                           PhotoDocuments photoDocuments) {
		this.identityData = identityData;
		this.termsAndConditionsState = termsAndConditionsState;
		this.personData = personData;
		this.contactData = contactData;
		this.photoDocuments = photoDocuments;
	}

	public IdentityData identificationData() {
		return identityData;
	}

	public TermsAndConditionsState termsAndConditionsState() {
		return termsAndConditionsState;
	}

	public PersonData personData() {
		return personData;
	}

	public ContactData contactData() {
		return contactData;
	}

	public PhotoDocuments photoDocuments() {
		return photoDocuments;
	}
}
