/*
 * Sets the fragment's title text from a nullable string, showing empty text for null.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding

internal suspend fun WalletCurrencyDetailFragment.showTitle(title: String?) {
  (binding as ActivityWalletCurrencyDetailBinding).titleText.text = title ?: ""
}
