/*
 * Holds a country list and a current country code, either of which may be null.
 */
package com.velrivex.poloniex.domain.model

data class CountryCodeListResponse(
    val currentCountryCode: String? = "",
    val countries: List<CountryCodeResponse>? = emptyList(),
) {

    /**
     * A null country list reads as empty, so callers can iterate without null checks.
     */
    val countriesList: List<CountryCodeResponse>
        get() = countries ?: emptyList()

    val currentCountryCodeOrEmpty: String
        get() = currentCountryCode ?: ""
}
