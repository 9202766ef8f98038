/*
 * Fetches the strategy agreement status and copies each value it emits into
 * state.hasSignAgreement.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

fun StrategyInvestViewModel.getStrategyAgreementStatus() {
    viewModelScope.launch {
        // When the fetch fails, catch only logs it, so hasSignAgreement keeps its earlier value
        // and the call is not made again.
        futureRepository.getStrategyAgreementStatus().asFlow()
            .catch { Timber.i(it) }
            .collectLatest { agreementStatus ->
                updateState { it.copy(hasSignAgreement = agreementStatus) }
            }
    }
}
