/*
 * Shows the chosen currency's name and icon, then picks one of its blockchains as the filter and
 * asks the view model to load time-spent history for that currency and filter. A pending
 * blockchainName is used once and then cleared; otherwise the currency's first blockchain is used.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled

internal fun WithdrawalHistoryDurationFragment.updateCurrencyUi(currency: NewCurrency) = with(binding) {
    tvCurrency.text = currency.currency
    // The icon URL depends on the dark-theme preference, and the default currency drawable shows
    // while the icon loads.
    Glide.with(requireContext())
        .load(viewModel.publicMarketsManager.getCurrencyIconUrl(
            currency.currency,
            viewModel.sharedPreferences.isDarkThemeEnabled()
        ))
        .placeholder(R.drawable.design_svg_currency_default_icon)
        .into(ivCurrency)

    if (!blockchainName.isNullOrEmpty()) {
        val existBlockchain = currency.blockchains.firstOrNull { it.blockchain == blockchainName }
        // If this currency doesn't offer the requested blockchain, fall back to its first one, or
        // to blank text and an empty filter if it has none.
        if (existBlockchain == null) {
            val firstBlockchain = currency.blockchains.firstOrNull()
            tvBlockchain.text = firstBlockchain?.blockchainDisplayName ?: ""
            selectedFilter = firstBlockchain?.blockchain.orEmpty()
        } else {
            tvBlockchain.text = existBlockchain.blockchainDisplayName
            selectedFilter = blockchainName.orEmpty()
        }
        // 將 blockchainName 置空 防止不同幣種 blockchain 繼承
        blockchainName = null
    } else {
        val firstBlockchain = currency.blockchains.firstOrNull()
        tvBlockchain.text = firstBlockchain?.blockchainDisplayName ?: ""
        selectedFilter = firstBlockchain?.blockchain.orEmpty()
    }

    // This must run after selectedFilter is set, because the request uses it.
    viewModel.loadTimeSpentHistory(currency.currency, selectedFilter)
}
