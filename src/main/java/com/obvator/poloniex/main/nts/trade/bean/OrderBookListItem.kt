/*
 * Holds one order book row: price and amount as strings, plus a mutable progress value. Equality
 * and hashing cover all three, and hashCode and toString fold in the scale of 8 as constants.
 */
package com.obvator.poloniex.main.nts.trade.bean

class OrderBookListItem(val price: String, val amount: String) {

    /**
     * Mutable, yet part of equals and hashCode, so changing it on an item already held in a
     * hash-based set or map breaks lookup.
     */
    var progress = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBookListItem) return false
        if (price != other.price) return false
        if (amount != other.amount) return false
        if (progress != other.progress) return false
        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + progress
        // price and amount scales are fixed at 8
        result = 31 * result + 8
        result = 31 * result + 8
        return result
    }

    override fun toString(): String {
        return "OrderBookListItem(price=$price, amount=$amount, progress=$progress, priceScale=8, amountScale=8)"
    }
}
