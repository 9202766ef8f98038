/*
 * Loads a product's auto-subscribe data through the repository's getCoinPrecision call on the IO
 * scheduler and passes each emitted Result to GetAutoSubscribeResultHandler.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.Result
import com.jallelor.sdk.SdkHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class GetAutoSubscribeAction(
    private val vm: SpotEarnSubscribeVM,
    private val productId: String
) {

    suspend operator fun invoke() {
        // The Rx source is turned into a Flow before it is collected
        @Suppress("UNCHECKED_CAST")
        val flow = SdkHelpers.toMainThreadFlow(
            vm.tradeSystemRepository.getCoinPrecision(productId)
                .subscribeOn(Schedulers.io()),
            "observeOn(...)"
        ) as Flow<Result<AutoSubscribeEntity>>
        flow
            .catch {
                // Errors are only logged here, so the caller gets no callback when the load fails.
                GetAutoSubscribeErrorLogger()(it)
            }.collect {
                GetAutoSubscribeResultHandler(vm)(it)
            }
    }
}
