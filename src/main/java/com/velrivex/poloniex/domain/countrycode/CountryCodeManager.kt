/*
 * Singleton that hands out the repository's country-code flow and exposes an untyped channel as a
 * flow for observers.
 */
package com.velrivex.poloniex.domain.countrycode

import com.velrivex.poloniex.domain.countrycode.datasource.CountryCodeRepository
import com.velrivex.poloniex.domain.model.Result

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class CountryCodeManager @Inject constructor(internal val repository: CountryCodeRepository) {

    internal val channel: Channel<Any> = Channel()
    /**
     * With receiveAsFlow each sent value reaches only one collector, even when several collect at
     * once.
     */
    val flow: Flow<Any> = channel.receiveAsFlow()

    suspend fun loadCountryCodes(): Flow<Result<CountriesList>> {
        return repository.findCountryCode()
    }
}
