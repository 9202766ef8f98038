/*
 * Fixed set of trade categories as singleton objects. toString returns each one's text form, such
 * as "marginTrade" for MarginTrade, so callers can print or compare them by name.
 */
package com.velrivex.poloniex.domain.model

sealed class TradeCategory {
    object Exchange : TradeCategory() {
        override fun toString(): String = "exchange"
    }

    object MarginTrade : TradeCategory() {
        override fun toString(): String = "marginTrade"
    }

    object Settlement : TradeCategory() {
        override fun toString(): String = "settlement"
    }

    object Unknown : TradeCategory() {
        override fun toString(): String = "unknown"
    }
}
