/*
 * Passes a Long only when it is strictly below the threshold: with threshold 5, the value 4 passes
 * and 5 fails.
 */
package com.cylabex.kumex.trade

import io.reactivex.functions.Predicate

internal class LongLessThanPredicate(private val threshold: Long) : Predicate<Long> {
    override fun test(aLong: Long): Boolean {
        return aLong < threshold
    }
}
