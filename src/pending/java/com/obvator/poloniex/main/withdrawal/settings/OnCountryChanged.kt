/*
 * Shows the chosen country's formatted mobile code, then requests networks if none is selected,
 * otherwise disables submit.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.countrycode.CountryCode

internal suspend fun NewAddressFragment.onCountryChanged(code: CountryCode) {
    binding.mobileCodeView.setText(code.mobileCode.formatMobileCode())

    if (!isNetworkSelected()) {
        requestNetworks()
    } else {
        binding.submitButton.isEnabled = false
    }
}
