/*
 * Copies each grid balance emitted for the given currency, payout currency and payout amount into
 * the view model's state, changing only gridCurrencyBalance.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun WeldaNiaStrategyViewModel.loadGridCurrencyBalance(
  currency: String?,
  payoutCurrency: String?,
  payoutAmount: String?,
) {
    // An upstream error is logged and ends collection, so the last stored balance stays in place.
    tradeSystemRepository.gridCurrencyBalanceStream(currency, payoutCurrency, payoutAmount)
      .asFlow()
      .catch { Timber.e(it.message) }
      .collectLatest { value: GridCurrencyBalance ->
        mutableState.update { it.copy(gridCurrencyBalance = value) }
      }
}
