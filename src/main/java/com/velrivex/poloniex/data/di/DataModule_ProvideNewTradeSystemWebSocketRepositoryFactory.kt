/*
 * Supplies a NewTradeSystemWebSocketRepository to the Dagger graph from three web socket data
 * sources: the general one, the private channel one and the customer service one. Constructing the
 * factory only captures the three providers. When get() is called, provideInstance resolves them
 * in that order and forwards the results to provideNewTradeSystemWebSocketRepository. That method
 * constructs DataNewTradeSystemWebSocketRepositoryImpl with the same argument order. The factory
 * keeps no instance of its own, so repeated get() calls repeat the whole chain.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.websocket.DataNewTradeSystemWebSocketRepositoryImpl
import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ProvideNewTradeSystemWebSocketRepositoryFactory(
    private val module: DataModule,
    private val webSocketDataSourceProvider: Provider<NewTradeSystemWebSocketDataSource>,
    private val webSocketPrivateChannelDataSourceProvider: Provider<NewTradeSystemWebSocketPrivateChannelDataSource>,
    private val customerServiceWebSocketDataSourceProvider: Provider<CustomerServiceWebSocketDataSource>
) : Factory<NewTradeSystemWebSocketRepository> {

    /**
     * Delegates to the static path, so callers holding a factory and callers using the companion
     * functions share one construction route.
     */
    override fun get(): NewTradeSystemWebSocketRepository {
        return provideInstance(module, webSocketDataSourceProvider, webSocketPrivateChannelDataSourceProvider, customerServiceWebSocketDataSourceProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            webSocketDataSourceProvider: Provider<NewTradeSystemWebSocketDataSource>,
            webSocketPrivateChannelDataSourceProvider: Provider<NewTradeSystemWebSocketPrivateChannelDataSource>,
            customerServiceWebSocketDataSourceProvider: Provider<CustomerServiceWebSocketDataSource>
        ): DataModule_ProvideNewTradeSystemWebSocketRepositoryFactory {
            return DataModule_ProvideNewTradeSystemWebSocketRepositoryFactory(module, webSocketDataSourceProvider, webSocketPrivateChannelDataSourceProvider, customerServiceWebSocketDataSourceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            webSocketDataSourceProvider: Provider<NewTradeSystemWebSocketDataSource>,
            webSocketPrivateChannelDataSourceProvider: Provider<NewTradeSystemWebSocketPrivateChannelDataSource>,
            customerServiceWebSocketDataSourceProvider: Provider<CustomerServiceWebSocketDataSource>
        ): NewTradeSystemWebSocketRepository {
            // The providers are read in this order, which also fixes the order in which their own
            // construction runs. A failure in any one of them aborts before the repository exists.
            return provideNewTradeSystemWebSocketRepository(module, webSocketDataSourceProvider.get(), webSocketPrivateChannelDataSourceProvider.get(), customerServiceWebSocketDataSourceProvider.get())
        }

        @JvmStatic
        fun provideNewTradeSystemWebSocketRepository(
            instance: DataModule,
            webSocketDataSource: NewTradeSystemWebSocketDataSource,
            webSocketPrivateChannelDataSource: NewTradeSystemWebSocketPrivateChannelDataSource,
            customerServiceWebSocketDataSource: CustomerServiceWebSocketDataSource
        ): NewTradeSystemWebSocketRepository {
            // Arguments pass straight through in the positions they arrived in. checkNotNull
            // throws NullPointerException with this message only when the value is null.
            return Preconditions.checkNotNull(DataNewTradeSystemWebSocketRepositoryImpl(webSocketDataSource, webSocketPrivateChannelDataSource, customerServiceWebSocketDataSource), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
