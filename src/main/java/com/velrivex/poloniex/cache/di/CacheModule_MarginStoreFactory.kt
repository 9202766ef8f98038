/*
 * Gives Dagger a Factory for MarginStore. create pairs a CacheModule with a database Provider, and
 * get resolves that provider to build a CacheMarginStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.margin.CacheMarginStore
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_MarginStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<MarginStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): MarginStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_MarginStoreFactory = CacheModule_MarginStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            MarginStore = marginStore(module, poloDatabaseProvider.get())

        // Constructs CacheMarginStore directly rather than calling the module, so edits to
        // CacheModule.marginStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun marginStore(instance: CacheModule, poloDatabase: PoloDatabase): MarginStore =
            Preconditions.checkNotNull(CacheMarginStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
