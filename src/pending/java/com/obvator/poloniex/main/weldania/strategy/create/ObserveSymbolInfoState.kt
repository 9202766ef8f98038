/*
 * Passes each new symbol info from the fragment's view-model state to handleSymbolInfo.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun WeldaNiaAIStrategyFragment.observeState() {
	// distinctUntilChanged drops equal symbol info repeated across states that differ in other
	// fields, and collectLatest cancels an unfinished handleSymbolInfo when a newer value arrives.
	SymbolInfoFlow(viewModel.state).distinctUntilChanged().collectLatest { symbolInfo -> handleSymbolInfo(symbolInfo) }
}
