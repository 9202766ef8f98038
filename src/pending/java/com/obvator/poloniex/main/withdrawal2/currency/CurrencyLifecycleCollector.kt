/*
 * Collects the currency flow only while the owner's lifecycle is at least the given state, and
 * starts collecting again each time it re-enters that state.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow

internal suspend fun WithdrawalHistoryDurationFragment.collectCurrencyLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<NewCurrency>
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so the calling coroutine stays busy
    // until then.
    owner.repeatOnLifecycle(state) {
        collectCurrencyFlow(flow)
    }
}
