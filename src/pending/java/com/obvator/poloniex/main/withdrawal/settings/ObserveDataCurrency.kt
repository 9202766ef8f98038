package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.NewCurrency

// Restores the default address fields when they belong to the selected currency, otherwise clears them.
internal fun NewAddressFragment.onCurrency(currency: NewCurrency) {
    showCurrencyInfo(currency.currency, currency.fullName)
    goButton()
    // A null selectedAddress clears the fields, just as a currency mismatch does.
    selectedAddress?.let {
        if (currency.currency == it.currency) {
            binding.addressText.text = it.address
            binding.tagText.text = it.tag
        } else {
            goClear()
        }
    } ?: goClear()
}
