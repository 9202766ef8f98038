/*
 * Converts the string-valued MarginBalancesEntity into a MarginBalance, parsing each numeric
 * string with BigDecimal.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.MarginBalancesEntity
import com.velrivex.poloniex.domain.model.MarginBalance
import com.velrivex.poloniex.domain.model.Money
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * The account values are BTC amounts; the margin ratios stay plain numbers.
 */
class MarginBalancesAdapter {

    @FromJson
    fun fromJson(json: MarginBalancesEntity): MarginBalance {
        // Wraps a parsed amount as Money in BTC. A string that BigDecimal cannot parse throws
        // NumberFormatException and fails the whole read.
        fun btc(value: String) = Money(BigDecimal(value), "BTC")
        // An absent currencyAvailableBalances stays null; otherwise each map value is parsed and
        // keeps its key. The booleans are copied unchanged.
        return MarginBalance(
            hasMarginPositions = json.hasMarginPositions,
            totalMarginValue = btc(json.totalMarginValue),
            currencyAvailableBalances = json.currencyAvailableBalances?.mapValues { BigDecimal(it.value) },
            pl = btc(json.pl),
            lendingFees = btc(json.lendingFees),
            netValue = btc(json.netValue),
            totalBorrowedValue = btc(json.totalBorrowedValue),
            initialMargin = BigDecimal(json.initialMargin),
            maintenanceMargin = BigDecimal(json.maintenanceMargin),
            currentMargin = BigDecimal(json.currentMargin),
            marginCall = json.marginCall,
            liquidation = json.liquidation
        )
    }

    @ToJson
    fun toJson(balance: MarginBalance): String {
        return "{}"
    }
}
