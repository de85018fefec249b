package de.dallavex.identityvideo.businesslogic;

/**
 * The value of each constant equals its own name, so values compare as plain strings.
 */
public interface DocumentType {
	/**
	 * German ID Card
	 */
    String GERMAN_ID = "GERMAN_ID";
	/**
	 * EU ID Card
	 */
    String EU_ID = "EU_ID";
	/**
	 * German Passport
	 */
    String GERMAN_PASSPORT = "GERMAN_PASSPORT";
	/**
	 * EU Passport
	 */
    String EU_PASSPORT = "EU_PASSPORT";
	/**
	 * Non EU Passport
	 */
    String NO_EU_PASSPORT = "NO_EU_PASSPORT";
	/**
	 * Residence Permit
	 */
    String RESIDENCE_PERMIT = "RESIDENCE_PERMIT";
}
