/*
 * Loads the user's fee rate into the view model's state and only logs failures.
 */
package com.velrivex.poloniex.domain.future

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun StrategyCreateViewModel.loadUserFeeRate() {
    futureRepository.userFeeRate.asFlow()
        .catch { error -> Timber.i(error) }
        .collectLatest { fee ->
            updateState {
                // The risk flow is recomputed from the copy that already holds the new fee rate.
                it.copy(
                    userFeeRate = fee,
                ).recomputeRiskFlow()
            }
        }
}
