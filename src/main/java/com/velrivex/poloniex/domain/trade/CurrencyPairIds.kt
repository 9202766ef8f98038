package com.velrivex.poloniex.domain.trade

/**
 * The pair a TradesAction loads; no caller reads its fields.
 */
class CurrencyPairIds
