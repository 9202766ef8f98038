/*
 * Turns the fragment's MFA result processor into a flow that drops stale results and cancels an
 * unfinished handler when a newer result arrives.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

class MfaResultObserver(
    private val fragment: WithdrawalSettingsFragment
) {

    suspend fun observe() {
        fragment.mfaResultManager
            .resultProcessor
            .onBackpressureLatest()
            .asFlow()
            .collectLatest(ResultActionCollector(fragment)::emit)
    }

}
