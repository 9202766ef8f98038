/*
 * Implements MarginStore on Room, taking its margin DAO from the shared PoloDatabase.
 */
package com.velrivex.poloniex.cache.margin

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so everything injected in that scope shares one instance and one DAO.
 */
@Singleton
class CacheMarginStore @Inject constructor(
    poloDatabase: PoloDatabase
) : MarginStore {

    /**************************************
     * DAO (Data Access Object)
     *************************************/
    private val marginDao = poloDatabase.marginDao()
}
