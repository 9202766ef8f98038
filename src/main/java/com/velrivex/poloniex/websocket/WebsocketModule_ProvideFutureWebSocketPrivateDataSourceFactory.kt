/*
 * Dagger Factory for the private futures websocket source, the one of the futures pair that also
 * needs SessionManager. Each get() resolves four providers in the order client, session manager,
 * URL, Gson, and builds a new FutureWebSocketPrivateDataSourceImpl without caching it. The
 * constructor, create() and provideInstance() all use this positional order, so reordering one of
 * them means reordering all of them.
 */
package com.velrivex.poloniex.websocket

import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.websocket.future.FutureWebSocketPrivateDataSourceImpl
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The field order matches WebsocketModule.provideFutureWebSocketPrivateDataSource, where
 * SessionManager comes before the URL.
 */
class WebsocketModule_ProvideFutureWebSocketPrivateDataSourceFactory(
    private val module: WebsocketModule,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val websocketUrlProvider: Provider<String>,
    private val gsonProvider: Provider<Gson>,
) : Factory<FutureWebSocketPrivateDataSource> {

    override fun get(): FutureWebSocketPrivateDataSource =
        provideInstance(module, okHttpClientProvider, sessionManagerProvider, websocketUrlProvider, gsonProvider)

    companion object {
        @JvmStatic
        fun create(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            sessionManagerProvider: Provider<SessionManager>,
            websocketUrlProvider: Provider<String>,
            gsonProvider: Provider<Gson>,
        ): WebsocketModule_ProvideFutureWebSocketPrivateDataSourceFactory {
            return WebsocketModule_ProvideFutureWebSocketPrivateDataSourceFactory(
                module, okHttpClientProvider, sessionManagerProvider, websocketUrlProvider, gsonProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            sessionManagerProvider: Provider<SessionManager>,
            websocketUrlProvider: Provider<String>,
            gsonProvider: Provider<Gson>,
        ): FutureWebSocketPrivateDataSource {
            // Each call resolves all four providers, and nothing from an earlier get() is reused.
            return provideFutureWebSocketPrivateDataSource(
                module,
                okHttpClientProvider.get(),
                sessionManagerProvider.get(),
                websocketUrlProvider.get(),
                gsonProvider.get()
            )
        }

        @JvmStatic
        fun provideFutureWebSocketPrivateDataSource(
            instance: WebsocketModule,
            okHttpClient: OkHttpClient,
            sessionManager: SessionManager,
            websocketUrl: String,
            gson: Gson,
        ): FutureWebSocketPrivateDataSource {
            // The instance parameter is ignored, and the implementation is constructed directly
            // with the arguments in the same order. Swapping the URL and SessionManager would not
            // compile because their types differ, but this body must still follow
            // WebsocketModule's version.
            return Preconditions.checkNotNull(
                FutureWebSocketPrivateDataSourceImpl(
                    okHttpClient,
                    sessionManager,
                    websocketUrl,
                    gson
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
