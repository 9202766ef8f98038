package com.obvator.poloniex.main.earn

import com.obvator.poloniex.databinding.SpotEarnProductControllerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Rebinds layoutRecommend only when topRateProductsLeft differs from the previous value.
 */
internal suspend fun SpotEarnProductFragment.observeRecommends() {
  (viewModel as SpotEarnProductVM).state
    .map { state -> state.topRateProductsLeft }
    .distinctUntilChanged()
    .collectLatest { recommends ->
      (binding as SpotEarnProductControllerBinding).layoutRecommend.setBigItem(recommends)
    }
}
