/*
 * The declaration order sets the order of the documents returned by RequiredDocumentBLModel.map.
 */
package de.dallavex.allinone.models.documents;

public enum DocumentTypeBLModel {
    DRIVER, ID_CARD, PASSPORT, CUSTOM, RESIDENCE_PERMIT;
}
