/*
 * Supplies EditAccountSettingRepository for Dagger. get() resolves an EditAccountSettingService
 * from its provider, passes it to a new EditAccountSettingRepositoryImpl and null-checks the
 * result before returning it.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.editaccountsetting.EditAccountSettingRepositoryImpl
import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService
import com.velrivex.poloniex.domain.editaccountsetting.datasource.EditAccountSettingRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Holds the module and the service provider; the service is fetched again on every get().
 */
class DataModule_EditAccountSettingRepositoryFactory(private val module: DataModule,
                                                     private val editAccountSettingServiceProvider: Provider<EditAccountSettingService>) : Factory<EditAccountSettingRepository> {
    override fun get(): EditAccountSettingRepository {
        return provideInstance(module, editAccountSettingServiceProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, editAccountSettingServiceProvider: Provider<EditAccountSettingService>): DataModule_EditAccountSettingRepositoryFactory {
            // Creates the factory without touching the provider.
            return DataModule_EditAccountSettingRepositoryFactory(module, editAccountSettingServiceProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, editAccountSettingServiceProvider: Provider<EditAccountSettingService>): EditAccountSettingRepository {
            return editAccountSettingRepository(module, editAccountSettingServiceProvider.get())
        }

        @JvmStatic
        fun editAccountSettingRepository(instance: DataModule, editAccountSettingService: EditAccountSettingService): EditAccountSettingRepository {
            // Builds EditAccountSettingRepositoryImpl directly instead of calling
            // DataModule.editAccountSettingRepository, so a change to that binding must be
            // repeated here; checkNotNull throws a NullPointerException with this message on null.
            return Preconditions.checkNotNull(EditAccountSettingRepositoryImpl(editAccountSettingService), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
