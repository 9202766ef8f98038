/*
 * Writes each percent from the flow into the overview item while the owner is at least in the
 * given state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * 观察总资产百分比并更新总览项.
 */
internal suspend fun WalletOverviewFragment.observePercent(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
) {
    // Suspends until the owner is destroyed, restarting collection whenever the state is
    // re-entered.
    owner.repeatOnLifecycle(state) {
        flow.collect {
            binding.walletOverviewItem.setValues(percent = it)
        }
    }
}
