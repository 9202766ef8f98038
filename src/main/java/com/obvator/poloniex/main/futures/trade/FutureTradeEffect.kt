package com.obvator.poloniex.main.futures.trade

/**
 * One-off events that the futures trade screens send to their views: a toast text, or the
 * result of placing an order (success flag and failure message).
 */
sealed class FutureTradeEffect {
    data class ToastEffect(val message: String) : FutureTradeEffect()
    data class PlaceOrderResultEffect(val result: Pair<Boolean, String>) : FutureTradeEffect()
}
