package com.obvator.poloniex.main.deposit2.currency

/**
 * A no-argument action handed to the deposit dialogs and screens, run when the network changes
 * or the screen closes.
 */
fun interface DepositCurrencyInvokeAction {
    fun invoke(): Any?
}
