/*
 * Wraps an order with its underscore-separated pair name, taking its date from the order and
 * splitting the name into base and quote.
 */
package com.velrivex.poloniex.domain.model

import android.text.TextUtils
import java.util.Date

data class OrderPair(
    val currencyPairName: String,
    val order: Order
) : Transaction {
    override fun date(): Date {
        return order.date
    }

    override val detailIcon: Int = -1

    val base: String
        get() = currencyPairName.split("_")
            .first()

    val displayName: String
        get() = TextUtils.join("/", listOf(quote, base))

    val quote: String
        get() = currencyPairName.split("_")
            .last()
}
