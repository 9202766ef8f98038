/*
 * Carries the outcome of placing an order (whether it was a normal order, whether it succeeded,
 * and a message), with value equality over all three fields.
 */
package com.obvator.poloniex.main.nts.trade.bean

class PlaceOrderResult(val isNormalOrder: Boolean, val result: Boolean, val message: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceOrderResult) return false
        if (isNormalOrder != other.isNormalOrder) return false
        if (result != other.result) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Named result1 because result already names the Boolean property; each field is folded in
        // with the usual multiply-by-31 step.
        var result1 = isNormalOrder.hashCode()
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + message.hashCode()
        return result1
    }

    override fun toString(): String {
        return "PlaceOrderResult(isNormalOrder=$isNormalOrder, result=$result, message=$message)"
    }
}
