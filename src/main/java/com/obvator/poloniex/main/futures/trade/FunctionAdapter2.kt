/*
 * Wraps a Kotlin function as an RxJava Function, casting the callback to a handler type chosen by
 * kind and casting its result to the model that stream expects. Kinds 0 to 2 use
 * FollowerResultHandler for ticker, order book and funding rate; any other kind uses
 * TradeResultHandler for trade beans.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

class FunctionAdapter2(val kind: Int, val callback: Function1<*, *>) :
    Function<Any, Any> {

    override fun apply(p0: Any): Any = when (kind) {
        0 ->
            (callback as FollowerResultHandler)(p0) as WsTickerBean
        1 ->
            (callback as FollowerResultHandler)(p0) as WsShowOrderBookEntity
        2 ->
            (callback as FollowerResultHandler)(p0) as FutureWsFundingRate
        else ->
            (callback as TradeResultHandler)(p0) as FutureWsTradeBean
    }
}
