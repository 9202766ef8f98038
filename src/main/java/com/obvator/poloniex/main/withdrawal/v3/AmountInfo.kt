/*
 * Holds a BigDecimal amount together with a decimals count, with equality and hashing over both
 * fields.
 */
package com.obvator.poloniex.main.withdrawal.v3

import java.math.BigDecimal

class AmountInfo(
    val decimals: Int,
    val amount: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountInfo) return false

        // BigDecimal equality counts scale, so amounts 1.0 and 1.00 make unequal AmountInfo
        // objects even when decimals match.
        if (amount != other.amount) return false
        if (decimals != other.decimals) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + decimals
        return result
    }

    override fun toString(): String {
        return "AmountInfo(amount=$amount, decimals=$decimals)"
    }
}
