/*
 * Produces IdvRepository instances backed by DataIdvRepository for the injection graph. get hands
 * off to provideInstance, which asks idvServiceProvider for an IdvService at that moment and
 * passes it to idvRepository to build and null-check.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.idv.DataIdvRepository
import com.velrivex.poloniex.data.idv.datasource.IdvService
import com.velrivex.poloniex.domain.idv.datasource.IdvRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_IdvRepositoryFactory(
    private val module: DataModule,
    private val idvServiceProvider: Provider<IdvService>
) : Factory<IdvRepository> {
    /**
     * The class keeps no state beyond its two constructor fields, so each call yields a newly
     * built DataIdvRepository.
     */
    public override fun `get`(): IdvRepository = provideInstance(module, idvServiceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, idvServiceProvider: Provider<IdvService>):
            DataModule_IdvRepositoryFactory = DataModule_IdvRepositoryFactory(module,
            idvServiceProvider)

        @JvmStatic
        public fun provideInstance(module: DataModule, idvServiceProvider: Provider<IdvService>):
            IdvRepository = idvRepository(module, idvServiceProvider.`get`())

        // Preconditions.checkNotNull returns its argument unchanged when it is non-null and throws
        // with the given message otherwise.
        @JvmStatic
        public fun idvRepository(module: DataModule, idvService: IdvService): IdvRepository =
            Preconditions.checkNotNull(DataIdvRepository(idvService),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
