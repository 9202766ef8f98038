/*
 * Builds KycRepository instances as DataKycRepository objects around a KycService for injection.
 * Calls go from get to provideInstance, which resolves the service from serviceProvider, and then
 * to kycRepository, which builds the result and checks it is not null.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.kyc.DataKycRepository
import com.velrivex.poloniex.data.kyc.datasource.KycService
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_KycRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<KycService>
) : Factory<KycRepository> {
    public override fun `get`(): KycRepository = provideInstance(module, serviceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, serviceProvider: Provider<KycService>):
            DataModule_KycRepositoryFactory = DataModule_KycRepositoryFactory(module,
            serviceProvider)

        // The provider is asked on every call, so the repository wraps whatever KycService it
        // returns at that time; no instance is kept between calls.
        @JvmStatic
        public fun provideInstance(module: DataModule, serviceProvider: Provider<KycService>):
            KycRepository = kycRepository(module, serviceProvider.`get`())

        @JvmStatic
        public fun kycRepository(module: DataModule, service: KycService): KycRepository =
            Preconditions.checkNotNull(DataKycRepository(service),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
