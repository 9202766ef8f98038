/*
 * Declares the trade service type, which has no members to implement.
 */
package com.velrivex.poloniex.data.trade.datasource

interface TradeService
