/*
 * Builds MeRepository instances for injection, each a DataMeRepository wrapping a MeService. get
 * defers to provideInstance, which takes a MeService from serviceProvider and gives it to
 * meRepository to build and null-check.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.me.DataMeRepository
import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.domain.me.MeRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_MeRepositoryFactory(
    private val module: DataModule,
    private val serviceProvider: Provider<MeService>
) : Factory<MeRepository> {
    public override fun `get`(): MeRepository = provideInstance(module, serviceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, serviceProvider: Provider<MeService>):
            DataModule_MeRepositoryFactory = DataModule_MeRepositoryFactory(module, serviceProvider)

        @JvmStatic
        public fun provideInstance(module: DataModule, serviceProvider: Provider<MeService>):
            MeRepository = meRepository(module, serviceProvider.`get`())

        // Takes a service that is already resolved, so a repository can be built without a
        // Provider. Each call produces a new object.
        @JvmStatic
        public fun meRepository(module: DataModule, service: MeService): MeRepository =
            Preconditions.checkNotNull(DataMeRepository(service),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
