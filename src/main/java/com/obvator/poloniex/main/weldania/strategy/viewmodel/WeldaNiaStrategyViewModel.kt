package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.jallelor.sdk.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun WeldaNiaStrategyViewModel.streamNtsCurrency(
    scope: CoroutineScope
) = scope.launch {
    // Errors from the stream are swallowed, so collection stops silently and the list keeps its
    // last contents.
    a_2.q(NTSCurrencyManager.observeCurrencies(ntsCurrencyManager), "observeOn(...)")
        .catch { }
        .collectLatest { newData ->
            ntsCurrencies.clear()
            ntsCurrencies.addAll(newData)
        }
}
