/*
 * Holds no fields; equals treats any two FuturesOrderListItem instances as equal, and toString
 * returns one fixed text naming price, amount, progress and two scales.
 */
package com.obvator.poloniex.main.nts.orderbook

class FuturesOrderListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuturesOrderListItem) return false

        if (null != null) return false
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "FuturesOrderListItem(price=null, amount=null, progress=0, priceScale=0, amountScale=0)"
    }
}
