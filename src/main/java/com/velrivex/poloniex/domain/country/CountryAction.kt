/*
 * Country domain actions; the only one asks to fetch supported countries.
 */
package com.velrivex.poloniex.domain.country

sealed class CountryAction {
    class FetchSupportedCountries : CountryAction()
}
