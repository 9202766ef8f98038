/*
 * Builds a domain Margin from a MarginEntity, taking the pair name from the caller and converting
 * every numeric field to BigDecimal.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.Margin
import java.math.BigDecimal

fun MarginEntity.toMargin(currencyPair: String): Margin {
    return Margin(
        currencyPair = currencyPair,
        amount = BigDecimal(amount),
        total = BigDecimal(total),
        basePrice = BigDecimal(basePrice),
        liquidationPrice = BigDecimal(liquidationPrice),
        profitAndLoss = BigDecimal(profitAndLoss),
        lendingFees = BigDecimal(lendingFees),
    )
}
