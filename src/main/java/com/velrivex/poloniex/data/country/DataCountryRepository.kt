/*
 * Satisfies the domain CountryRepository contract, holding a CountryService and a CountryStore as
 * private constructor dependencies for its implementation.
 */
package com.velrivex.poloniex.data.country

import com.velrivex.poloniex.data.country.datasource.CountryService
import com.velrivex.poloniex.data.country.datasource.CountryStore
import com.velrivex.poloniex.domain.country.datasource.CountryRepository

class DataCountryRepository(
    private val countryService: CountryService,
    private val countryStore: CountryStore
) : CountryRepository {
}
