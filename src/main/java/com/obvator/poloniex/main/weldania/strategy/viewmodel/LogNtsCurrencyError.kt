/*
 * Writes a failed NtsCurrency list flow's error to Timber at error level, using its localized
 * message.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.model.NtsCurrency
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<List<NtsCurrency>>.logNtsCurrencyError(error: Throwable) {
  Timber.e(error.localizedMessage)
}
