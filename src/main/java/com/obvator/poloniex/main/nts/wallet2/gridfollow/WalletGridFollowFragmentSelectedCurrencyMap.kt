/*
 * Turns the screen's UiState StateFlow into a stream of its selected currency text, with null
 * mapped to an empty string by the paired collector; collection runs until cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletGridFollowFragmentSelectedCurrencyMap(
	private val upstream: StateFlow<WalletGridFollowViewModel.UiState>
) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) {
		upstream.collect(WalletGridFollowFragmentSelectedCurrencyMapCollector<WalletGridFollowViewModel.UiState>(collector))
	}
}
