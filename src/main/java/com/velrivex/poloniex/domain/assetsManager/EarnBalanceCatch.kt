/*
 * Logs a failure from the spot earn asset flow at debug level and emits nothing, so the earn flow
 * simply ends after an error without any Result.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class EarnBalanceCatch {
    suspend operator fun invoke(
        flowCollector: FlowCollector<Result<SpotEarnAsset>>,
        throwable: Throwable
    ) {
        Timber.d("hcc fetch earn catch $throwable")
    }
}
