/*
 * Wraps a Kotlin lambda as an RxJava Function, casting the lambda's result to Long whatever the
 * type value.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.functions.Function

class OtcFunctionMapper(private val type: Int, val mapper: (Any?) -> Any?) : Function<Any?, Any?>{

    override fun apply(t: Any)= when(type){
        0 -> mapper(t) as Long
        1 -> mapper(t) as Long
        else -> mapper(t) as Long
    }
}
