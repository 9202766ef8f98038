/*
 * A singleton zero-argument callback whose invocation does nothing at all.
 */
package com.obvator.poloniex.main.trade.tradeform

object OnAttach6FirstNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
