/*
 * Represents one order-book row with price and amount kept as strings, plus a progress value and
 * separate scales for price and amount. Equality, hashing and text output are written by hand over
 * all five fields.
 */
package com.obvator.poloniex.main.nts.orderbook

class NTSOrderListItem(
    val progress: Int,
    val priceScale: Int,
    val amountScale: Int,
    val price: String,
    val amount: String
) {

    /**
     * Two items are equal only if all five fields match. Price and amount are compared as text, so
     * "1.0" and "1.00" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NTSOrderListItem) return false

        if (price != other.price) return false
        if (amount != other.amount) return false
        if (progress != other.progress) return false
        if (priceScale != other.priceScale) return false
        if (amountScale != other.amountScale) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes in the same field order that equals checks, using a factor of 31 at
        // each step, so items that are equal also have equal hashes.
        return (((price.hashCode() * 31 + amount.hashCode()) * 31 + progress.hashCode()) * 31 + priceScale.hashCode()) * 31 + amountScale.hashCode()
    }

    override fun toString(): String {
        return "NTSOrderListItem(price=$price, amount=$amount, progress=$progress, priceScale=$priceScale, amountScale=$amountScale)"
    }
}
