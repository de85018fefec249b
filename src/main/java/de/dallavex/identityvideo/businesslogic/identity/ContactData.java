/*
 * Serializable holder for a person's email and phone numbers, each split into prefix and number.
 */
package de.dallavex.identityvideo.businesslogic.identity;

import java.io.Serializable;

public class ContactData implements Serializable {
	public String email;
	public String mobilePhoneNumber;
	public String mobilePhonePrefix;
	public String phoneNumber;
	public String phonePrefix;
}
