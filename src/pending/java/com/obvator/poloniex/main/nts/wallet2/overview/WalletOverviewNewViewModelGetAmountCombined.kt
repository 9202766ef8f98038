/*
 * Combines the spot, futures, earn and grid balance flows and keeps the view model's amount-error
 * flag in step with their latest results. After every source has emitted once, each new emission
 * from any source reruns the block on all four latest results. collectLatest only drives the flow.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.Result

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

private suspend fun WalletOverviewNewViewModel.getAmountCombined() {
	combine(
		assetsManager.fetchSpotBalance(),
		assetsManager.fetchFuturesBalance(),
		assetsManager.fetchEarnBalance(),
		assetsManager.fetchGridBalance()
	) { assetAmountSpotResult, assetAmountFuturesResult, assetAmountEarnResult, gridResult ->
		if (assetAmountSpotResult is NtsSpotBalancesFetchingResult.Success
			&& assetAmountFuturesResult is NtsContractBalancesFetchingResult.Success
			&& assetAmountEarnResult is Result.Success
			&& gridResult is GridBalanceFetchingResult.Success
		) {
			mutableState.update {
				it.copy(
					isFetchingAmountError = false,
					amountErrorMessage = null
				)
			}
		}
		// One failing source is enough to set the flag. If the results are neither all successes
		// nor include a failure, the state is left as it was.
		if (assetAmountSpotResult is NtsSpotBalancesFetchingResult.Error
			|| assetAmountFuturesResult is NtsContractBalancesFetchingResult.Error
			|| assetAmountEarnResult is Result.Failure
			|| gridResult is GridBalanceFetchingResult.Error
		) {
			mutableState.update {
				it.copy(
					isFetchingAmountError = true,
					amountErrorMessage = null
				)
			}
			if (assetAmountEarnResult is Result.Failure) {
				// The failure details are read but not used further.
				assetAmountEarnResult.status
				assetAmountEarnResult.detail
			}
		}
	}
		.catch {
			// An exception from any source or from the block ends the flow and sets the error flag
			// here. amountErrorMessage keeps its previous value.
			mutableState.update {
				it.copy(
					isFetchingAmountError = true
				)
			}
		}
		.collectLatest { }
}
