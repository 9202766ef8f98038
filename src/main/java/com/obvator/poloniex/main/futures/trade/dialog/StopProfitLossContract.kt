package com.obvator.poloniex.main.futures.trade.dialog

import java.math.BigDecimal

/**
 * What the stop profit/loss dialog sends to its view model and what it gets back. "Up" is the
 * take-profit side and "Down" the stop-loss side.
 */
object StopProfitLossContract {

    sealed class Action {
        // A tap outside the card closes the dialog.
        object BackToQuotationPage : Action()
        // Sends the typed prices as the position's stop orders.
        object Confirm : Action()
        data class SelectUpType(val type: String) : Action()
        data class SelectDownType(val type: String) : Action()
        data class InputUpPrice(val price: String) : Action()
        data class InputDownPrice(val price: String) : Action()
    }

    /**
     * The typed prices; an empty text means that side is not sent.
     */
    data class Data(val upPrice: String = "", val downPrice: String = "") {
        fun upValue(): BigDecimal? = upPrice.toBigDecimalOrNull()
        fun downValue(): BigDecimal? = downPrice.toBigDecimalOrNull()
    }
}

sealed class StopProfitLossEffect {
    // The dialog has nothing more to do and closes.
    object Finished : StopProfitLossEffect()
}
