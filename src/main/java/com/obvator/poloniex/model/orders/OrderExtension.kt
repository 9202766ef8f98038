/*
 * Wraps all the orders in one Orders entry for the given currency pair; an empty list gives an
 * empty result.
 */
package com.obvator.poloniex.model.orders

import com.velrivex.poloniex.domain.model.Order
import com.velrivex.poloniex.domain.model.Orders

fun List<Order>.toOrdersList(currencyPair: String): List<Orders> {
    return if (isEmpty()) {
        emptyList<Orders>()
    } else {
        mutableListOf(Orders(currencyPair, this))
    }
}
