/*
 * Adapts a TradeAssetsHandler into an RxJava Function for map, casting its Any result to
 * BigDecimal.
 */
package com.obvator.poloniex.main.nts.trade.assets

import io.reactivex.functions.Function
import java.math.BigDecimal

class RateMapper(val handler: TradeAssetsHandler) : Function<Any, BigDecimal> {
    override fun apply(value: Any): BigDecimal {
        // Only a handler built with action 5 returns a BigDecimal; the others return Unit, so this
        // cast would throw.
        return handler.invoke(value) as BigDecimal
    }
}
