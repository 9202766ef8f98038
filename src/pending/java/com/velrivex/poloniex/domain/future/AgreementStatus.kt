/*
 * Loads whether the strategy agreement is signed into the view model's state.
 */
package com.velrivex.poloniex.domain.future

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun StrategyCreateViewModel.loadAgreementStatus() {
    // On failure the error is only logged, so the state keeps its earlier agreement fields.
    futureRepository.getStrategyAgreementStatus()
        .asFlow()
        .catch { error -> Timber.i(error) }
        .collectLatest { signed ->
            updateState {
                // recomputeRiskFlow runs on the updated copy, so it sees the new signed status.
                it.copy(
                    agreementSigned = signed,
                    agreementStatusKnown = true,
                ).recomputeRiskFlow()
            }
        }
}
