/*
 * Gives Dagger a Factory for NewTradeSystemLocalDataSource. create pairs a CacheModule with a
 * database Provider, and get resolves that provider to build a NewTradeSystemLocalDataSourceImpl
 * on every call.
 */
package com.velrivex.poloniex.cache.di

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.newtradesystem.NewTradeSystemLocalDataSourceImpl
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CacheModule_NewTradeSystemLocalDataSourceFactory(
    private val module: CacheModule,
    private val poloDatabaseProvider: Provider<PoloDatabase>
) : Factory<NewTradeSystemLocalDataSource> {
    /**
     * Nothing is cached: each call resolves the provider again, so two calls give two data-source
     * objects over whatever database the provider returns.
     */
    override fun `get`(): NewTradeSystemLocalDataSource = provideInstance(module,
        poloDatabaseProvider)

    companion object {
        @JvmStatic
        fun create(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            CacheModule_NewTradeSystemLocalDataSourceFactory =
            CacheModule_NewTradeSystemLocalDataSourceFactory(module, poloDatabaseProvider)

        @JvmStatic
        fun provideInstance(module: CacheModule, poloDatabaseProvider: Provider<PoloDatabase>):
            NewTradeSystemLocalDataSource = newTradeSystemLocalDataSource(module,
            poloDatabaseProvider.get())

        // Constructs NewTradeSystemLocalDataSourceImpl directly rather than calling the module, so
        // a change to CacheModule.newTradeSystemLocalDataSource must be repeated here. The null
        // check cannot fail on a constructor result.
        @JvmStatic
        fun newTradeSystemLocalDataSource(instance: CacheModule, poloDatabase: PoloDatabase):
            NewTradeSystemLocalDataSource = Preconditions.checkNotNull(NewTradeSystemLocalDataSourceImpl(poloDatabase),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
