/*
 * Keeps the currency icon in step with the view model state. Each state's icon URL is mapped out,
 * passed through l, and collected latest-first into a Glide load on the icon view.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.map

internal suspend fun WalletCurrencyDetailFragment.observeIconUrl() {
  (viewModel as WalletCurrencyDetailViewModel).state
    .map { it.iconUrl }
    .l()
    .collectLatest { url -> loadIcon(url) }
}

private suspend fun WalletCurrencyDetailFragment.loadIcon(url: String?) {
  // A null URL is handed to Glide as an empty string, with the default currency drawable as
  // placeholder.
  Glide.with(requireContext())
    .load(url ?: "")
    .placeholder(R.drawable.design_svg_currency_default_icon)
    .into((binding as ActivityWalletCurrencyDetailBinding).currencyIcon)
}
