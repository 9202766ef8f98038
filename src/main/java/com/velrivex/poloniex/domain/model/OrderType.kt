/*
 * A closed set of order kinds, each a singleton object that returns a fixed string key.
 */
package com.velrivex.poloniex.domain.model

sealed class OrderType {

    object Limit : OrderType() {
        override fun key(): String {
            return "Limit"
        }
    }

    object Market : OrderType() {
        override fun key(): String {
            return "Market"
        }
    }

    object StopLimit : OrderType() {
        override fun key(): String {
            return "Stop-Limit"
        }
    }

    object StopMarket : OrderType() {
        override fun key(): String {
            return "Stop-Market"
        }
    }

    /**
     * Each subclass returns its own label; the two stop kinds use a hyphenated form such as
     * "Stop-Limit".
     */
    abstract fun key(): String
}
