/*
 * Collects the futures grid balance flow from assetsManager and ignores each result it emits.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

private suspend fun WalletOverviewNewViewModel.getAmountFuturesGridBalance() {
	assetsManager.fetchFuturesGridBalance()
		.collectLatest { assetAmountFuturesGridResult ->
		}
}
