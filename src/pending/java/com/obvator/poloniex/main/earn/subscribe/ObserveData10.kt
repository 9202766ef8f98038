/*
 * Feeds each distinct balance from the fragment's view-model state to a collector built on the
 * same fragment, cancelling unfinished handling when a newer balance arrives.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ObserveData10(
    private val fragment: SpotEarnSubscribeFragment
) {
    suspend operator fun invoke() {
        val flow = fragment.viewModel
            .state
            .map { it.balance }
            .distinctUntilChanged()

        flow.collectLatest(ObserveData10Collector(fragment))
    }
}
