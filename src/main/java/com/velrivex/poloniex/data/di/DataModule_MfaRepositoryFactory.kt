/*
 * Produces MfaRepository instances for the injection graph, backed by DataMfaRepository and an
 * MfaService. Control runs from get to provideInstance, which resolves mfaServiceProvider, and
 * then to mfaRepository, which builds the repository and runs it through a non-null check.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.mfa.DataMfaRepository
import com.velrivex.poloniex.data.mfa.MfaService
import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class DataModule_MfaRepositoryFactory(
    private val module: DataModule,
    private val mfaServiceProvider: Provider<MfaService>
) : Factory<MfaRepository> {
    /**
     * Resolves the provider and builds a new repository on each call; no result is cached.
     */
    public override fun `get`(): MfaRepository = provideInstance(module, mfaServiceProvider)

    public companion object {
        @JvmStatic
        public fun create(module: DataModule, mfaServiceProvider: Provider<MfaService>):
            DataModule_MfaRepositoryFactory = DataModule_MfaRepositoryFactory(module,
            mfaServiceProvider)

        @JvmStatic
        public fun provideInstance(module: DataModule, mfaServiceProvider: Provider<MfaService>):
            MfaRepository = mfaRepository(module, mfaServiceProvider.`get`())

        @JvmStatic
        public fun mfaRepository(module: DataModule, mfaService: MfaService): MfaRepository =
            Preconditions.checkNotNull(DataMfaRepository(mfaService),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
