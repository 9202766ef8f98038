/*
 * Shows each emitted trade fee in the trade fee text while the owner is at least in the given
 * state, prefixed with the view model's asset name.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

internal suspend fun observeDataDefault8(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<BigDecimal>,
  fragment: OtcBuyFragment,
) {
  owner.repeatOnLifecycle(state) {
    flow.collectLatest { tradeFeeTo ->
      val binding = fragment.binding
      val tv = binding.tradeFeeText
      val assetName = fragment.viewModel.assetName
      val s = FormatUtils.formatFixedDecimalsDefault(tradeFeeTo.toDouble(), 2, 4)
      // The asset name comes before the number here, and no separator is passed between them.
      SdkHelpers.setTextConcat(tv, assetName, s)
    }
  }
}
