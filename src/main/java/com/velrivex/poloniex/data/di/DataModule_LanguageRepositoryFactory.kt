/*
 * Supplies LanguageRepository instances to dependency injection, each a DataLanguageRepository
 * wrapping a LanguageService. Calls to get pass through provideInstance, which fetches the service
 * from serviceProvider, and then languageRepository, which builds the repository and runs it
 * through a non-null check.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.language.DataLanguageRepository
import com.velrivex.poloniex.data.language.LanguageService
import com.velrivex.poloniex.domain.language.LanguageRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_LanguageRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<LanguageService>
) : Factory<LanguageRepository> {
    /**
     * Nothing is cached here, so two calls return two separate repository objects.
     */
    public override fun `get`(): LanguageRepository = provideInstance(module, serviceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, serviceProvider: Provider<LanguageService>):
            DataModule_LanguageRepositoryFactory = DataModule_LanguageRepositoryFactory(module,
            serviceProvider)

        @JvmStatic
        public fun provideInstance(module: DataModule, serviceProvider: Provider<LanguageService>):
            LanguageRepository = languageRepository(module, serviceProvider.`get`())

        // Can be called directly with a service that is already resolved, without using the
        // provider.
        @JvmStatic
        public fun languageRepository(module: DataModule, service: LanguageService):
            LanguageRepository = Preconditions.checkNotNull(DataLanguageRepository(service),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
