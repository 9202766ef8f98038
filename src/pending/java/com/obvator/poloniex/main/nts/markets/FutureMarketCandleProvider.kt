/*
 * Zero-argument callback: type 0 returns the view model factory, any other calls controller.i.z()
 * and returns Unit.
 */
package com.obvator.poloniex.main.nts.markets

class FutureMarketCandleProvider(val controller: FutureMarketCandleController, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> controller.viewModelFactory
        else -> {
            controller.i.z()
            Unit
        }
    }
}
