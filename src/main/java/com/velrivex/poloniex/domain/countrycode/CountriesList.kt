/*
 * Builds a serializable country list from a response and marks the entry matching the response's
 * current country code.
 */
package com.velrivex.poloniex.domain.countrycode

import com.velrivex.poloniex.domain.model.CountryCodeListResponse

import java.io.Serializable

data class CountriesList(
    val currentCountry: CountryCode? = null,
    val countries: List<CountryCode> = listOf()
): Serializable {
    companion object {
        fun fromResponse(response: CountryCodeListResponse): CountriesList {
            // Null when the response has no current code or no listed country carries it; on
            // duplicates the first match wins.
            val currentCountryCodeResponse =
                response.currentCountryCode?.let { currentCountryCode ->
                    response.countriesList.find { it.countryCode == currentCountryCode }
                }
            val currentCountry = currentCountryCodeResponse?.let {
                CountryCode.fromResponse(
                    currentCountryCodeResponse
                )
            }
            // Every response entry is mapped in order, so the current country also appears in
            // countries.
            return CountriesList(
                currentCountry = currentCountry,
                countries = response.countriesList.map { CountryCode.fromResponse(it) }
            )
        }
    }
}
