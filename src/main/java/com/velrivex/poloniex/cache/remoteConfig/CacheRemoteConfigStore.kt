/*
 * Room-backed implementation of RemoteConfigStore that obtains its DAO from the shared
 * PoloDatabase when Dagger builds it.
 */
package com.velrivex.poloniex.cache.remoteConfig

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.remoteConfig.datasource.RemoteConfigStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every injection point shares this one instance.
 */
@Singleton
class CacheRemoteConfigStore @Inject constructor(poloDatabase: PoloDatabase)
    : RemoteConfigStore {

    private val remoteConfigDao = poloDatabase.remoteConfigDao()

}
