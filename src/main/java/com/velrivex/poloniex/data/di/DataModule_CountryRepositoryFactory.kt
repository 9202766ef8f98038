/*
 * Produces CountryRepository instances for Dagger. On every get() it resolves a CountryService and
 * a CountryStore from their providers and passes both, service first, into a new
 * DataCountryRepository, which is null-checked before being returned.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.country.DataCountryRepository
import com.velrivex.poloniex.data.country.datasource.CountryService
import com.velrivex.poloniex.data.country.datasource.CountryStore
import com.velrivex.poloniex.domain.country.datasource.CountryRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * The fields hold the two providers, so resolution is deferred to each get().
 */
class DataModule_CountryRepositoryFactory(private val module: DataModule,
                                          private val countryServiceProvider: Provider<CountryService>,
                                          private val countryStoreProvider: Provider<CountryStore>) : Factory<CountryRepository> {
    override fun get(): CountryRepository {
        return provideInstance(module, countryServiceProvider, countryStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, countryServiceProvider: Provider<CountryService>, countryStoreProvider: Provider<CountryStore>): DataModule_CountryRepositoryFactory {
            return DataModule_CountryRepositoryFactory(module, countryServiceProvider, countryStoreProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, countryServiceProvider: Provider<CountryService>, countryStoreProvider: Provider<CountryStore>): CountryRepository {
            // The service provider is called before the store provider; if the first throws, the
            // second is never requested.
            return countryRepository(module, countryServiceProvider.get(), countryStoreProvider.get())
        }

        @JvmStatic
        fun countryRepository(instance: DataModule, countryService: CountryService, countryStore: CountryStore): CountryRepository {
            // Builds the repository directly, keeping the same argument order as
            // DataModule.countryRepository.
            return Preconditions.checkNotNull(DataCountryRepository(countryService, countryStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
