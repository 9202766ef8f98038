/*
 * Casts a state's result to LimitsFeaturesResult.Error; the controller applies it after
 * ErrorPredicate, and any non-Error result makes the cast throw.
 */
package com.obvator.poloniex.main.limitsfeatures

import com.velrivex.poloniex.domain.limitsfeatures.LimitsFeaturesResult
import io.reactivex.functions.Function

internal object ErrorResultMapper : Function<LimitsFeaturesState, LimitsFeaturesResult.Error> {
    override fun apply(it: LimitsFeaturesState): LimitsFeaturesResult.Error = it.result as LimitsFeaturesResult.Error
}
