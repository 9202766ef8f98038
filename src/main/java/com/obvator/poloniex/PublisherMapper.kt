package com.obvator.poloniex

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Adapts a function that returns a [Publisher] to an Rx [Function]; [type] tells the wrapped
 * functions apart, each of them is applied the same way.
 */
class PublisherMapper(val type: Int, val function: Function1<*, *>) : Function<Any, Publisher<*>> {
    /**
     * The input type is not checked, so a wrong input or a non-Publisher result fails at call
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Publisher<*> = (function as (Any) -> Any?).invoke(p0) as Publisher<*>
}
