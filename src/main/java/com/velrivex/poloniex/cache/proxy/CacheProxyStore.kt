/*
 * Room-backed implementation of ProxyStore, kept as a single injected instance, which takes its
 * proxy DAO from the shared PoloDatabase when it is constructed.
 */
package com.velrivex.poloniex.cache.proxy

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheProxyStore @Inject constructor(poloDatabase: PoloDatabase)
    : ProxyStore {

    private val proxyDao = poloDatabase.proxyDao()

}
