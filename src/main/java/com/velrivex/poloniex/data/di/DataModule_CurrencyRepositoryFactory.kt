/*
 * Creates CurrencyRepository instances for Dagger. Each get() resolves a CurrencyService and then
 * a CurrencyStore, builds a new DataCurrencyRepository from them and returns it after a null
 * check.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.currency.DataCurrencyRepository
import com.velrivex.poloniex.data.currency.datasource.CurrencyService
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.domain.currency.datasource.CurrencyRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Providers are kept rather than resolved values, so no service or store is requested until the
 * first get().
 */
class DataModule_CurrencyRepositoryFactory(private val module: DataModule,
                                           private val currencyServiceProvider: Provider<CurrencyService>,
                                           private val currencyStoreProvider: Provider<CurrencyStore>): Factory<CurrencyRepository> {
    override fun get(): CurrencyRepository {
        return provideInstance(module, currencyServiceProvider, currencyStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, currencyServiceProvider: Provider<CurrencyService>, currencyStoreProvider: Provider<CurrencyStore>): DataModule_CurrencyRepositoryFactory {
            // Static counterpart to the constructor, so callers can obtain the factory without
            // calling the constructor directly.
            return DataModule_CurrencyRepositoryFactory(module, currencyServiceProvider, currencyStoreProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, currencyServiceProvider: Provider<CurrencyService>, currencyStoreProvider: Provider<CurrencyStore>): CurrencyRepository {
            // Resolves both providers on each call, so repeated calls ask them again.
            return currencyRepository(module, currencyServiceProvider.get(), currencyStoreProvider.get())
        }

        @JvmStatic
        fun currencyRepository(instance: DataModule, currencyService: CurrencyService, currencyStore: CurrencyStore): CurrencyRepository {
            // Preconditions.checkNotNull throws a NullPointerException with the given message on a
            // null value; here the value is a fresh constructor result.
            return Preconditions.checkNotNull(DataCurrencyRepository(currencyService, currencyStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }

}
