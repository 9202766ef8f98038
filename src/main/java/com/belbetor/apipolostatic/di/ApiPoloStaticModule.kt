/*
 * Dagger module whose only binding turns a PoloStaticApi into a ProxyService.
 */
package com.belbetor.apipolostatic.di

import com.belbetor.apipolostatic.PoloStaticApi
import com.belbetor.apipolostatic.proxy.ApiPoloStaticProxyService
import com.belbetor.apipolostatic.proxy.ProxyApi
import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import dagger.Module
import dagger.Provides

/**
 * Provides the ProxyService, built on PoloStaticApi's Retrofit.
 */
@Module
class ApiPoloStaticModule {

    /**
     * This method has no scope annotation, so every injection of ProxyService runs it again and
     * gets a new service and a new Retrofit proxy.
     */
    @Provides
    fun proxyService(api: PoloStaticApi): ProxyService =
        ApiPoloStaticProxyService(api.retrofit.create(ProxyApi::class.java))
}
