/*
 * Wraps a Kotlin function as an RxJava Predicate whose result is cast to Boolean; kinds 0 to 3
 * expect a TradeViewModelHandler and any other kind a TradeResultHandler.
 */
package com.obvator.poloniex.main.futures.trade

import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1

class PredicateAdapter(val kind: Int, val callback: Function1<*, *>) :
    Predicate<Any> {

    override fun test(p0: Any): Boolean = when (kind) {
        0 ->
            (callback as TradeViewModelHandler)(p0) as Boolean
        1 ->
            (callback as TradeViewModelHandler)(p0) as Boolean
        2 ->
            (callback as TradeViewModelHandler)(p0) as Boolean
        3 ->
            (callback as TradeViewModelHandler)(p0) as Boolean
        else ->
            (callback as TradeResultHandler)(p0) as Boolean
    }
}
