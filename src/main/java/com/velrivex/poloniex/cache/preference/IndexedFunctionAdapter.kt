package com.velrivex.poloniex.cache.preference

import io.reactivex.functions.Function

/**
 * Lets a split-out callback stand where RxJava takes a [Function]: [apply] hands the value to
 * [function] and returns its result. [index] only names the call site the callback came from.
 */
class IndexedFunctionAdapter<T, R>(val index: Int, private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R = function(t)
}
