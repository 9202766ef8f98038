/*
 * Labels the coin filter button with the given name, or with the all_coin string when it is null
 * or empty.
 */
package com.obvator.poloniex.main.earn.activity

import com.obvator.poloniex.R

internal suspend fun SpotEarnActivityFragment.onSelectedCurrencyChanged(name: String?) {
    binding.coinFilterButton.viewName.text =
        if (name.isNullOrEmpty()) {
            getString(R.string.all_coin)
        } else {
            name
        }
}
