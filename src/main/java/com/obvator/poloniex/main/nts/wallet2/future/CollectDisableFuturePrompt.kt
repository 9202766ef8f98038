/*
 * Passes each flow value to onDisableFuturePrompt; collectLatest cancels an unfinished handler
 * when a newer value arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletFutureFragment.collectDisableFuturePrompt(flow: Flow<Boolean>) =
    flow.collectLatest { value ->
        onDisableFuturePrompt(value)
    }
