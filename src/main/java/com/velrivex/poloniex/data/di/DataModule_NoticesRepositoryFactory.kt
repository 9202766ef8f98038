/*
 * Supplies NoticesRepository instances for dependency injection, each a DataNoticesRepository
 * around a NoticesService. get hands noticesServiceProvider to provideInstance, which resolves it
 * at call time and gives the service to noticesRepository to build and null-check. The create
 * function builds the factory itself from a module and a provider.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.notices.DataNoticesRepository
import com.velrivex.poloniex.data.notices.datasource.NoticesService
import com.velrivex.poloniex.domain.notices.datasource.NoticesRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_NoticesRepositoryFactory(
    private val module: DataModule,
    private val noticesServiceProvider: Provider<NoticesService>
) : Factory<NoticesRepository> {
    public override fun `get`(): NoticesRepository = provideInstance(module, noticesServiceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, noticesServiceProvider: Provider<NoticesService>):
            DataModule_NoticesRepositoryFactory = DataModule_NoticesRepositoryFactory(module,
            noticesServiceProvider)

        @JvmStatic
        public fun provideInstance(
            module: DataModule,
            noticesServiceProvider: Provider<NoticesService>
        ): NoticesRepository = noticesRepository(module, noticesServiceProvider.`get`())

        // Preconditions.checkNotNull returns the repository unchanged when it is non-null and
        // throws with the message shown otherwise.
        @JvmStatic
        public fun noticesRepository(module: DataModule, noticesService: NoticesService):
            NoticesRepository = Preconditions.checkNotNull(DataNoticesRepository(noticesService),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
