/*
 * The outcome of a ticker icon load: in progress, the decoded icons, or an error.
 */
package com.velrivex.poloniex.domain.publicmarkets

import com.velrivex.poloniex.domain.model.TickerIcon

sealed class TickersIconsResult {
    class InProgress : TickersIconsResult()
    data class Success(val tickersIcons: List<TickerIcon>) : TickersIconsResult()
    /**
     * The message is empty when no icons were found, and is the exception's message when the
     * stream failed.
     */
    data class Error(val message: String? = null) : TickersIconsResult()
}
