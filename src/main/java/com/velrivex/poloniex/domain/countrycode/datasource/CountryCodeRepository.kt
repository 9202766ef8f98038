package com.velrivex.poloniex.domain.countrycode.datasource

/**
 * Both lookups return Any?, so callers must check or cast the result themselves.
 */
interface CountryCodeRepository {
    fun getCountryCodes(): Any?

    fun findCountryCode(countryCode: String): Any?
}
