/*
 * Serializable pair of strings for a document's front and back images.
 */
package de.dallavex.identityvideo.businesslogic.identity;

import java.io.Serializable;

public class PhotoDocuments implements Serializable {
	public String backImage;
	public String frontImage;
}
