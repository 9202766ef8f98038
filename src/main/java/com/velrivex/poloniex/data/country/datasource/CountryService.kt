package com.velrivex.poloniex.data.country.datasource

/**
 * Declares no members, so any implementation satisfies this contract.
 */
interface CountryService {
}
