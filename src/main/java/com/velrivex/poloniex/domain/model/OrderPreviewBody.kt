/*
 * Describes an order preview request in which the prices and time in force are optional and the
 * sizes are required, and can check whether another request matches it.
 */
package com.velrivex.poloniex.domain.model

data class OrderPreviewBody(
    val symbol: String,
    val mgnMode: String,
    val type: String,
    val buyPx: String? = null,
    val sellPx: String? = null,
    val buySz: String,
    val sellSz: String,
    val reduceOnly: Boolean,
    val timeInForce: String? = null
) {
    /**
     * Compares all nine constructor fields with ==, so it gives the same result as the data
     * class's generated equals.
     */
    fun isSameAs(body: OrderPreviewBody): Boolean {
        return symbol == body.symbol &&
                mgnMode == body.mgnMode &&
                type == body.type &&
                buyPx == body.buyPx &&
                sellPx == body.sellPx &&
                buySz == body.buySz &&
                sellSz == body.sellSz &&
                reduceOnly == body.reduceOnly &&
                timeInForce == body.timeInForce
    }
}
