/*
 * Gives Dagger a Factory for FutureLocalService, matching the module method named futureStore.
 * create pairs a CacheModule with a database Provider, and get resolves that provider to build a
 * FutureLocalServiceImpl on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.future.FutureLocalServiceImpl
import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_FutureStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<FutureLocalService> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new service object.
     */
    override fun `get`(): FutureLocalService = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_FutureStoreFactory = CacheModule_FutureStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            FutureLocalService = futureStore(module, poloDatabaseProvider.get())

        // Constructs FutureLocalServiceImpl directly rather than calling the module, so edits to
        // CacheModule.futureStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun futureStore(instance: CacheModule, poloDatabase: PoloDatabase):
            FutureLocalService = Preconditions.checkNotNull(FutureLocalServiceImpl(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
