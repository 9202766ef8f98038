/*
 * Supplies the domain's PublicMarketsRepositoy by wrapping a PublicMarketsService in
 * DataPublicMarketsRepository. The factory keeps only the service provider. get() passes it to
 * provideInstance, which resolves it and calls publicMarketsRepository to construct the
 * repository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.publicmarkets.DataPublicMarketsRepository
import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService
import com.velrivex.poloniex.domain.publicmarkets.datasource.PublicMarketsRepositoy
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_PublicMarketsRepositoryFactory(
    private val module: DataModule,
    private val publicMarketsServiceProvider: Provider<PublicMarketsService>
) : Factory<PublicMarketsRepositoy> {

    override fun get(): PublicMarketsRepositoy {
        return provideInstance(module, publicMarketsServiceProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: DataModule,
            publicMarketsServiceProvider: Provider<PublicMarketsService>
        ): DataModule_PublicMarketsRepositoryFactory {
            return DataModule_PublicMarketsRepositoryFactory(module, publicMarketsServiceProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            publicMarketsServiceProvider: Provider<PublicMarketsService>
        ): PublicMarketsRepositoy {
            // The service is requested from its provider on every call, so whether repositories
            // share one service depends entirely on that provider.
            return publicMarketsRepository(module, publicMarketsServiceProvider.get())
        }

        @JvmStatic
        fun publicMarketsRepository(
            instance: DataModule,
            publicMarketsService: PublicMarketsService
        ): PublicMarketsRepositoy {
            // checkNotNull throws NullPointerException with this message if the repository is
            // null, and otherwise returns it as is.
            return Preconditions.checkNotNull(DataPublicMarketsRepository(publicMarketsService), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
