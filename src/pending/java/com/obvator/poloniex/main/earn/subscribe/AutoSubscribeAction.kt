/*
 * Asks the repository to set the auto-subscribe flag for one product on the IO scheduler and
 * treats the reply as a Flow of Result<AutoSubscribeEntity>. Each emitted Result goes to
 * AutoSubscribeResultCollector, while an error thrown by the flow goes to
 * AutoSubscribeErrorHandler, which logs it and calls onError.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.Result
import com.jallelor.sdk.SdkHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class AutoSubscribeAction(
    private val vm: SpotEarnSubscribeVM,
    private val autoSubscribe: Boolean,
    private val productId: String,
    private val onError: ((errorCode: String, errorMsg: String) -> Unit)?,
    private val onSuccess: (AutoSubscribeEntity) -> Unit
) {

    suspend operator fun invoke() {
        // The Rx source is turned into a Flow before it is collected
        @Suppress("UNCHECKED_CAST")
        val flow = SdkHelpers.toMainThreadFlow(
            vm.tradeSystemRepository.setSubscription(productId,autoSubscribe)
                .subscribeOn(Schedulers.io()),
            "observeOn(...)"
        ) as Flow<Result<AutoSubscribeEntity>>
        flow
            .catch {
                // catch sees only upstream failures, so an exception thrown inside the collect
                // block's callbacks is not handled here.
                AutoSubscribeErrorHandler(onError)(it)
            }.collect {
                AutoSubscribeResultCollector(onSuccess, onError)(it)
            }
    }
}
