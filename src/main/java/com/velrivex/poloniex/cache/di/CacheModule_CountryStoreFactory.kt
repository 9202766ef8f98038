/*
 * Gives Dagger a Factory for CountryStore. create pairs a CacheModule with a database Provider,
 * and get resolves that provider to build a CacheCountryStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.country.CacheCountryStore
import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.country.datasource.CountryStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_CountryStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<CountryStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): CountryStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_CountryStoreFactory = CacheModule_CountryStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CountryStore = countryStore(module, poloDatabaseProvider.get())

        // Constructs CacheCountryStore directly rather than calling the module, so edits to
        // CacheModule.countryStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun countryStore(instance: CacheModule, poloDatabase: PoloDatabase): CountryStore =
            Preconditions.checkNotNull(CacheCountryStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
