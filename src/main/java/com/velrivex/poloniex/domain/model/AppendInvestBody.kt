/*
 * Request body for adding an amount to an investment; both fields travel as strings.
 */
package com.velrivex.poloniex.domain.model

/**
 *  traderId: 交易者ID
 *  amount:追加金额
 */

data class AppendInvestBody(val traderId: String, val amount: String) {
    override fun toString(): String {
        return "AppendInvestBody(traderId=$traderId, amount=$amount)"
    }
}
