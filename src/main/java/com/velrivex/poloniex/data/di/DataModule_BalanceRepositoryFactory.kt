/*
 * Supplies a BalanceRepository for Dagger from five providers. get() forwards to provideInstance,
 * which resolves each provider once, in this order: balance service, balance store, preference
 * store, trade-system repository, future repository. It then hands the results to
 * balanceRepository, which builds a DataBalanceRepository and null-checks it. No result is cached,
 * so every get() yields a new repository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.balance.DataBalanceRepository
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.balance.datasource.BalanceService
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Keeps providers instead of instances, so dependencies are resolved per get() and each one
 * follows the scoping of its own binding.
 */
class DataModule_BalanceRepositoryFactory(private val module: DataModule,
                                          private val balanceServiceProvider: Provider<BalanceService>,
                                          private val balanceStoreProvider: Provider<BalanceStore>,
                                          private val preferenceStoreProvider: Provider<PreferenceStore>,
                                          private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                                          private val futureRepositoryProvider: Provider<FutureRepository>
) : Factory<BalanceRepository> {
    override fun get(): BalanceRepository {
        return provideInstance(module, balanceServiceProvider, balanceStoreProvider, preferenceStoreProvider, ntsRepositoryProvider, futureRepositoryProvider)
    }

    companion object {
        /**
         * This static entry point only stores the module and the providers; nothing is resolved
         * until get().
         */
        @JvmStatic
        fun create(module: DataModule, balanceServiceProvider: Provider<BalanceService>,
                   balanceStoreProvider: Provider<BalanceStore>,
                   preferenceStoreProvider: Provider<PreferenceStore>,
                   ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                   futureRepositoryProvider: Provider<FutureRepository>): DataModule_BalanceRepositoryFactory {
            return DataModule_BalanceRepositoryFactory(module, balanceServiceProvider, balanceStoreProvider, preferenceStoreProvider,ntsRepositoryProvider,futureRepositoryProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule,
                            balanceServiceProvider: Provider<BalanceService>,
                            balanceStoreProvider: Provider<BalanceStore>,
                            preferenceStoreProvider: Provider<PreferenceStore>,
                            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
                            futureRepositoryProvider: Provider<FutureRepository>): BalanceRepository {
            // Each provider's get() here is what triggers construction of that dependency, so a
            // binding that fails throws from this line before DataBalanceRepository is built.
            return balanceRepository(module, balanceServiceProvider.get(), balanceStoreProvider.get(),preferenceStoreProvider.get(),ntsRepositoryProvider.get(),futureRepositoryProvider.get())
        }

        @JvmStatic
        fun balanceRepository(instance: DataModule,
                                   balanceService: BalanceService,
                                   balanceStore: BalanceStore,
                                   preferenceStore: PreferenceStore,
                                   ntsRepository: NewTradeSystemRepository,
                                   futureRepository: FutureRepository): BalanceRepository {
            // Builds DataBalanceRepository itself, with the five arguments in constructor order,
            // instead of delegating to DataModule.balanceRepository. Preconditions.checkNotNull
            // throws a NullPointerException with the given message if the value is null.
            return Preconditions.checkNotNull(DataBalanceRepository(balanceService, balanceStore, preferenceStore, ntsRepository, futureRepository), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
