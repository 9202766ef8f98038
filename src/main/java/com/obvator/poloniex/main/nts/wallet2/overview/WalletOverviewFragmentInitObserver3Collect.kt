/*
 * Collects the selected currency, dropping stale values, stores and shows it, then rebuilds the
 * four picker entries, marking those whose name equals it.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Shows the selected currency and rebuilds the currency picker entries.
internal suspend fun WalletOverviewFragment.initObserver3Collect(flow: Flow<String?>) {
    flow.collectLatest {
        currentCurrency = it ?: ""
        binding.tvCurrency.setText(it)
        // Cleared first so each emission replaces the list instead of appending to it.
        items.clear()
        items.add(PopCurrencyBean(pendingCurrency, currentCurrency == pendingCurrency, true))
        items.add(PopCurrencyBean("BTC", currentCurrency == "BTC", true))
        items.add(PopCurrencyBean("USDT", currentCurrency == "USDT", true))
        // The last entry is never marked selected.
        items.add(PopCurrencyBean(requireContext().getString(R.string.more), false, false))
        // Skipped while the popup is null.
        currencyPopWindow?.notifyAdapterChanged()
    }
}
