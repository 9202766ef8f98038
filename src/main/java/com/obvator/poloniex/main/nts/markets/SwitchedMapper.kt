/*
 * Adapts a Kotlin function to an RxJava Function. apply passes each item to the wrapped function
 * and casts the result to the type chosen by kind.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity

import io.reactivex.functions.Function

/**
 * Rx mapper that forwards the item to the wrapped function and casts the result
 * to the type expected for the given [kind].
 */
class SwitchedMapper(
    val kind: Int,
    val function: Function1<*, *>
) : Function<Any, Any> {
    /**
     * Kinds 0, 4 and 5 expect an order book entity, 1 a String, 3 a trade bean, 6 a List, and any
     * other value a candlestick entity. Kind 2 needs a LambdaDispatcher and 6 and above a
     * ResultHandler. A mismatched function or result, or a null result, fails its cast and throws.
     */
    override fun apply(on: Any): Any = when (kind) {
        0 -> (function as MeResultHandler).invoke(on) as WsShowOrderBookEntity
        1 -> (function as MeResultHandler).invoke(on) as String
        2 -> (function as LambdaDispatcher).invoke(on) as CandleStickLineEntity
        3 -> (function as MeResultHandler).invoke(on) as FutureWsTradeBean
        4 -> (function as MeResultHandler).invoke(on) as WsShowOrderBookEntity
        5 -> (function as MeResultHandler).invoke(on) as WsShowOrderBookEntity
        6 -> (function as ResultHandler).invoke(on) as List<*>
        else -> (function as ResultHandler).invoke(on) as CandleStickLineEntity
    }
}
