/*
 * Dagger Factory for the public trade-system websocket source. Like the customer-service factory,
 * it needs only an OkHttpClient and a URL. Each get() reads both providers and constructs a new
 * NewTradeSystemWebSocketDataSourceImpl, holding no instance between calls.
 */
package com.velrivex.poloniex.websocket

import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketDataSourceImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class WebsocketModule_ProvideNewTradeSystemRemoteWebSocketDataSourceFactory(
    private val module: WebsocketModule,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val websocketUrlProvider: Provider<String>,
) : Factory<NewTradeSystemWebSocketDataSource> {

    override fun get(): NewTradeSystemWebSocketDataSource =
        provideInstance(module, okHttpClientProvider, websocketUrlProvider)

    companion object {
        @JvmStatic
        fun create(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
        ): WebsocketModule_ProvideNewTradeSystemRemoteWebSocketDataSourceFactory {
            // create() wraps the providers without reading them, so building the factory triggers
            // no client or URL lookup.
            return WebsocketModule_ProvideNewTradeSystemRemoteWebSocketDataSourceFactory(
                module, okHttpClientProvider, websocketUrlProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
        ): NewTradeSystemWebSocketDataSource {
            // The client is resolved before the URL.
            return provideNewTradeSystemRemoteWebSocketDataSource(
                module,
                okHttpClientProvider.get(),
                websocketUrlProvider.get()
            )
        }

        @JvmStatic
        fun provideNewTradeSystemRemoteWebSocketDataSource(
            instance: WebsocketModule,
            okHttpClient: OkHttpClient,
            websocketUrl: String,
        ): NewTradeSystemWebSocketDataSource {
            // The module argument is unused, and the implementation is built here directly. Edits
            // to WebsocketModule.provideNewTradeSystemRemoteWebSocketDataSource must be mirrored
            // here. The null check always passes.
            return Preconditions.checkNotNull(
                NewTradeSystemWebSocketDataSourceImpl(okHttpClient, websocketUrl),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
