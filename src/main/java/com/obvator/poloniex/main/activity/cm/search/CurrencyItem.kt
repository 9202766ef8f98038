/*
 * Has no state. Any two CurrencyItem instances are equal and share one constant hash code, and
 * toString returns fixed text.
 */
package com.obvator.poloniex.main.activity.cm.search

class CurrencyItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CurrencyItem) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return false.hashCode() * 961
    }

    override fun toString(): String {
        return "CurrencyItem(isAll=false, currency=null, tickerIcon=null)"
    }
}
