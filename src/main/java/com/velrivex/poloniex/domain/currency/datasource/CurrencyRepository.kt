package com.velrivex.poloniex.domain.currency.datasource

import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Flowable
import io.reactivex.Single

interface CurrencyRepository {
    /**
     * The stored currencies, emitted again after every change.
     */
    fun streamCurrencies(): Flowable<List<Currency>>

    /**
     * Loads the currencies from the server; a successful load is stored.
     */
    fun fetchCurrencies(): Single<Result<List<Currency>>>
}
