/*
 * Applies the fetched current country to the view model's state on success, and on failure only
 * logs the error code and message.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.Result

import timber.log.Timber

private class CurrentCountryCodeHandler(
    private val model: HTXBindNewLoginViewModel
) {
    private fun updateCountryIfMatching(countries: CountriesList) {
        val currentCountryCode = model.state.value.countryCode
        // The fetched country is applied only when no country is chosen yet or the chosen one has
        // the same code, so a different country already picked is kept.
        if (currentCountryCode == null || currentCountryCode.countryCode == countries.currentCountry?.countryCode) {
            model.setCountryCode(countries.currentCountry)
        }
    }

    private fun logCountryCodeError(errorCode: Int, message: String) {
        Timber.e("Fetching Current Country code failed: [$errorCode, $message]")
    }

    suspend operator fun invoke(result: Result<CountriesList>) {
        result
            .onSuccess(::updateCountryIfMatching)
            .onFailure { errorCode, message -> logCountryCodeError(errorCode, message) }
    }
}
