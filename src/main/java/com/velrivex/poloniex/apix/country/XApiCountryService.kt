/*
 * Adapts the Retrofit country endpoint to the CountryService data source, passing its Single
 * straight through.
 */
package com.velrivex.poloniex.apix.country

import com.velrivex.poloniex.data.country.datasource.CountryService
import com.velrivex.poloniex.domain.model.CountryBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject

class XApiCountryService @Inject constructor(
    private val api: CountryApi,
) : CountryService {
    override fun getSupportedCountries(): Single<Result<Response<List<CountryBean>>>> {
        // subscribeOn runs the network call on the IO scheduler, so subscribing from the main
        // thread does not block it.
        return api.getSupportedCountries().subscribeOn(Schedulers.io())
    }

}
