/*
 * Success may replace the selected country, and failure is logged as an error.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.Result
import timber.log.Timber

internal fun LoginViewModel.onCurrentCountryResult(result: Result<CountriesList>) {
    result
        .onSuccess(this::applyCurrentCountry)
        .onFailure { code, message -> logCurrentCountryError(code, message) }
}

private fun LoginViewModel.applyCurrentCountry(list: CountriesList) {
    val countryCode = state.value.countryInfo
    val currentCountryCode = list.currentCountry
    // The fetched country is applied only when none is selected, the selection is invalid, or the
    // codes already match. A valid different choice is kept, such as one filled in from a cached
    // account.
    if (countryCode == null ||
        !countryCode.isValid ||
        countryCode.countryCode == currentCountryCode?.countryCode
    ) {
        setCountryCode(list.currentCountry)
    }
}

private fun logCurrentCountryError(code: Int, message: String?) {
    Timber.e("Fetching Current Country code failed: [$code, $message]")
}
