/*
 * Dagger Factory for the public futures websocket source. It works like the customer-service
 * factory, with an extra Gson provider. Each get() resolves the client, URL and Gson providers and
 * then constructs a new FutureWebSocketDataSourceImpl. No instance is kept between calls.
 */
package com.velrivex.poloniex.websocket

import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.websocket.future.FutureWebSocketDataSourceImpl
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The providers are stored unresolved, so nothing is fetched until get() runs.
 */
class WebsocketModule_ProvideFutureWebSocketDataSourceFactory(
    private val module: WebsocketModule,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val websocketUrlProvider: Provider<String>,
    private val gsonProvider: Provider<Gson>,
) : Factory<FutureWebSocketDataSource> {

    override fun get(): FutureWebSocketDataSource =
        provideInstance(module, okHttpClientProvider, websocketUrlProvider, gsonProvider)

    companion object {
        @JvmStatic
        fun create(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
            gsonProvider: Provider<Gson>,
        ): WebsocketModule_ProvideFutureWebSocketDataSourceFactory {
            return WebsocketModule_ProvideFutureWebSocketDataSourceFactory(
                module, okHttpClientProvider, websocketUrlProvider, gsonProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
            gsonProvider: Provider<Gson>,
        ): FutureWebSocketDataSource {
            // The three providers are read in the same order as the implementation's constructor
            // parameters: client, URL, Gson.
            return provideFutureWebSocketDataSource(
                module,
                okHttpClientProvider.get(),
                websocketUrlProvider.get(),
                gsonProvider.get()
            )
        }

        @JvmStatic
        fun provideFutureWebSocketDataSource(
            instance: WebsocketModule,
            okHttpClient: OkHttpClient,
            websocketUrl: String,
            gson: Gson,
        ): FutureWebSocketDataSource {
            // The module instance is accepted but unused, and the implementation is built from the
            // arguments here. Edits to WebsocketModule.provideFutureWebSocketDataSource must
            // therefore be repeated here. The null check cannot fail on a newly constructed
            // object.
            return Preconditions.checkNotNull(
                FutureWebSocketDataSourceImpl(okHttpClient, websocketUrl, gson),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
