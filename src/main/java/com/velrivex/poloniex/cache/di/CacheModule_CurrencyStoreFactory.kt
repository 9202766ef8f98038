/*
 * Gives Dagger a Factory for CurrencyStore. create pairs a CacheModule with a database Provider,
 * and get resolves that provider to build a CacheCurrencyStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.currency.CacheCurrencyStore
import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_CurrencyStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<CurrencyStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): CurrencyStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_CurrencyStoreFactory = CacheModule_CurrencyStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CurrencyStore = currencyStore(module, poloDatabaseProvider.get())

        // Constructs CacheCurrencyStore directly rather than calling the module, so edits to
        // CacheModule.currencyStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun currencyStore(instance: CacheModule, poloDatabase: PoloDatabase): CurrencyStore =
            Preconditions.checkNotNull(CacheCurrencyStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
