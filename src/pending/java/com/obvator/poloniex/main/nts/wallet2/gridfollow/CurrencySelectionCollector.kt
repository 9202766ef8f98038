/*
 * Stores the chosen currency, rebuilds the four pop-up entries with the matching ones marked, then
 * redraws the pop-up.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R

internal fun WalletGridFollowFragment.onCurrencySelected(value: String?) {
    // A null value becomes an empty string, so only the first entry can be marked, and only if
    // filterValue is also empty.
    selectedCurrency = value ?: ""
    binding.selectedCurrencyText.text = value
    items.clear()
    items.add(PopCurrencyBean(filterValue, selectedCurrency == filterValue, true))
    items.add(PopCurrencyBean("BTC", selectedCurrency == "BTC", true))
    items.add(PopCurrencyBean("USDT", selectedCurrency == "USDT", true))
    items.add(PopCurrencyBean(requireContext().getString(R.string.more), false, false))
    currencyPopWindow?.notifyAdapterChanged()
}
