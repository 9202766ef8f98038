/*
 * Currency storage contract: a Flowable for observing the list and a Completable for saving one.
 */
package com.velrivex.poloniex.data.currency.datasource

import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.Completable
import io.reactivex.Flowable

interface CurrencyStore {
    fun streamCurrencies(): Flowable<List<Currency>>

    fun saveCurrencies(currencies: List<Currency>): Completable
}
