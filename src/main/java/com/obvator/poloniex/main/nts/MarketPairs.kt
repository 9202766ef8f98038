package com.obvator.poloniex.main.nts

import com.velrivex.poloniex.domain.model.ExchangeRate
import java.math.BigDecimal

/** What findPricePair gives when a rate it needs is not in the list. */
val EMPTY_MARKET_PAIR: Pair<Boolean, BigDecimal> = defaultResult

/**
 * The price of baseCurrency in fiatCurrency, from the exchange rates in this list (findUsdtPrice);
 * items that are not rates are skipped.
 */
fun List<*>.findPricePair(fiatCurrency: String, baseCurrency: String): Pair<Boolean, BigDecimal> =
    filterIsInstance<ExchangeRate>().findUsdtPrice(fiatCurrency, baseCurrency)
