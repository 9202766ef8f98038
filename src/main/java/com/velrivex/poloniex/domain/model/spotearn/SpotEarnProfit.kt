/*
 * Profit figures as a quantity plus USDT and BTC amounts, each nullable.
 */
package com.velrivex.poloniex.domain.model.spotearn

import java.math.BigDecimal

data class SpotEarnProfit(val quantity:BigDecimal?,val usdtAmount:BigDecimal?, val btcAmount:BigDecimal?)
