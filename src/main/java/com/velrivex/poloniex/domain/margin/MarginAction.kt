/*
 * Requests a margin load, or the closing of a currency pair position with an optional amount.
 */
package com.velrivex.poloniex.domain.margin

sealed class MarginAction {
    class LoadMargin : MarginAction()
    data class CloseMarginPositionAction(
        val currencyPair: String,
        val amount: String? = null,
    )
        : MarginAction()
}
