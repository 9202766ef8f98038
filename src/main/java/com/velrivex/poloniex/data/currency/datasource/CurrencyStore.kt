package com.velrivex.poloniex.data.currency.datasource

/**
 * Declares no members, so any implementation satisfies this contract.
 */
interface CurrencyStore {
}
