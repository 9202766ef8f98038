/*
 * Wraps each incoming Currency in a new ViewItems.CurrencyItem, so downstream code receives the
 * item type.
 */
package com.obvator.poloniex.main.transferbalances

import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.functions.Function

object ToCurrencyItem : Function<Currency, ViewItems.CurrencyItem> {
    override fun apply(it: Currency): ViewItems.CurrencyItem = ViewItems.CurrencyItem(it)
}
