/*
 * Outcome of a marketing operation: in progress, success with a message, or error with an optional
 * message.
 */
package com.velrivex.poloniex.domain.marketing

sealed class MarketingResult {
    class InProgress : MarketingResult()
    data class Success(val message: String) : MarketingResult()
    data class Error(val message: String? = null) : MarketingResult()
}
