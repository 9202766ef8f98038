/*
 * Provides FutureWebSocketRepository instances, each a DataFutureWebSocketRepositoryImpl built
 * from a FutureWebSocketDataSource and a FutureWebSocketPrivateDataSource. get forwards the two
 * held providers to provideInstance, which resolves them and gives the results to
 * provideFutureWebSocketRepository, where the repository is built and run through a non-null
 * check. The class keeps no repository of its own, so every get builds a new one from whatever the
 * providers return at that moment.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.websocket.DataFutureWebSocketRepositoryImpl
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * The two providers map one-to-one onto the two constructor arguments of
 * DataFutureWebSocketRepositoryImpl. Their types differ, so passing them in the wrong order would
 * not compile.
 */
public class DataModule_ProvideFutureWebSocketRepositoryFactory(
    private val module: DataModule,
    private val futureWebSocketDataSourceProvider: Provider<FutureWebSocketDataSource>,
    private val futureWebSocketPrivateDataSourceProvider:
      Provider<FutureWebSocketPrivateDataSource>
) : Factory<FutureWebSocketRepository> {
    public override fun `get`(): FutureWebSocketRepository =
        provideInstance(module, futureWebSocketDataSourceProvider,
        futureWebSocketPrivateDataSourceProvider)

    public companion object {
        @JvmStatic
        public fun create(
            module: DataModule,
            futureWebSocketDataSourceProvider: Provider<FutureWebSocketDataSource>,
            futureWebSocketPrivateDataSourceProvider: Provider<FutureWebSocketPrivateDataSource>
        ): DataModule_ProvideFutureWebSocketRepositoryFactory =
            DataModule_ProvideFutureWebSocketRepositoryFactory(module,
            futureWebSocketDataSourceProvider, futureWebSocketPrivateDataSourceProvider)

        // The plain data source is resolved before the private one, following left-to-right
        // argument evaluation. An exception from either provider stops construction.
        @JvmStatic
        public fun provideInstance(
            module: DataModule,
            futureWebSocketDataSourceProvider: Provider<FutureWebSocketDataSource>,
            futureWebSocketPrivateDataSourceProvider: Provider<FutureWebSocketPrivateDataSource>
        ): FutureWebSocketRepository = provideFutureWebSocketRepository(module,
            futureWebSocketDataSourceProvider.`get`(),
            futureWebSocketPrivateDataSourceProvider.`get`())

        @JvmStatic
        public fun provideFutureWebSocketRepository(
            module: DataModule,
            futureWebSocketDataSource: FutureWebSocketDataSource,
            futureWebSocketPrivateDataSource: FutureWebSocketPrivateDataSource
        ): FutureWebSocketRepository =
            Preconditions.checkNotNull(DataFutureWebSocketRepositoryImpl(futureWebSocketDataSource,
            futureWebSocketPrivateDataSource),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
