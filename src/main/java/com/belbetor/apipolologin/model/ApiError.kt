/*
 * Carries optional error text; the nested exception builds its message as "Error : " plus the
 * text.
 */
package com.belbetor.apipolologin.model

data class ApiError(
    var error: String? = null
) {
    class Exception(val error: String) : RuntimeException("Error : $error")
}
