/*
 * For each successful account-status pair from the repository, emits to _switchAccountState
 * whether the mode is classic; a failure is logged and ends collection.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

private suspend fun MarketDiscoveryViewModel.observeAccountStatus() {
    tradeSystemRepository.observeAccountStatus()
        .asFlow()
        .catch { e ->
            Timber.e(e, "observeAccountStatusDefault fail")
        }.collect {
            if (it.first == HttpStatus.SUCCESS.zh) {
                _switchAccountState.emit(it.second.mode == AccountMode.CLASSIC)
            }
        }
}
