/*
 * Keeps the step indicator's current step in line with tierRateStep from the fragment's view-model
 * state while observe stays suspended collecting.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class CurrentStepObserver(private val fragment: SpotEarnSubscribeFragment) {

    suspend fun observe() {
        // If a newer distinct step arrives before an update finishes, collectLatest cancels the
        // older one.
        fragment.viewModel.state.map { it.tierRateStep }.distinctUntilChanged()
            .collectLatest { fragment.binding.stepIndicator.setCurrentStep(it) }
    }
}
