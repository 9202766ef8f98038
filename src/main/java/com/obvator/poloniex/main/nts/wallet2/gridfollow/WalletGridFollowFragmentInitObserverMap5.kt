package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletGridFollowFragmentInitObserverMap5(
	private val upstream: StateFlow<WalletGridFollowViewModel.UiState>
) : Flow<String> {

	/**
	 * A new collector gets the current currency first, because StateFlow replays its latest value
	 * on subscription.
	 */
	override suspend fun collect(collector: FlowCollector<String>) {
		upstream.collect(WalletGridFollowFragmentInitObserverMap5Collector<WalletGridFollowViewModel.UiState>(collector))
	}
}
