/*
 * Supplies a TradeRepository to Dagger by resolving a TradeService and a TradeStore from their
 * providers and passing both to a new DataTradeRepository. get() delegates to provideInstance,
 * which does the provider lookups, and that hands off to tradeRepository, which builds the object
 * and null-checks it. No state is kept beyond the module and the two providers.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.trade.DataTradeRepository
import com.velrivex.poloniex.data.trade.datasource.TradeService
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import com.velrivex.poloniex.domain.trade.datasource.TradeRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_TradeRepositoryFactory(
    private val module: DataModule,
    private val tradeServiceProvider: Provider<TradeService>,
    private val tradeStoreProvider: Provider<TradeStore>
) : Factory<TradeRepository> {
    /**
     * Returns a new repository on every call, and both providers are queried each time.
     */
    override fun get(): TradeRepository {
        return provideInstance(module, tradeServiceProvider, tradeStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            tradeServiceProvider: Provider<TradeService>,
            tradeStoreProvider: Provider<TradeStore>
        ): DataModule_TradeRepositoryFactory {
            return DataModule_TradeRepositoryFactory(module, tradeServiceProvider, tradeStoreProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            tradeServiceProvider: Provider<TradeService>,
            tradeStoreProvider: Provider<TradeStore>
        ): TradeRepository {
            // Kotlin evaluates arguments left to right, so the service is resolved before the
            // store and any provider side effects happen in that order.
            return tradeRepository(module, tradeServiceProvider.get(), tradeStoreProvider.get())
        }

        @JvmStatic
        fun tradeRepository(
            module: DataModule,
            tradeService: TradeService,
            tradeStore: TradeStore
        ): TradeRepository {
            return Preconditions.checkNotNull(
                DataTradeRepository(tradeService, tradeStore),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
