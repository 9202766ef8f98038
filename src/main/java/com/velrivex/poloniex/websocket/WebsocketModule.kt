/*
 * Dagger module that supplies five websocket data sources as singletons, each built by handing its
 * injected dependencies straight to one implementation class. The URL for each source comes from a
 * @Named String binding, so each name here must match a binding exactly or the graph fails to
 * build. The two private sources also take SessionManager, and the two futures sources also take
 * Gson.
 */
package com.velrivex.poloniex.websocket

import com.google.gson.Gson
import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.websocket.future.FutureWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.future.FutureWebSocketPrivateDataSourceImpl
import com.velrivex.poloniex.websocket.newtradesystem.CustomerServiceWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketPrivateChannelDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Each websocket provider factory takes this module as its first argument. Every data source is built
 * once, on the shared OkHttpClient, against the socket URL that ApplicationModule names for it.
 */
@Module
/**
 * Wire WebSocket
 */
class WebsocketModule {

    @Provides
    @Singleton
    fun provideCustomerServiceWebSocketDataSource(
        okHttpClient: OkHttpClient,
        @Named("CUSTOMER_SERVICE_WS_URL") websocketUrl: String
    ): CustomerServiceWebSocketDataSource =
        CustomerServiceWebSocketDataSourceImpl(okHttpClient, websocketUrl)

    /**
     * The private trade-system channel also receives the IS_DEV Boolean, passed on as testMode.
     * Its arguments go in the order client, URL, session manager, flag, following this
     * implementation's constructor, which differs from the futures private source.
     */
    @Provides
    @Singleton
    fun provideNewTradeSystemRemotePrivateChannelWebSocketDataSource(
        okHttpClient: OkHttpClient,
        @Named("NTS_PRI_WS_URL") websocketUrl: String,
        sessionManager: SessionManager,
        @Named("IS_DEV") testMode: Boolean
    ): NewTradeSystemWebSocketPrivateChannelDataSource {
        return NewTradeSystemWebSocketPrivateChannelDataSourceImpl(
            okHttpClient,
            websocketUrl,
            sessionManager,
            testMode
        )
    }

    /**
     * Gson is passed in so that the futures public source decodes with the injected instance
     * rather than a Gson of its own.
     */
    @Provides
    @Singleton
    fun provideFutureWebSocketDataSource(
        okHttpClient: OkHttpClient,
        @Named("FUTURE_PUB_WS_URL") websocketUrl: String,
        gson: Gson
    ): FutureWebSocketDataSource =
        FutureWebSocketDataSourceImpl(okHttpClient, websocketUrl, gson)

    /**
     * The public trade-system feed needs only the client and its URL.
     */
    @Provides
    @Singleton
    fun provideNewTradeSystemRemoteWebSocketDataSource(
        okHttpClient: OkHttpClient,
        @Named("NTS_PUB_WS_URL") websocketUrl: String
    ): NewTradeSystemWebSocketDataSource =
        NewTradeSystemWebSocketDataSourceImpl(okHttpClient, websocketUrl)

    /**
     * SessionManager comes before the URL here, unlike the trade-system private source. Each
     * factory class mirrors the parameter order of its module method.
     */
    @Provides
    @Singleton
    fun provideFutureWebSocketPrivateDataSource(
        okHttpClient: OkHttpClient,
        sessionManager: SessionManager,
        @Named("FUTURE_PRI_WS_URL") websocketUrl: String,
        gson: Gson
    ): FutureWebSocketPrivateDataSource {
        return FutureWebSocketPrivateDataSourceImpl(
            okHttpClient,
            sessionManager,
            websocketUrl,
            gson
        )
    }
}
