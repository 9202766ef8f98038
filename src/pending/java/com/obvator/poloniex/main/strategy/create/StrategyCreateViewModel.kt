package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyCreateViewModel(
    private val futureRepository: FutureRepository,
) {

    private fun getFuturesSymbols(symbol: String) {
        viewModelScope.launch {
            // A failed request is only logged and ends the stream, so kuMexInfo keeps its old
            // value; errors thrown inside collect are not caught here.
            futureRepository.getKuMexInfoBySymbol(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { data ->
                    updateState { it.copy(kuMexInfo = data) }

                    // The balance is only available to a logged-in user.
                    if (state.value.isLogin == true) {
                        // This runs on every emission, after kuMexInfo is stored, so each new info
                        // value triggers another balance request.
                        getBalance()
                    }
                }
        }
    }

    private fun getMarkPrice(symbol: String) {
        // Runs independently of the other loaders, with no ordering between their state updates.
        viewModelScope.launch {
            futureRepository.fetchContractList(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { data ->
                    updateState { it.copy(contractQuotes = data) }
                }
        }
    }

    private fun getRiskLimit(symbol: String) {
        viewModelScope.launch {
            futureRepository.getRiskLimit(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { result ->
                    updateState { it.copy(riskLimits = result) }
                }
        }
    }

}
