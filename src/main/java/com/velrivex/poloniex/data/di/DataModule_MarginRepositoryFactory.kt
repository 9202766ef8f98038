/*
 * Supplies MarginRepository instances as DataMarginRepository objects built from a MarginService
 * and a MarginStore. get forwards the two stored providers to provideInstance, which resolves each
 * one and passes the results to marginRepository, where the repository is built and checked for
 * null. The class keeps no state besides the module and the two providers, so every get yields a
 * new repository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.margin.DataMarginRepository
import com.velrivex.poloniex.data.margin.datasource.MarginService
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import com.velrivex.poloniex.domain.margin.datasource.MarginRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_MarginRepositoryFactory(
    private val module: DataModule,
    private val marginServiceProvider: Provider<MarginService>,
    private val marginStoreProvider: Provider<MarginStore>
) : Factory<MarginRepository> {
    public override fun `get`(): MarginRepository = provideInstance(module, marginServiceProvider,
        marginStoreProvider)

    public companion object {
        @JvmStatic
        public fun create(
            module: DataModule,
            marginServiceProvider: Provider<MarginService>,
            marginStoreProvider: Provider<MarginStore>
        ): DataModule_MarginRepositoryFactory = DataModule_MarginRepositoryFactory(module,
            marginServiceProvider, marginStoreProvider)

        // The service is resolved before the store because arguments are evaluated left to right.
        // If either provider throws, no repository is built.
        @JvmStatic
        public fun provideInstance(
            module: DataModule,
            marginServiceProvider: Provider<MarginService>,
            marginStoreProvider: Provider<MarginStore>
        ): MarginRepository = marginRepository(module, marginServiceProvider.`get`(),
            marginStoreProvider.`get`())

        @JvmStatic
        public fun marginRepository(
            module: DataModule,
            marginService: MarginService,
            marginStore: MarginStore
        ): MarginRepository = Preconditions.checkNotNull(DataMarginRepository(marginService,
            marginStore),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
