/*
 * Immutable mobile number with a verification flag, defaulting to null and false.
 */
package de.dallavex.allinone.models

data class MobileData(
    val isVerifyMobileNumber: Boolean = false,
    val mobileNumber: String? = null
)
