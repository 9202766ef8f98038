/*
 * Supplies a WithdrawalAddressRepository to Dagger from a WithdrawalAddressService provider. The
 * path runs from get() to provideInstance, which resolves the service, and then to
 * withdrawalAddressRepository, which builds a DataWithdrawalAddressRepository and null-checks it.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.withdrawal.settings.DataWithdrawalAddressRepository
import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_WithdrawalAddressRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<WithdrawalAddressService>
) : Factory<WithdrawalAddressRepository> {
    /**
     * Nothing is cached here, so two calls return two distinct repository instances, each built
     * from a freshly resolved service.
     */
    override fun get(): WithdrawalAddressRepository {
        return provideInstance(module, serviceProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<WithdrawalAddressService>
        ): DataModule_WithdrawalAddressRepositoryFactory {
            return DataModule_WithdrawalAddressRepositoryFactory(module, serviceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<WithdrawalAddressService>
        ): WithdrawalAddressRepository {
            return withdrawalAddressRepository(module, serviceProvider.get())
        }

        @JvmStatic
        fun withdrawalAddressRepository(
            module: DataModule,
            service: WithdrawalAddressService
        ): WithdrawalAddressRepository {
            // Preconditions.checkNotNull throws a NullPointerException with this message rather
            // than letting a null escape a binding declared non-nullable.
            return Preconditions.checkNotNull(
                DataWithdrawalAddressRepository(service),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
