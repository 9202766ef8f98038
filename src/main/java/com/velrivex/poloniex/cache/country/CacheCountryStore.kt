/*
 * Supplies the country data source by holding the country DAO taken from the injected database; it
 * adds no methods of its own.
 */
package com.velrivex.poloniex.cache.country

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.country.datasource.CountryStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheCountryStore @Inject constructor(poloDatabase: PoloDatabase) : CountryStore {
    @JvmField
    val countryDao: CountryDao = poloDatabase.countryDao()
}
