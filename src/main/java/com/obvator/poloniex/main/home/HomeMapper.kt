/*
 * Adapts a Kotlin lambda to an RxJava Function by casting the lambda's result to a type chosen by
 * position.
 */
package com.obvator.poloniex.main.home

import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class HomeMapper(val position: Int, val mapper: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(t: Any): Any? {
        return when (position) {
            // The casts are nullable, so a null result passes through, while a result of any other
            // type throws ClassCastException.
            0 -> mapper(t) as List<*>?
            1 -> mapper(t) as Publisher<*>?
            else -> mapper(t) as HomePageMarketBeans?
        }
    }
}
