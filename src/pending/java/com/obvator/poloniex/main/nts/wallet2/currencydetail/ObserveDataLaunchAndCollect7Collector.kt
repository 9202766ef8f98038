/*
 * Writes one flow value into the fragment's total text view; null sets the text to null, otherwise
 * value.maskUnless(showAmount) is shown.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.design.extensions.maskUnless

@Suppress("NOTHING_TO_INLINE")
internal inline fun ObserveDataLaunchAndCollect7Collector(
     fragment: WalletCurrencyDetailFragment,
     showAmount: Boolean,
     `value`: String?,
  ) {
     fragment.binding.totalValue.text = value?.maskUnless(showAmount)
  }
