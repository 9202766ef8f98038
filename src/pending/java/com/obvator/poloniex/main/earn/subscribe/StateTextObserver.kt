/*
 * Mirrors the view model's quota text into the fragment's quota label.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StateTextObserver(
    private val fragment: SpotEarnSubscribeFragment
) {

    suspend fun observe() {
        // Equal consecutive quotas are dropped, so other state changes skip the write.
        TextStateFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collectLatest {
                fragment.binding.quotaValue.text = it
            }
    }
}
