/*
 * Pairs a document type with a non-null instance ID, and data-class equality compares both.
 */
package de.dallavex.allinone.models.documents

data class DocInstanceBLModel(
    val documentType: DocumentTypeBLModel,
    val instanceID: String
) {

}
