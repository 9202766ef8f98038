/*
 * Collects a Boolean flow and applies each value to clBindHtx through applyBindHtxVisibility.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an older update when a newer value arrives.
 */
internal suspend fun collectBindHtxFlow(flow: Flow<Boolean>, fragment: WalletOverviewFragment) =
flow.collectLatest { booleanValue ->
    applyBindHtxVisibility(booleanValue, fragment)
}
