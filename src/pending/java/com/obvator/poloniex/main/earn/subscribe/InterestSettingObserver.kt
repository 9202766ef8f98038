/*
 * Shows the view model's interest setting in the fragment's text view and updates it whenever that
 * setting changes.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class InterestSettingObserver(private val fragment: SpotEarnSubscribeFragment) {
    /**
     * Suspends for as long as the caller's scope is active, because a StateFlow never completes.
     */
    suspend fun observe() {
        val interestSetting =
            InterestSettingFlow((fragment.viewModel as SpotEarnSubscribeVM).state).distinctUntilChanged()
        val applier = InterestSettingTextUpdater(fragment)
        interestSetting.collectLatest { interestSetting -> applier.update(interestSetting) }
    }
}
