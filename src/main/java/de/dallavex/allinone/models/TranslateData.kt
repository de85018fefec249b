/*
 * Mutable model, with every field null by default, that getTranslate hands to its success
 * callback.
 */
package de.dallavex.allinone.models

data class TranslateData(
    var orderid: String? = null,
    var longcode: String? = null,
    var shortcode: String? = null,
    var surname: String? = null,
    var purpose: String? = null
)
