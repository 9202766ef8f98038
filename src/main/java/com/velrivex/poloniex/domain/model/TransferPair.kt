/*
 * Wraps a TransferHistory as a Transaction; detailIcon defaults to -1.
 */
package com.velrivex.poloniex.domain.model

import java.util.Date

data class TransferPair(
    val history: TransferHistory,

    override val detailIcon: Int = -1
) : Transaction {
    /**
     * Reads createTime as epoch milliseconds, as Date(Long) requires, and builds a new Date on
     * each call.
     */
    override fun date(): Date {
        return Date(history.createTime)
    }
}
