/*
 * Supplies a SecurityCenterRepository by resolving a SecurityCenterService provider and wrapping
 * the service in DataSecurityCenterRepository. get() goes through provideInstance, which calls the
 * provider once per call and passes the service on to provideSecurityCenterRepository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.security.DataSecurityCenterRepository
import com.velrivex.poloniex.data.security.datasource.SecurityCenterService
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ProvideSecurityCenterRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<SecurityCenterService>
) : Factory<SecurityCenterRepository> {

    override fun get(): SecurityCenterRepository {
        return provideInstance(module, serviceProvider)
    }

    companion object {
        /**
         * Builds the factory around the module and the service provider without asking the
         * provider for anything.
         */
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<SecurityCenterService>
        ): DataModule_ProvideSecurityCenterRepositoryFactory {
            return DataModule_ProvideSecurityCenterRepositoryFactory(module, serviceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<SecurityCenterService>
        ): SecurityCenterRepository {
            // The service provider is resolved here on each call, not when the factory is created.
            return provideSecurityCenterRepository(module, serviceProvider.get())
        }

        @JvmStatic
        fun provideSecurityCenterRepository(
            instance: DataModule,
            service: SecurityCenterService
        ): SecurityCenterRepository {
            // checkNotNull hands back the repository, or throws NullPointerException carrying this
            // message if it is null.
            return Preconditions.checkNotNull(DataSecurityCenterRepository(service), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
