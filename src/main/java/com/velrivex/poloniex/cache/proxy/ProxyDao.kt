/*
 * Room DAO interface for the proxy table; it declares no methods.
 */
package com.velrivex.poloniex.cache.proxy

import androidx.room.Dao

@Dao
interface ProxyDao {



}
