/*
 * Declares an empty TradeApi interface, which ApiPoloTradeService receives by injection.
 */
package com.velrivex.poloniex.apipolo.trade

interface TradeApi
