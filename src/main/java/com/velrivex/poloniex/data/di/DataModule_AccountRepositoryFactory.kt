/*
 * Builds an AccountRepository on demand for Dagger. get() pulls an AccountStore from its provider,
 * constructs a new DataAccountRepository with it and null-checks the result before returning.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.account.DataAccountRepository
import com.velrivex.poloniex.data.account.datasource.AccountStore
import com.velrivex.poloniex.domain.account.datasource.AccountRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Holds the module and the AccountStore provider; the store is fetched on each get() call, not
 * when the factory is created.
 */
class DataModule_AccountRepositoryFactory(private val module: DataModule,
                                          private val accountStoreProvider: Provider<AccountStore>) : Factory<AccountRepository> {
    override fun get(): AccountRepository {
        return provideInstance(module, accountStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, accountStoreProvider: Provider<AccountStore>): DataModule_AccountRepositoryFactory {
            return DataModule_AccountRepositoryFactory(module, accountStoreProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, accountStoreProvider: Provider<AccountStore>): AccountRepository {
            return accountRepository(module, accountStoreProvider.get())
        }

        @JvmStatic
        fun accountRepository(instance: DataModule, accountStore: AccountStore): AccountRepository {
            // Constructs DataAccountRepository directly rather than calling
            // DataModule.accountRepository, so the two must be kept in step.
            return Preconditions.checkNotNull(DataAccountRepository(accountStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
