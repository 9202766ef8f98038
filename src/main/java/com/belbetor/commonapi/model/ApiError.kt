/*
 * Data holder for an optional error text, with an exception carrying it.
 */
package com.belbetor.commonapi.model

data class ApiError(
    var error: String? = null
) {
    class Exception(val error: String) : RuntimeException("Error : $error")
}
