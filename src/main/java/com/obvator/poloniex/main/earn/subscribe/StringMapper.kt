/*
 * Adapts SpotEarnUiReducer to an RxJava Function.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.obvator.poloniex.main.earn.SpotEarnUiReducer
import io.reactivex.functions.Function

class StringMapper(private val reducer: SpotEarnUiReducer) : Function<Any, String> {
       /**
        * The reducer's result must be a String, or the cast throws.
        */
       override fun apply(t: Any): String = reducer.invoke(t) as String
}
