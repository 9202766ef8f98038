package com.velrivex.poloniex.domain.currency.datasource

/**
 * Declares no members, so it gives no operations of its own.
 */
interface CurrencyRepository
