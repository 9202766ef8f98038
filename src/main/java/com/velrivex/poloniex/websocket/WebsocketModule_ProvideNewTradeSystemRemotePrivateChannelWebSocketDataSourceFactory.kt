/*
 * Dagger Factory for the private trade-system websocket channel, which needs a session manager and
 * a dev-mode flag besides the client and URL. Each get() resolves all four providers and
 * constructs a new NewTradeSystemWebSocketPrivateChannelDataSourceImpl, keeping no instance. The
 * argument order is client, URL, session manager, flag. It follows this implementation's
 * constructor rather than the futures private source.
 */
package com.velrivex.poloniex.websocket

import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketPrivateChannelDataSourceImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * isdevProvider supplies the Boolean bound as IS_DEV in WebsocketModule, and that value reaches
 * the implementation as testMode.
 */
class WebsocketModule_ProvideNewTradeSystemRemotePrivateChannelWebSocketDataSourceFactory(
    private val module: WebsocketModule,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val websocketUrlProvider: Provider<String>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val isdevProvider: Provider<Boolean>,
) : Factory<NewTradeSystemWebSocketPrivateChannelDataSource> {

    /**
     * All five parameters are forwarded unchanged, and provideInstance does the resolving.
     */
    override fun get(): NewTradeSystemWebSocketPrivateChannelDataSource =
        provideInstance(
            module,
            okHttpClientProvider,
            websocketUrlProvider,
            sessionManagerProvider,
            isdevProvider
        )

    companion object {
        // create() only wraps its arguments, and no provider is read until get() is called.
        @JvmStatic
        fun create(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
            sessionManagerProvider: Provider<SessionManager>,
            isdevProvider: Provider<Boolean>,
        ): WebsocketModule_ProvideNewTradeSystemRemotePrivateChannelWebSocketDataSourceFactory {
            return WebsocketModule_ProvideNewTradeSystemRemotePrivateChannelWebSocketDataSourceFactory(
                module,
                okHttpClientProvider,
                websocketUrlProvider,
                sessionManagerProvider,
                isdevProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WebsocketModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            websocketUrlProvider: Provider<String>,
            sessionManagerProvider: Provider<SessionManager>,
            isdevProvider: Provider<Boolean>,
        ): NewTradeSystemWebSocketPrivateChannelDataSource {
            // The providers are read in declaration order: client, URL, session manager, flag.
            return provideNewTradeSystemRemotePrivateChannelWebSocketDataSource(
                module,
                okHttpClientProvider.get(),
                websocketUrlProvider.get(),
                sessionManagerProvider.get(),
                isdevProvider.get()
            )
        }

        @JvmStatic
        fun provideNewTradeSystemRemotePrivateChannelWebSocketDataSource(
            instance: WebsocketModule,
            okHttpClient: OkHttpClient,
            websocketUrl: String,
            sessionManager: SessionManager,
            testMode: Boolean,
        ): NewTradeSystemWebSocketPrivateChannelDataSource {
            // The module instance goes unused, and the implementation is built from the four
            // arguments directly. Any change to
            // WebsocketModule.provideNewTradeSystemRemotePrivateChannelWebSocketDataSource must be
            // repeated here. The not-null check cannot fail on a new object.
            return Preconditions.checkNotNull(
                NewTradeSystemWebSocketPrivateChannelDataSourceImpl(
                    okHttpClient,
                    websocketUrl,
                    sessionManager,
                    testMode
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
