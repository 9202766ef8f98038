/*
 * Collects a Boolean? flow and shows or hides the liquidating container for each value.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletSpotFragment.collectLiquidating(flow: Flow<Boolean?>) {
    flow.collectLatest {
        // A null value keeps the current visibility.
        it ?: return@collectLatest
        binding.clLiquidating.isVisible = it
    }
}
