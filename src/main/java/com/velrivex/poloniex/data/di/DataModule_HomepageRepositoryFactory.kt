/*
 * Supplies HomePageRepository instances for dependency injection by wrapping a
 * DataHomePageRepository around a HomePageService. Each get call runs through provideInstance,
 * which takes a service from the held provider, and then homepageRepository, which builds the
 * repository and checks that it is not null. The static create and homepageRepository functions
 * let callers build the factory or the repository directly, without going through get.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.homepage.DataHomePageRepository
import com.velrivex.poloniex.data.homepage.datasource.HomePageService
import com.velrivex.poloniex.domain.homepage.datasource.HomePageRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_HomepageRepositoryFactory(
    private val module: DataModule,
    private val homePageServiceProvider: Provider<HomePageService>
) : Factory<HomePageRepository> {
    /**
     * Builds a new repository on every call; nothing here caches the result.
     */
    public override fun `get`(): HomePageRepository =
        provideInstance(module, homePageServiceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, homePageServiceProvider: Provider<HomePageService>):
            DataModule_HomepageRepositoryFactory =
            DataModule_HomepageRepositoryFactory(module, homePageServiceProvider)

        @JvmStatic
        public fun provideInstance(module: DataModule,
            homePageServiceProvider: Provider<HomePageService>): HomePageRepository =
            homepageRepository(module, homePageServiceProvider.`get`())

        @JvmStatic
        public fun homepageRepository(module: DataModule, homePageService: HomePageService):
            HomePageRepository =
            Preconditions.checkNotNull(DataHomePageRepository(homePageService),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
