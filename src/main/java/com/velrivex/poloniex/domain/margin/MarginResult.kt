/*
 * Load states for margin data, where Success defaults to an empty list of untyped entries.
 */
package com.velrivex.poloniex.domain.margin

sealed class MarginResult {
    class InProgress : MarginResult()
    data class Success(val margins: List<Any> = emptyList()) : MarginResult()
    data class Error(val message: String? = null) : MarginResult()
}
