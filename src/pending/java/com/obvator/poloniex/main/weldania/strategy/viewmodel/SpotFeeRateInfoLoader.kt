/*
 * Copies each emitted spot fee rate info into the view model's state. An upstream error is logged
 * and ends collection.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun WeldaNiaStrategyViewModel.loadSpotFeeRateInfo() {
    tradeSystemRepository.spotFeeRateInfoStream()
      .asFlow()
      .catch { Timber.e(it.localizedMessage) }
      .collectLatest { spotFeeRateInfo ->
        mutableState.update { it.copy(spotFeeRateInfo = spotFeeRateInfo) }
        // Reads the state back, so it logs the value just stored beside useAiParams.
        Timber.d("jdoe isAi =${useAiParams} getSpotFeeRateInfo =  ${mutableState.value.spotFeeRateInfo}")
      }
}
