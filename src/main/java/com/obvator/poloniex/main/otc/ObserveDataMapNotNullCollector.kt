/*
 * emit ignores its continuation and returns the given value unchanged.
 */
package com.obvator.poloniex.main.otc

import kotlin.coroutines.Continuation

class ObserveDataMapNotNullCollector(){
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?{
        return value
    }
}
