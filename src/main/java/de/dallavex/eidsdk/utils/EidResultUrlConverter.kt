/*
 * Makes sure an eID result URL carries a ResultMajor query parameter. The URL is parsed once, and
 * each convert method appends ResultMajor=ok or ResultMajor=error only when the parameter is
 * missing.
 */
package de.dallavex.eidsdk.utils

import android.net.Uri

class EidResultUrlConverter(val url: String) {

    val uri = Uri.parse(url)

    companion object {
        val KEY_MAJOR_RESULT = "ResultMajor"
        val VALUE_OK = "ok"
        val VALUE_ERROR = "error"
    }

    private fun isCompatibleWithIdentityBackend(): Boolean {
        return uri.queryParameterNames.contains(KEY_MAJOR_RESULT)
    }

    fun convertToSuccessUrl(): String {
        // An existing ResultMajor is kept as is, even when its value is error.
        if (!isCompatibleWithIdentityBackend()) {
            return uri.buildUpon().appendQueryParameter(KEY_MAJOR_RESULT, VALUE_OK).build()
                .toString()
        }
        return uri.toString()
    }

    fun convertToErrorUrl(): String {
        if (!isCompatibleWithIdentityBackend()) {
            return uri.buildUpon().appendQueryParameter(KEY_MAJOR_RESULT, VALUE_ERROR).build()
                .toString()
        }
        return uri.toString()
    }

}
