/*
 * Turns the screen's UiState StateFlow into a stream of its tab titles, with a null list mapped to
 * an empty list by the paired collector; collection runs until cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletGridFollowFragmentTabListMap(
	private val upstream: StateFlow<WalletGridFollowViewModel.UiState>
) : Flow<List<String>> {

	override suspend fun collect(collector: FlowCollector<List<String>>) {
		upstream.collect(WalletGridFollowFragmentTabListMapCollector<WalletGridFollowViewModel.UiState>(collector))
	}
}
