/*
 * Turns the screen's UiState StateFlow into a stream of its stopRefresh flag through the paired
 * collector; unlike the text maps, null is passed on as null, and collection runs until cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletGridFollowFragmentStopRefreshMap(
	private val upstream: StateFlow<WalletGridFollowViewModel.UiState>
) : Flow<Boolean?> {

	override suspend fun collect(collector: FlowCollector<Boolean?>) {
		upstream.collect(WalletGridFollowFragmentStopRefreshMapCollector<WalletGridFollowViewModel.UiState>(collector))
	}
}
