/*
 * Turns the suspending CountryCodeService calls into cold Flows for the domain
 * CountryCodeRepository. Each flow calls the service only when collected, emits that one Result
 * and completes, so every new collection repeats the call.
 */
package com.velrivex.poloniex.data.countrycode

import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.countrycode.datasource.CountryCodeRepository
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataCountryCodeListRepository(private val service: CountryCodeService) :
    CountryCodeRepository {
    override fun findCountryCode(scene: String?): Flow<Result<CountriesList>> {
        return flow {
            emit(service.getCountryCodeList(scene))
        }
    }

    override fun getCountryCodes(): Flow<Result<Boolean>> {
        return flow {
            // Emits the region-restriction Boolean, not a list of codes.
            emit(service.isRestictRegion())
        }
    }
}
