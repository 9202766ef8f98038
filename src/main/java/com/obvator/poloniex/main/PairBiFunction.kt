/*
 * Adapts a two-argument Kotlin lambda to an RxJava BiFunction. Every kind simply returns f(t1,
 * t2).
 */
package com.obvator.poloniex.main

import io.reactivex.functions.BiFunction

/**
 * Combines two emitted values with [f].
 */
class PairBiFunction(val kind: Int, val f: (Any, Any) -> Any) : BiFunction<Any, Any, Any>{
    override fun apply(t1: Any, t2: Any) = when(kind){
        0-> {
            f.invoke(t1, t2)
        }
        1->{
            f.invoke(t1, t2)
        }
        else->{
            f.invoke(t1, t2)
        }
    }
}
