package com.obvator.poloniex.main.nts.trade.util

/** Names of the spot trade page's order types, as its analytics events report them. */
object TradePageConstant {

    /** The order form's type number (1 limit .. 6 trailing stop) as its event name; "" for another. */
    fun convertOrderType(type: Int): String = when (type) {
        1 -> "limit"
        2 -> "market"
        3 -> "stop_limit"
        4 -> "stop_market"
        5 -> "post_only"
        6 -> "trailing_stop"
        else -> ""
    }
}
