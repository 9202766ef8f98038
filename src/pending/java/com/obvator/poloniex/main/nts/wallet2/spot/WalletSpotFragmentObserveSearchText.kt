/*
 * Rebuilds the currency popup's list each time the search-text flow emits, while the owner is at
 * least minActiveState. Each emission records the text and shows it in tvCurrency. It then
 * replaces items with entries for currencyFilter, BTC and USDT, each marked selected when it
 * equals the text, plus a hidden, unselected "more" entry. Finally it notifies currencyPopWindow,
 * if present, that its adapter changed.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun WalletSpotFragment.observeSearchText(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<String?>
) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest {
            // A null emission is stored as an empty string, while tvCurrency still receives the
            // raw value.
            searchText = it.orEmpty()
            binding.tvCurrency.setText(it)
            // Clearing first keeps the list at exactly four entries after every emission, instead
            // of growing.
            items.clear()
            items.add(
                PopCurrencyBean(
                    currency = currencyFilter,
                    isSelect = searchText == currencyFilter,
                    isShow = true
                )
            )
            items.add(
                PopCurrencyBean(
                    currency = "BTC",
                    isSelect = searchText == "BTC",
                    isShow = true
                )
            )
            items.add(
                PopCurrencyBean(
                    currency = "USDT",
                    isSelect = searchText == "USDT",
                    isShow = true
                )
            )
            items.add(PopCurrencyBean(currency = getString(R.string.more), isSelect = false, isShow = false))
            currencyPopWindow?.notifyAdapterChanged()
        }
    }
}
