package com.velrivex.poloniex.data.future

import com.velrivex.poloniex.domain.model.FutureFavoriteBean
import com.velrivex.poloniex.domain.model.Result

/**
 * Turns the favourite contracts the server returns into the list of their symbols.
 */
object FutureFavoriteRecord {

    fun fetchList(favorites: Any?): Result<List<String>> =
        Result.success((favorites as List<*>).map { (it as FutureFavoriteBean).symbol })
}
