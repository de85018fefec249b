/*
 * Immutable country entry with a nullable isoCod string and an Int priority defaulting to zero.
 */
package de.dallavex.allinone.models.documents

data class CountryBLModel(
    val isoCod: String? = null,
    val priority: Int = 0
) {

}
