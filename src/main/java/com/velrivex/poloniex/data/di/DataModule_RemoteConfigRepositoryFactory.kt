/*
 * Supplies a RemoteConfigRepository that combines a RemoteConfigService with a PreferenceStore
 * through DataRemoteConfigRepository. The factory holds both providers and resolves them only when
 * get() runs. provideInstance reads the remote config service first, then the preference store,
 * and passes both to remoteConfigRepository in that order. Nothing is cached at this level, so
 * each get() repeats the resolution.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.data.remoteConfig.DataRemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataModule_RemoteConfigRepositoryFactory(
    private val module: DataModule,
    private val remoteConfigServiceProvider: Provider<RemoteConfigService>,
    private val preferenceStoreProvider: Provider<PreferenceStore>
) : Factory<RemoteConfigRepository> {

    override fun get(): RemoteConfigRepository {
        return provideInstance(module, remoteConfigServiceProvider, preferenceStoreProvider)
    }

    companion object {
        /**
         * Only captures the two providers; neither is asked for a value until get() is called.
         */
        @JvmStatic
        fun create(
            module: DataModule,
            remoteConfigServiceProvider: Provider<RemoteConfigService>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): DataModule_RemoteConfigRepositoryFactory {
            return DataModule_RemoteConfigRepositoryFactory(module, remoteConfigServiceProvider, preferenceStoreProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: DataModule,
            remoteConfigServiceProvider: Provider<RemoteConfigService>,
            preferenceStoreProvider: Provider<PreferenceStore>
        ): RemoteConfigRepository {
            // Arguments are evaluated left to right, so if the remote config provider throws, the
            // preference store provider is never called.
            return remoteConfigRepository(module, remoteConfigServiceProvider.get(), preferenceStoreProvider.get())
        }

        @JvmStatic
        fun remoteConfigRepository(
            instance: DataModule,
            remoteConfigService: RemoteConfigService,
            preferenceStore: PreferenceStore
        ): RemoteConfigRepository {
            // checkNotNull returns the repository, or throws NullPointerException with this
            // message when it is null.
            return Preconditions.checkNotNull(DataRemoteConfigRepository(remoteConfigService, preferenceStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
