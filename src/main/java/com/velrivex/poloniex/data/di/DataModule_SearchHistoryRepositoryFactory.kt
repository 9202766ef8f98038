/*
 * Supplies a SearchHistoryRepository by wrapping a SearchHistoryStore in
 * DataSearchHistoryRepository. get() hands the stored provider to provideInstance, which resolves
 * the store and passes it to searchHistoryRepository. This factory asks the store's provider again
 * on every call, so that provider decides whether different repositories share one store.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.search.history.DataSearchHistoryRepository
import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import com.velrivex.poloniex.domain.search.history.datasource.SearchHistoryRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_SearchHistoryRepositoryFactory(
    private val module: DataModule,
    private val searchHistoryStoreProvider: Provider<SearchHistoryStore>
) : Factory<SearchHistoryRepository> {

    override fun get(): SearchHistoryRepository {
        return provideInstance(module, searchHistoryStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            searchHistoryStoreProvider: Provider<SearchHistoryStore>
        ): DataModule_SearchHistoryRepositoryFactory {
            return DataModule_SearchHistoryRepositoryFactory(module, searchHistoryStoreProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            searchHistoryStoreProvider: Provider<SearchHistoryStore>
        ): SearchHistoryRepository {
            // The store is requested here, at call time, rather than when the factory is
            // constructed.
            return searchHistoryRepository(module, searchHistoryStoreProvider.get())
        }

        @JvmStatic
        fun searchHistoryRepository(
            instance: DataModule,
            searchHistoryStore: SearchHistoryStore
        ): SearchHistoryRepository {
            // checkNotNull throws NullPointerException with this message on null, and otherwise
            // returns the repository.
            return Preconditions.checkNotNull(DataSearchHistoryRepository(searchHistoryStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
