/*
 * Dagger factory for the module's remote-service binding. get resolves FutureApi from its provider
 * on every call and passes it to a static method that repeats the module's construction and
 * rejects null. create only stores its arguments, and nothing is built until get is called.
 */
package com.velrivex.poloniex.apikumex.di

import com.velrivex.poloniex.apikumex.FutureApi
import com.velrivex.poloniex.apikumex.service.FutureRemoteServiceImpl
import com.velrivex.poloniex.apikumex.service.FutureRequestApi
import com.velrivex.poloniex.apikumex.service.FuturesRalvoVoRequestApi
import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class KuMexApiModule_ProvideRemoteServiceFactory(
    private val module: KuMexApiModule,
    private val apiProvider: Provider<FutureApi>
) : Factory<FutureRemoteService> {

    /**
     * Nothing is cached, so each get call builds a fresh service.
     */
    override fun get(): FutureRemoteService {
        return provideInstance(module, apiProvider)
    }

    /**
     * JvmStatic makes these callable from Java as static methods on the factory class.
     */
    companion object {
        @JvmStatic
        fun create(
            module: KuMexApiModule,
            apiProvider: Provider<FutureApi>
        ): KuMexApiModule_ProvideRemoteServiceFactory {
            // Holds references only; no FutureApi is requested at creation time.
            return KuMexApiModule_ProvideRemoteServiceFactory(module, apiProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: KuMexApiModule,
            apiProvider: Provider<FutureApi>
        ): FutureRemoteService {
            // The provider is asked only here, so whatever scope FutureApi has decides whether the
            // same Retrofit instances are reused.
            return provideRemoteService(module, apiProvider.get())
        }

        @JvmStatic
        fun provideRemoteService(
            instance: KuMexApiModule,
            api: FutureApi
        ): FutureRemoteService {
            // Each interface is bound to its own Retrofit: FutureRequestApi to the futures base
            // URL, FuturesRalvoVoRequestApi to the copy-trading one. checkNotNull throws
            // NullPointerException with this message on null.
            return Preconditions.checkNotNull(
                FutureRemoteServiceImpl(
                    api.futureRetrofit.create(FutureRequestApi::class.java),
                    api.ralvoVoRetrofit.create(
                        FuturesRalvoVoRequestApi::class.java
                    )
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
