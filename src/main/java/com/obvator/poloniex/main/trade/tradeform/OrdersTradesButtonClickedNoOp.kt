/*
 * A singleton zero-argument callback; invoking it has no effect.
 */
package com.obvator.poloniex.main.trade.tradeform

object OrdersTradesButtonClickedNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
