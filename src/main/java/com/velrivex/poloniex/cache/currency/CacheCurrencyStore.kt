package com.velrivex.poloniex.cache.currency

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheCurrencyStore @Inject constructor(poloDatabase: PoloDatabase) : CurrencyStore {
    /**
     * Resolved once at construction, so all callers of this singleton share one DAO.
     */
    @JvmField
    val currencyDao: CurrencyDao = poloDatabase.currencyDao()
}
