/*
 * Gives Dagger a Factory for PreferenceStore. create pairs a CacheModule with a database Provider,
 * and get resolves that provider to build a CachePreferenceStore on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.preference.CachePreferenceStore
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_PreferenceStoreFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<PreferenceStore> {
    /**
     * Nothing is cached: each call resolves the provider again and returns a new store.
     */
    override fun `get`(): PreferenceStore = provideInstance(module, poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_PreferenceStoreFactory = CacheModule_PreferenceStoreFactory(module,
            poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            PreferenceStore = preferenceStore(module, poloDatabaseProvider.get())

        // Constructs CachePreferenceStore directly rather than calling the module, so edits to
        // CacheModule.preferenceStore must be mirrored here. The null check cannot fail on a
        // constructor result.
        @JvmStatic
        fun preferenceStore(instance: CacheModule, poloDatabase: PoloDatabase):
            PreferenceStore = Preconditions.checkNotNull(CachePreferenceStore(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
