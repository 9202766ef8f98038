/*
 * Spot and margin market types, each giving its text key through key(). valueOf maps a key back
 * and throws IllegalArgumentException for any other text, including the same word with different
 * letter case.
 */
package com.velrivex.poloniex.domain.model

sealed class TradeMarketType {
    abstract fun key(): String

    object Spot : TradeMarketType() {
        override fun key(): String = "spot"
    }

    object Margin : TradeMarketType() {
        override fun key(): String = "margin"
    }

    companion object {
        fun valueOf(string: String): TradeMarketType {
            return when (string) {
                "spot" -> Spot
                "margin" -> Margin
                else -> throw IllegalArgumentException()
            }
        }
    }
}
