/*
 * Serves currency lists by streaming them from CurrencyStore and refreshing that store from
 * CurrencyService. Readers subscribe to streamCurrencies, while fetchCurrencies writes each
 * successful result into the store before handing it back.
 */
package com.velrivex.poloniex.data.currency

import com.velrivex.poloniex.data.currency.datasource.CurrencyService
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.domain.currency.datasource.CurrencyRepository
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Reads currencies from the store; a fetch from the service replaces what the store holds.
 */
class DataCurrencyRepository(
    private val currencyService: CurrencyService,
    private val currencyStore: CurrencyStore
) : CurrencyRepository {

    override fun streamCurrencies(): Flowable<List<Currency>> = currencyStore.streamCurrencies()

    override fun fetchCurrencies(): Single<Result<List<Currency>>> =
        currencyService.getCurrencies()
            .flatMap { result ->
                if (result is Result.Success) {
                    // The Result is emitted only after saveCurrencies completes, and a save error
                    // fails the whole Single instead.
                    currencyStore.saveCurrencies(result.value).toSingleDefault(result)
                } else {
                    // A failed fetch skips the store entirely, so whatever currencies it already
                    // holds stay as they were.
                    Single.just(result)
                }
            }
}
