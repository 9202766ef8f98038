/*
 * Gives Dagger a Factory for AccountStore. create pairs a CacheModule with a database Provider,
 * and get resolves that provider to build a CacheAccountStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.account.CacheAccountStore
import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.account.datasource.AccountStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_AccountStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<AccountStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): AccountStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_AccountStoreFactory = CacheModule_AccountStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            AccountStore = accountStore(module, poloDatabaseProvider.get())

        // Builds CacheAccountStore itself rather than through the module's method, so a change to
        // CacheModule.accountStore must be repeated here. A constructor result is never null, so
        // the check passes.
        @JvmStatic
        fun accountStore(instance: CacheModule, poloDatabase: PoloDatabase): AccountStore =
            Preconditions.checkNotNull(CacheAccountStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
