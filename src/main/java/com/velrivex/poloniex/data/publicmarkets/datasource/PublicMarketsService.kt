package com.velrivex.poloniex.data.publicmarkets.datasource

/**
 * Service dependency that DataPublicMarketsRepository is constructed with.
 */
interface PublicMarketsService {
}
