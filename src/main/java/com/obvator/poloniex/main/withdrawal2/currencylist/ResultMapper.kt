/*
 * Adapts an ActionDispatcher to an RxJava mapping function and checks that its result has the type
 * that kind selects.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.newwallet.events.CurrencyListResult
import com.velrivex.poloniex.domain.newwallet.events.ExchangeRateResult
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import io.reactivex.functions.Function

/** Maps a stream value through [mapper]; [kind] selects the result type that is expected back. */
class ResultMapper(val kind: Int, val mapper: Function1<*, *>) :
    Function<Any, Any> {

    override fun apply(t: Any): Any {
        val dispatcher = mapper as ActionDispatcher
        // Kind 0 or 1 expects an ExchangeRateResult, 2 or 3 a CurrencyListResult, and any other
        // value an NtsSpotBalancesFetchingResult. A result of another type throws
        // ClassCastException.
        return when (kind) {
            0, 1 -> dispatcher.invoke(t) as ExchangeRateResult
            2, 3 -> dispatcher.invoke(t) as CurrencyListResult
            else -> dispatcher.invoke(t) as NtsSpotBalancesFetchingResult
        }
    }
}
