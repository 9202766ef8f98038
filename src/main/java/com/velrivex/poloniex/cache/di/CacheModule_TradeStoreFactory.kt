/*
 * Gives Dagger a Factory for TradeStore. create pairs a CacheModule with a database Provider, and
 * get resolves that provider to build a CacheTradeStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.trade.CacheTradeStore
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_TradeStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<TradeStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): TradeStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_TradeStoreFactory = CacheModule_TradeStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            TradeStore = tradeStore(module, poloDatabaseProvider.get())

        // Constructs CacheTradeStore directly rather than calling the module, so edits to
        // CacheModule.tradeStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun tradeStore(instance: CacheModule, poloDatabase: PoloDatabase): TradeStore =
            Preconditions.checkNotNull(CacheTradeStore(poloDatabase), "Cannot return null from a non-@Nullable @Provides method")
    }
}
