/*
 * Request states: in progress, success carrying countries, or error with nullable message.
 */
package com.velrivex.poloniex.domain.country

sealed class CountryResult {
    class InProgress() : CountryResult()

    data class Success(val countries: Countries) : CountryResult()

    data class Error(val message: String?) : CountryResult()
}
