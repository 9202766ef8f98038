/*
 * Writes each emitted amount into the crypto amount text while the owner is at least in the given
 * state. The text is the number at the trade precision, a space, then the quote's asset name.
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

internal suspend fun observeDataDefault7(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<BigDecimal>,
  fragment: OtcBuyFragment,
) {
  owner.repeatOnLifecycle(state) {
    flow.collectLatest { tradeFeePayTo ->
      val f = fragment.viewModel.tradePrecision()
      val otcOrderQuote = fragment.viewModel.state.value.otcOrderQuote
      // Without a quote the suffix is empty, leaving the number and a trailing space.
      val currencyTitle = otcOrderQuote?.cryptoAssetName ?: ""
      val binding = fragment.binding
      SdkHelpers.setTextConcat(
        FormatUtils.formatFixedDecimals(tradeFeePayTo.toDouble(), f, f), " ", currencyTitle,
        binding.cryptoAmountText
      )
    }
  }
}
