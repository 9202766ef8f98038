/*
 * Dagger module supplying the futures remote service; FutureApi comes from its annotated
 * constructor, so no provider for it is declared here.
 */
package com.velrivex.poloniex.apikumex.di

import com.velrivex.poloniex.apikumex.FutureApi
import com.velrivex.poloniex.apikumex.service.FutureRemoteServiceImpl
import com.velrivex.poloniex.apikumex.service.FutureRequestApi
import com.velrivex.poloniex.apikumex.service.FuturesRalvoVoRequestApi
import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import dagger.Module
import dagger.Provides

/**
 * Builds FutureRemoteService on the futures Retrofit and the copy-trading one.
 */
@Module
class KuMexApiModule {

    /**
     * Unscoped, so each injection creates new Retrofit proxies and a new FutureRemoteServiceImpl.
     */
    @Provides
    fun provideRemoteService(api: FutureApi): FutureRemoteService =
        FutureRemoteServiceImpl(
            api.futureRetrofit.create(FutureRequestApi::class.java),
            api.ralvoVoRetrofit.create(FuturesRalvoVoRequestApi::class.java)
        )
}
