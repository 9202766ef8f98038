/*
 * Dagger factory that builds a CrossMarginRepository on every get(). The cross-margin service and
 * the CustomerManager are pulled from their providers, in that order, and passed to a new
 * DataCrossMarginRepository, which goes through a null check before being returned.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.crossmargin.DataCrossMarginRepository
import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository
import com.velrivex.poloniex.domain.customer.CustomerManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * CustomerManager arrives through a Provider like the service, so its scoping is decided by its
 * own binding, not by this factory.
 */
class DataModule_CrossMarginRepositoryFactory(private val module: DataModule,
                                              private val crossMarginServiceProvider: Provider<CrossMarginService>,
                                              private val customerManagerProvider: Provider<CustomerManager>) : Factory<CrossMarginRepository> {
    override fun get(): CrossMarginRepository {
        return provideInstance(module, crossMarginServiceProvider, customerManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, crossMarginServiceProvider: Provider<CrossMarginService>, customerManagerProvider: Provider<CustomerManager>): DataModule_CrossMarginRepositoryFactory {
            // Stores the module and both providers without resolving either.
            return DataModule_CrossMarginRepositoryFactory(module, crossMarginServiceProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, crossMarginServiceProvider: Provider<CrossMarginService>, customerManagerProvider: Provider<CustomerManager>): CrossMarginRepository {
            return crossMarginRepository(module, crossMarginServiceProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun crossMarginRepository(instance: DataModule, crossMarginService: CrossMarginService, customerManager: CustomerManager): CrossMarginRepository {
            // Constructs the repository directly rather than calling
            // DataModule.crossMarginRepository, so constructor changes must be made in both
            // places.
            return Preconditions.checkNotNull(DataCrossMarginRepository(crossMarginService, customerManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
