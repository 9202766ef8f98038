/*
 * Presents a transfer-history entry as a Transaction, carrying an icon and an optional fiat value.
 */
package com.velrivex.poloniex.domain.model

import java.util.Date

data class DistributionPair(
    val distribution: TransferHistory,
    override val detailIcon: Int,
    val fiatValue: Money? = null
) : Transaction {
    override fun date(): Date = Date(distribution.createTime)
}
