/*
 * Dagger Factory for the customer-service websocket source. Each get() reads an OkHttpClient and a
 * URL from their providers and constructs a new CustomerServiceWebSocketDataSourceImpl. The class
 * holds no instance between calls, so any single-instance behaviour depends on how the graph wraps
 * it. create() only stores its arguments, and provideInstance() can be called without a factory
 * object.
 */
package com.velrivex.poloniex.websocket

import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.websocket.newtradesystem.CustomerServiceWebSocketDataSourceImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class WebsocketModule_ProvideCustomerServiceWebSocketDataSourceFactory(
    private val module: WebsocketModule,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val websocketUrlProvider: Provider<String>,
) : Factory<CustomerServiceWebSocketDataSource> {

    override fun get(): CustomerServiceWebSocketDataSource = provideInstance(module, okHttpClientProvider, websocketUrlProvider)

    companion object {
        @JvmStatic
        fun create(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
        ): WebsocketModule_ProvideCustomerServiceWebSocketDataSourceFactory {
            return WebsocketModule_ProvideCustomerServiceWebSocketDataSourceFactory(
                module, okHttpClientProvider, websocketUrlProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
        ): CustomerServiceWebSocketDataSource {
            // The providers are read in argument order, the client first and then the URL.
            return provideCustomerServiceWebSocketDataSource(module, okHttpClientProvider.get(), websocketUrlProvider.get())
        }

        @JvmStatic
        fun provideCustomerServiceWebSocketDataSource(
            instance: WebsocketModule,
            okHttpClient: OkHttpClient,
            websocketUrl: String,
        ): CustomerServiceWebSocketDataSource {
            // The module instance goes unused. The implementation is built here directly, so any
            // change to the body of WebsocketModule.provideCustomerServiceWebSocketDataSource must
            // be copied here. A constructor call never yields null, so the check always passes.
            return Preconditions.checkNotNull(
                CustomerServiceWebSocketDataSourceImpl(okHttpClient, websocketUrl),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }

}
