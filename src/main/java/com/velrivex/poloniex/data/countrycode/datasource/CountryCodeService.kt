/*
 * Suspending lookups for a country list under a nullable scene and a region-restriction flag, each
 * returned as Result.
 */
package com.velrivex.poloniex.data.countrycode.datasource

import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.Result

interface CountryCodeService {
    suspend fun getCountryCodeList(scene: String?): Result<CountriesList>
    suspend fun isRestictRegion(): Result<Boolean>
}
