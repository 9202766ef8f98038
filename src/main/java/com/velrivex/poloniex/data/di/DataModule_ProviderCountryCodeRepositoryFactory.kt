/*
 * Supplies a CountryCodeRepository backed by DataCountryCodeListRepository, which is given the
 * CountryCodeService taken from the stored provider. Calls run from get() to provideInstance to
 * providerCountryCodeRepository, and the provider is resolved in the middle step.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.countrycode.DataCountryCodeListRepository
import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService
import com.velrivex.poloniex.domain.countrycode.datasource.CountryCodeRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ProviderCountryCodeRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<CountryCodeService>
) : Factory<CountryCodeRepository> {

    override fun get(): CountryCodeRepository {
        return provideInstance(module, serviceProvider)
    }

    companion object {
        /**
         * create only wraps the module and provider in a new factory; no service is requested yet.
         */
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<CountryCodeService>
        ): DataModule_ProviderCountryCodeRepositoryFactory {
            return DataModule_ProviderCountryCodeRepositoryFactory(module, serviceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<CountryCodeService>
        ): CountryCodeRepository {
            return providerCountryCodeRepository(module, serviceProvider.get())
        }

        @JvmStatic
        fun providerCountryCodeRepository(
            instance: DataModule,
            service: CountryCodeService
        ): CountryCodeRepository {
            // A null result here would surface as a NullPointerException with the given message
            // rather than reaching the caller.
            return Preconditions.checkNotNull(DataCountryCodeListRepository(service), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
