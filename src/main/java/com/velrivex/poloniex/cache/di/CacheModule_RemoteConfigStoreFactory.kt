/*
 * Gives Dagger a Factory for RemoteConfigStore. create pairs a CacheModule with a database
 * Provider, and get resolves that provider to build a CacheRemoteConfigStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.remoteConfig.CacheRemoteConfigStore
import com.velrivex.poloniex.data.remoteConfig.datasource.RemoteConfigStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_RemoteConfigStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<RemoteConfigStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store object.
     */
    override fun `get`(): RemoteConfigStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_RemoteConfigStoreFactory = CacheModule_RemoteConfigStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            RemoteConfigStore = remoteConfigStore(module, poloDatabaseProvider.get())

        // Constructs CacheRemoteConfigStore directly rather than calling the module, so edits to
        // CacheModule.remoteConfigStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun remoteConfigStore(instance: CacheModule, poloDatabase: PoloDatabase):
            RemoteConfigStore = Preconditions.checkNotNull(CacheRemoteConfigStore(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
