/*
 * Ties pull-to-refresh to the view model's loading flag. The flag is mapped from each state,
 * passed through l, and collected with collectLatest, so the newest value is applied.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.map

internal suspend fun WalletCurrencyDetailFragment.observeLoadingState() {
  (viewModel as WalletCurrencyDetailViewModel).state
    .map { it.loadingData }
    .l()
    .collectLatest { isLoadingData -> applyPullToRefresh(isLoadingData) }
}

private suspend fun WalletCurrencyDetailFragment.applyPullToRefresh(loading: Boolean) {
  // Refresh gestures are disabled while data loads and re-enabled when loading ends.
  if (loading) {
    (binding as ActivityWalletCurrencyDetailBinding).pullToRefreshLayout.setPullToRefreshEnable(false)
  } else {
    (binding as ActivityWalletCurrencyDetailBinding).pullToRefreshLayout.setPullToRefreshEnable(true)
  }
}
