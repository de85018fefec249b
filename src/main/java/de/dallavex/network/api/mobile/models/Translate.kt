/*
 * Immutable record of order id, codes and surname, where only purpose may be null.
 */
package de.dallavex.network.api.mobile.models

data class Translate(
    val orderid: String,
    val longcode: String,
    val shortcode: String,
    val surname: String,
    val purpose: String?
)
