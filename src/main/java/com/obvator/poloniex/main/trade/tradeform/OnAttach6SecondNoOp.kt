/*
 * Another singleton zero-argument callback that does nothing when invoked.
 */
package com.obvator.poloniex.main.trade.tradeform

object OnAttach6SecondNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
