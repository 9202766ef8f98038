/*
 * Binds the domain PublicMarketsRepositoy interface to a PublicMarketsService, which it receives
 * through the constructor and keeps private.
 */
package com.velrivex.poloniex.data.publicmarkets

import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService
import com.velrivex.poloniex.domain.publicmarkets.datasource.PublicMarketsRepositoy

class DataPublicMarketsRepository(
    private val publicMarketsService: PublicMarketsService
) : PublicMarketsRepositoy {
}
