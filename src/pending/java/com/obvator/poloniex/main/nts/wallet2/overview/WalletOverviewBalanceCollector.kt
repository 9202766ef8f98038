/*
 * Applies each flow value through applyBalanceVisibility; collectLatest cancels unfinished
 * handling when a newer value arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletOverviewFragment.collectBalanceVisibility(flow: Flow<Boolean>) {
    flow.collectLatest { applyBalanceVisibility(it) }
}
