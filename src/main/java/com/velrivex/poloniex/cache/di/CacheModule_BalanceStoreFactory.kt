/*
 * Gives Dagger a Factory for BalanceStore. create pairs a CacheModule with a database Provider,
 * and get resolves that provider to build a CacheBalanceStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.balance.CacheBalanceStore
import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_BalanceStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<BalanceStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): BalanceStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_BalanceStoreFactory = CacheModule_BalanceStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            BalanceStore = balanceStore(module, poloDatabaseProvider.get())

        // Constructs CacheBalanceStore directly rather than calling the module, so edits to
        // CacheModule.balanceStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun balanceStore(instance: CacheModule, poloDatabase: PoloDatabase): BalanceStore =
            Preconditions.checkNotNull(CacheBalanceStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
