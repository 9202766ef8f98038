package com.velrivex.poloniex.domain.model

/**
 * Side of a trade or order. key() is the constant name, which valueOf maps back.
 */
sealed class TradeType {
    object Buy : TradeType()

    object Sell : TradeType()

    fun key(): String = when (this) {
        Buy -> "Buy"
        Sell -> "Sell"
    }

    companion object {
        fun valueOf(key: String): TradeType = when (key) {
            "Buy" -> Buy
            "Sell" -> Sell
            else -> throw IllegalArgumentException("No TradeType $key")
        }
    }
}
