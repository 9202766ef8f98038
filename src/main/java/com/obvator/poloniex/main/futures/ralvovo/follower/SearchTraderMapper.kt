/*
 * Adapts a FollowerResultHandler into an RxJava Function that returns a String.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import io.reactivex.functions.Function

class SearchTraderMapper(
    private val function: FollowerResultHandler
) : Function<Any, String> {
    override fun apply(t: Any): String {
        // Throws ClassCastException if the handler returns anything other than a String.
        return function.invoke(t) as String
    }
}
