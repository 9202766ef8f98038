/*
 * Pushes currency lists into the fragment's adapter: empty hides the popular header, non-empty
 * shows it and replaces the popular entries.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.poloniex.domain.model.NewCurrency

class CurrencyListHandler(private val fragment: DepositCoinListFragment) {

    suspend fun handle(currencies: List<NewCurrency>) {
        if (currencies.isEmpty()) {
            // Existing popular entries are kept; only the header is hidden.
            fragment.coinsAdapter.showPopularHeader = false
        } else {
            fragment.coinsAdapter.showPopularHeader = true
            val adapter = fragment.coinsAdapter
            adapter.popularDatas.clear()
            adapter.popularDatas.addAll(currencies)
            adapter.notifyDataSetChanged()
        }
    }
}
