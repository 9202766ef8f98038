/*
 * Supplies a ScanLoginRepository by constructing DataScanLoginRepository from a ScanLoginService.
 * The stored provider is resolved only inside provideInstance, which then calls
 * scanLoginRepository with the resolved service.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.scanlogin.DataScanLoginRepository
import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ScanLoginRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<ScanLoginService>
) : Factory<ScanLoginRepository> {

    override fun get(): ScanLoginRepository {
        return provideInstance(module, serviceProvider)
    }

    companion object {
        /**
         * Static creator for wiring code. It is equivalent to the constructor and does not resolve
         * the provider.
         */
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<ScanLoginService>
        ): DataModule_ScanLoginRepositoryFactory {
            return DataModule_ScanLoginRepositoryFactory(module, serviceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<ScanLoginService>
        ): ScanLoginRepository {
            // The service is fetched from its provider here, on every call.
            return scanLoginRepository(module, serviceProvider.get())
        }

        @JvmStatic
        fun scanLoginRepository(
            instance: DataModule,
            service: ScanLoginService
        ): ScanLoginRepository {
            // checkNotNull returns the repository, or throws NullPointerException with this
            // message when it is null.
            return Preconditions.checkNotNull(DataScanLoginRepository(service), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
