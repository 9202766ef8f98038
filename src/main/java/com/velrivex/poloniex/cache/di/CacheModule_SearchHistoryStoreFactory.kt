/*
 * Gives Dagger a Factory for SearchHistoryStore. create pairs a CacheModule with a database
 * Provider, and get resolves that provider to build a CacheSearchHistoryStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.search.history.CacheSearchHistoryStore
import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_SearchHistoryStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<SearchHistoryStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store object.
     */
    override fun `get`(): SearchHistoryStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_SearchHistoryStoreFactory = CacheModule_SearchHistoryStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            SearchHistoryStore = searchHistoryStore(module, poloDatabaseProvider.get())

        // Constructs CacheSearchHistoryStore directly rather than calling the module, so edits to
        // CacheModule.searchHistoryStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun searchHistoryStore(instance: CacheModule, poloDatabase: PoloDatabase):
            SearchHistoryStore = Preconditions.checkNotNull(CacheSearchHistoryStore(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
