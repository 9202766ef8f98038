/*
 * Declares one call that emits a single Result wrapping the list of TickerIcon entries.
 */
package com.velrivex.poloniex.data.publicmarkets.datasource

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.TickerIcon
import io.reactivex.Single

interface PublicMarketsService {
    fun getTickersIcons(): Single<Result<List<TickerIcon>>>
}
