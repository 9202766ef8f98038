/*
 * Lets through only states whose hasError flag is set.
 */
package com.obvator.poloniex.main.limitsfeatures

import io.reactivex.functions.Predicate

internal object ErrorPredicate : Predicate<LimitsFeaturesState> {
    override fun test(it: LimitsFeaturesState): Boolean = it.hasError
}
