/*
 * Singleton holding the injected CountryRepository; it declares no behaviour of its own.
 */
package com.velrivex.poloniex.domain.country

import com.velrivex.poloniex.domain.country.datasource.CountryRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryManager @Inject constructor(
    val repository: CountryRepository
)
