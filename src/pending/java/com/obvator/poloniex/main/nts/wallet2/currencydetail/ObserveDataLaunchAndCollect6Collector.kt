/*
 * Writes one flow value into the fragment's balance text view.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.design.extensions.maskUnless

@Suppress("NOTHING_TO_INLINE")
internal inline fun ObserveDataLaunchAndCollect6Collector(
     fragment: WalletCurrencyDetailFragment,
     showAmount: Boolean,
     `value`: String?,
  ) {
     // A null value sets the text to null; otherwise the text is value.maskUnless(showAmount).
     fragment.binding.balanceValue.text = value?.maskUnless(showAmount)
  }
