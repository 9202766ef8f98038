/*
 * Factory for the ProxyService binding of ApiPoloStaticModule. get asks apiProvider for a
 * PoloStaticApi, then wraps a ProxyApi made from its Retrofit in an ApiPoloStaticProxyService. The
 * static create, provideInstance and proxyService methods let callers use this without holding a
 * factory, and each one hands off to the next.
 */
package com.belbetor.apipolostatic.di

import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import com.belbetor.apipolostatic.PoloStaticApi
import com.belbetor.apipolostatic.proxy.ApiPoloStaticProxyService
import com.belbetor.apipolostatic.proxy.ProxyApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApiPoloStaticModule_ProxyServiceFactory(private val module: ApiPoloStaticModule, private val apiProvider: Provider<PoloStaticApi>): Factory<ProxyService> {

    /**
     * Nothing is cached, so each call fetches a PoloStaticApi again and returns a new service.
     */
    override fun get(): ProxyService {
        return provideInstance(module, apiProvider)
    }

    companion object {

        @JvmStatic
        fun create(module: ApiPoloStaticModule, apiProvider: Provider<PoloStaticApi>): ApiPoloStaticModule_ProxyServiceFactory {
            return ApiPoloStaticModule_ProxyServiceFactory(module, apiProvider)
        }

        @JvmStatic
        fun provideInstance(module: ApiPoloStaticModule, apiProvider: Provider<PoloStaticApi>): ProxyService {
            return proxyService(module, apiProvider.get())
        }

        @JvmStatic
        fun proxyService(instance: ApiPoloStaticModule, api: PoloStaticApi): ProxyService {
            val api: ProxyApi = api.retrofit.create(ProxyApi::class.java)
            // The message is used only if the value is null, and a constructor result never is.
            return Preconditions.checkNotNull(ApiPoloStaticProxyService(api), "Cannot return null from a non-@Nullable @Provides method")
        }
    }

}
