package com.velrivex.poloniex.domain.countrycode.datasource

import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow

interface CountryCodeRepository {
    fun getCountryCodes(): Flow<Result<Boolean>>

    /**
     * Without a scene the server answers with its full list.
     */
    fun findCountryCode(scene: String? = null): Flow<Result<CountriesList>>
}
