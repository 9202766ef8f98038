package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Performs the error handling of a Spot Earn product list build failure.
 * Receives the [SpotEarnProductVM] (`vm`) and the [Throwable] (`it`).
 */
internal suspend fun FlowCollector<List<SpotEarnProductAdapter.AdapterItem>>.handleBuildProductListError(
    vm: SpotEarnProductVM,
    it: Throwable
) {
    // The error is logged and the state updated. Nothing is emitted for this failure.
    Timber.i(it)
    vm.updateState(SpotEarnUiReducer(2))
}
