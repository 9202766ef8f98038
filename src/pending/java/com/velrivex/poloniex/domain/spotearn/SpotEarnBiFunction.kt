/*
 * Wraps a Function2 as an RxJava BiFunction by passing both arguments to the delegate. caseIndex
 * picks the class the delegate is cast to and how its result becomes R.
 */
package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.Result
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockViewModel
import io.reactivex.functions.BiFunction
import network.NetworkFactory

/**
 * Adapts a two-argument function to an Rx [BiFunction], the cast applied is chosen by [caseIndex].
 */
class SpotEarnBiFunction<T1, T2, R> (
    val caseIndex: Int,
    val delegate: Function2<T1, T2, R>
) : BiFunction<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
        // A delegate whose class differs from the one the case expects throws ClassCastException.
        return when (caseIndex) {
            0 -> (delegate as SpotEarnSwitchFunction<T1, T2, Result<*>>)(t1, t2) as R
            1 -> (delegate as SpotEarnSwitchFunction<T1, T2, Boolean>)(t1, t2) as R
            // The delegate's result is dropped, and true is returned for every call.
            2 -> {
                (delegate as NetworkFactory)(t1, t2)
                true as R
            }
            3 -> ((delegate as kotlinx.serialization.a_2)(t1, t2) as List<*>) as R
            else -> ((delegate as kotlinx.serialization.a_2)(t1, t2) as FingerprintLockViewModel) as R
        }
    }
}
