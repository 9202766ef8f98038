/*
 * Supplies a ProxyRepository built from a ProxyService, a ProxyStore and a PreferenceStore. The
 * factory stores their providers, and get() calls provideInstance, which resolves all three and
 * passes them to proxiesRepository. There DataProxyRepository is constructed with the service, the
 * store and the preference store, in that order. Each get() goes through the whole chain, so every
 * call asks each provider again and constructs the repository again.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.data.proxy.DataProxyRepository
import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import com.velrivex.poloniex.domain.proxy.datasource.ProxyRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_ProxiesRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<ProxyService>,
    private val storeProvider: Provider<ProxyStore>,
    private val preferenceStoreProvider: Provider<PreferenceStore>
) : Factory<ProxyRepository> {

    override fun get(): ProxyRepository {
        return provideInstance(module, serviceProvider, storeProvider, preferenceStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            serviceProvider: Provider<ProxyService>,
            storeProvider: Provider<ProxyStore>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): DataModule_ProxiesRepositoryFactory {
            return DataModule_ProxiesRepositoryFactory(module, serviceProvider, storeProvider, preferenceStoreProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            serviceProvider: Provider<ProxyService>,
            storeProvider: Provider<ProxyStore>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): ProxyRepository {
            // Resolution order is service, then store, then preference store. An exception from
            // any provider stops the chain before DataProxyRepository is called.
            return proxiesRepository(module, serviceProvider.get(), storeProvider.get(), preferenceStoreProvider.get())
        }

        @JvmStatic
        fun proxiesRepository(
            instance: DataModule,
            service: ProxyService,
            store: ProxyStore,
            preferenceStore: PreferenceStore
        ): ProxyRepository {
            // checkNotNull returns the repository unchanged, or throws NullPointerException with
            // this message if it is null.
            return Preconditions.checkNotNull(DataProxyRepository(service, store, preferenceStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
