/*
 * Implements PublicMarketsService as a thin pass-through to PublicMarketsApi that only moves the
 * subscription onto the IO scheduler.
 */
package com.velrivex.poloniex.apix.publicmarkets

import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.TickerIcon
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiPublicMarketsService @Inject constructor(
    private val api: PublicMarketsApi
) : PublicMarketsService {

    override fun getTickersIcons(): Single<Result<List<TickerIcon>>> {
        // The Retrofit Single is cold, so each subscription sends a new request, and nothing is
        // cached here.
        return api.getTickersIcons()
            .subscribeOn(Schedulers.io())
    }
}
