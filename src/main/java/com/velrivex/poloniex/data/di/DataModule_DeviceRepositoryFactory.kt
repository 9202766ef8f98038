/*
 * Dagger factory for DeviceRepository: each get() resolves a PreferenceStore from its provider and
 * wraps it in a new DataDeviceRepository, which keeps the device token under a fixed key in that
 * store.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.device.DataDeviceRepository
import com.velrivex.poloniex.domain.device.datasource.DeviceRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * The provider type is spelled fully qualified, but it is the same data-layer PreferenceStore used
 * by the other factories.
 */
class DataModule_DeviceRepositoryFactory(private val module: DataModule,
                                         private val preferenceStoreProvider: Provider<com.velrivex.poloniex.data.preference.datasource.PreferenceStore>) : Factory<DeviceRepository> {
    override fun get(): DeviceRepository {
        return provideInstance(module, preferenceStoreProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, preferenceStoreProvider: Provider<com.velrivex.poloniex.data.preference.datasource.PreferenceStore>): DataModule_DeviceRepositoryFactory {
            return DataModule_DeviceRepositoryFactory(module, preferenceStoreProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, preferenceStoreProvider: Provider<com.velrivex.poloniex.data.preference.datasource.PreferenceStore>): DeviceRepository {
            // A preference store is requested on every call; repositories built by successive
            // calls share it only if its binding is scoped.
            return deviceRepository(module, preferenceStoreProvider.get())
        }

        @JvmStatic
        fun deviceRepository(instance: DataModule, preferenceStore: com.velrivex.poloniex.data.preference.datasource.PreferenceStore): DeviceRepository {
            return Preconditions.checkNotNull(DataDeviceRepository(preferenceStore), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
