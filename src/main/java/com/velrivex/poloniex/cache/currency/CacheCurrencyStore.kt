/*
 * Caches the currency list through Room, turning entity rows into domain Currency objects on read
 * and back into entities on save. A save deletes every row and then inserts the new list. andThen
 * subscribes to the insert only after the delete completes, so the fresh rows are not wiped. Both
 * steps together are passed to inTransaction on the same database.
 */
package com.velrivex.poloniex.cache.currency

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.db.inTransaction
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheCurrencyStore @Inject constructor(private val poloDatabase: PoloDatabase) : CurrencyStore {
    @JvmField
    val currencyDao: CurrencyDao = poloDatabase.currencyDao()

    override fun streamCurrencies(): Flowable<List<Currency>> =
        currencyDao.getAll().map { entities -> entities.map { it.toCurrency() } }

    /**
     * Replaces the whole table, so currencies the server no longer lists disappear.
     */
    override fun saveCurrencies(currencies: List<Currency>): Completable =
        currencyDao.deleteAll().andThen(currencyDao.insertAll(currencies.map { it.toEntity() }))
            .inTransaction(poloDatabase)
}
