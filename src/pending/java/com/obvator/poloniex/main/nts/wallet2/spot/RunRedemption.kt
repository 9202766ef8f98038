/*
 * Switches auto earn on or off. The progress dialog shows on subscription and hides when the
 * stream ends, fails or is cancelled. Upstream errors go to handleRedemptionError, and each result
 * goes to handleRedemptionResult.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WalletSpotNewViewModel.runRedemption(open: Boolean) {
    permissionManager.switchAutoEarn(open)
        .doOnSubscribe { showProgressDialog() }
        .doFinally { hideProgressDialog() }
        .asFlow()
        .catch { redemptionError ->
            handleRedemptionError(redemptionError)
        }
        .collect { redemptionResult ->
            handleRedemptionResult(redemptionResult, open)
        }
}
