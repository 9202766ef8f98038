/*
 * Feeds each latest, distinct NTS currency list to initDataCollector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * A source error becomes one empty list and then completion, so catch handles only failures raised
 * after that point.
 */
internal suspend fun WithdrawalSettingsVM.initDataBody() = ntsCurrencyManager
    .observeNtsCurrencies()
    .onBackpressureLatest()
    .distinctUntilChanged()
    .onErrorReturn { listOf() }
    .asFlow()
    .catch { initDataError(it) }
    .collectLatest { initDataCollector(it) }
