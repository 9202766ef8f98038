/*
 * Holds an optional, mutable error string, and its nested Exception throws a required error text
 * as a RuntimeException.
 */
package com.belbetor.apipolostatic.model

data class ApiError(var error: String? = null) {
    class Exception(val error: String) : RuntimeException("Error : $error")
}
