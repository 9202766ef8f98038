/*
 * Gives Dagger a Factory for ProxyStore. create pairs a CacheModule with a database Provider, and
 * get resolves that provider to build a CacheProxyStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.proxy.CacheProxyStore
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_ProxyStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<ProxyStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): ProxyStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_ProxyStoreFactory = CacheModule_ProxyStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            ProxyStore = proxyStore(module, poloDatabaseProvider.get())

        // Constructs CacheProxyStore directly rather than calling the module, so edits to
        // CacheModule.proxyStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun proxyStore(instance: CacheModule, poloDatabase: PoloDatabase): ProxyStore =
            Preconditions.checkNotNull(CacheProxyStore(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
