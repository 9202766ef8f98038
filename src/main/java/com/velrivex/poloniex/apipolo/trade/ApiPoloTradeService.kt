/*
 * Implements TradeService with no members of its own, keeping the injected TradeApi.
 */
package com.velrivex.poloniex.apipolo.trade

import com.velrivex.poloniex.data.trade.datasource.TradeService
import javax.inject.Inject

class ApiPoloTradeService @Inject constructor(@JvmField val api: TradeApi) : TradeService
