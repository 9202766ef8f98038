/*
 * Fetches supported countries as one Single emission: a Result wrapping a Response that holds a
 * CountryBean list.
 */
package com.velrivex.poloniex.data.country.datasource

import com.velrivex.poloniex.domain.model.CountryBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface CountryService {
    fun getSupportedCountries(): Single<Result<Response<List<CountryBean>>>>
}
