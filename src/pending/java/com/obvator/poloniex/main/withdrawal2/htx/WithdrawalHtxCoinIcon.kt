/*
 * Loads the icon of each currency a flow emits into the fragment's coin image. Collection runs
 * only while the given lifecycle owner is at or above the given state.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private fun WithdrawalHtxFragment.showCoinIcon(currency: NewCurrency) {
    // Glide loads the URL that the markets manager builds from the currency code and the whitelist
    // flag. The default currency drawable shows until that image arrives.
    Glide.with(requireContext())
        .load(
            viewModel.publicMarketsManager.getCurrencyIconUrl(
                currency.currency,
                viewModel.whiteListEnabled
            )
        )
        .placeholder(R.drawable.design_svg_currency_default_icon)
        .into(binding.ivCoin)
}

internal suspend fun WithdrawalHtxFragment.collectCoinIcon(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<NewCurrency>,
) {
    // This suspends until the owner is destroyed. Collection restarts each time the state is
    // reached again and is cancelled when the lifecycle drops below it.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { showCoinIcon(it) }
    }
}
