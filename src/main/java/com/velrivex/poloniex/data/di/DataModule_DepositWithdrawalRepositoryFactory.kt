/*
 * Builds DepositWithdrawalRepository instances for Dagger from three providers. get() delegates to
 * provideInstance, which resolves the CustomerManager, the DepositWithdrawalService and the
 * PreferenceStore in that order. depositWithdrawalRepository then constructs a new
 * DataDepositWithdrawalRepository and runs it through Dagger's null check. Nothing is cached, so
 * each get() returns a separate repository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.depositwithdrawal.DataDepositWithdrawalRepository
import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.datasource.DepositWithdrawalRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Keeps three providers; their order here, CustomerManager, service, preference store, is the
 * order every method below expects.
 */
class DataModule_DepositWithdrawalRepositoryFactory(private val module: DataModule,
                                                    private val customerManagerProvider: Provider<CustomerManager>,
                                                    private val depositWithdrawalServiceProvider: Provider<DepositWithdrawalService>,
                                                    private val preferenceStoreProvider: Provider<PreferenceStore>) : Factory<DepositWithdrawalRepository> {
    override fun get(): DepositWithdrawalRepository {
        return provideInstance(module, customerManagerProvider,depositWithdrawalServiceProvider,preferenceStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule,
                   customerManagerProvider: Provider<CustomerManager>,
                   depositWithdrawalServiceProvider: Provider<DepositWithdrawalService>,
                   preferenceStoreProvider: Provider<PreferenceStore>): DataModule_DepositWithdrawalRepositoryFactory {
            // Only wraps the providers in a new factory; no dependency is resolved yet.
            return DataModule_DepositWithdrawalRepositoryFactory(module, customerManagerProvider, depositWithdrawalServiceProvider,preferenceStoreProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule,
                            customerManagerProvider: Provider<CustomerManager>,
                            depositWithdrawalServiceProvider: Provider<DepositWithdrawalService>,
                            preferenceStoreProvider: Provider<PreferenceStore>): DepositWithdrawalRepository {
            // Each provider's get() runs on every call, so the scoping of the CustomerManager,
            // service and store comes from their own bindings.
            return depositWithdrawalRepository(module, customerManagerProvider.get(),depositWithdrawalServiceProvider.get(),preferenceStoreProvider.get())
        }

        @JvmStatic
        fun depositWithdrawalRepository(instance: DataModule,
                                             customerManager: CustomerManager,
                                             depositWithdrawalService: DepositWithdrawalService,
                                             preferenceStore: PreferenceStore): DepositWithdrawalRepository {
            // Constructs the repository directly with the same argument order as
            // DataModule.depositWithdrawalRepository; both must change together.
            return Preconditions.checkNotNull(DataDepositWithdrawalRepository(customerManager,depositWithdrawalService,preferenceStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
