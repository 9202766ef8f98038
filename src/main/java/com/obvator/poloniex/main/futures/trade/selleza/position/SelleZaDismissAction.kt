/*
 * Callback that does nothing when invoked; it serves as a dialog's dismiss handler.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

object SelleZaDismissAction : () -> Unit {
    override fun invoke() {

    }
}
