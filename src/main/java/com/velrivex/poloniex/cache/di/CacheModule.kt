/*
 * Supplies the app's local data stores to Dagger. One Room database named polo.db is built with
 * every migration in DBConstants.DBMigration.ALL_MIGRATIONS, and each other provider wraps that
 * database in a store implementation bound to its data-layer interface. The database provider is
 * scoped @Singleton, so within a singleton-scoped component all stores share one database object.
 * The store providers carry no scope and yield a fresh store on each injection.
 */
package com.velrivex.poloniex.cache.di

import android.app.Application
import androidx.room.Room
import com.velrivex.poloniex.cache.account.CacheAccountStore
import com.velrivex.poloniex.cache.balance.CacheBalanceStore
import com.velrivex.poloniex.cache.country.CacheCountryStore
import com.velrivex.poloniex.cache.currency.CacheCurrencyStore
import com.velrivex.poloniex.cache.db.DBConstants
import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.future.FutureLocalServiceImpl
import com.velrivex.poloniex.cache.margin.CacheMarginStore
import com.velrivex.poloniex.cache.newtradesystem.NewTradeSystemLocalDataSourceImpl
import com.velrivex.poloniex.cache.preference.CachePreferenceStore
import com.velrivex.poloniex.cache.proxy.CacheProxyStore
import com.velrivex.poloniex.cache.remoteConfig.CacheRemoteConfigStore
import com.velrivex.poloniex.cache.search.history.CacheSearchHistoryStore
import com.velrivex.poloniex.cache.trade.CacheTradeStore
import com.velrivex.poloniex.data.account.datasource.AccountStore
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import com.velrivex.poloniex.data.country.datasource.CountryStore
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import com.velrivex.poloniex.data.remoteConfig.datasource.RemoteConfigStore
import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module for the local cache stores, each built on the one Room database.
 */
@Module
class CacheModule {

    /**
     * Unscoped, like every store provider here: each injection point gets its own
     * CacheAccountStore, but all of them sit over the same database.
     */
    @Provides
    fun accountStore(poloDatabase: PoloDatabase): AccountStore =
        CacheAccountStore(poloDatabase)

    @Provides
    fun balanceStore(poloDatabase: PoloDatabase): BalanceStore =
        CacheBalanceStore(poloDatabase)

    @Provides
    fun countryStore(poloDatabase: PoloDatabase): CountryStore =
        CacheCountryStore(poloDatabase)

    @Provides
    fun currencyStore(poloDatabase: PoloDatabase): CurrencyStore =
        CacheCurrencyStore(poloDatabase)

    /**
     * Named futureStore but bound to FutureLocalService, so injection sites ask for that interface
     * rather than a store type.
     */
    @Provides
    fun futureStore(poloDatabase: PoloDatabase): FutureLocalService =
        FutureLocalServiceImpl(poloDatabase)

    @Provides
    fun marginStore(poloDatabase: PoloDatabase): MarginStore =
        CacheMarginStore(poloDatabase)

    /**
     * Same pattern as the stores: NewTradeSystemLocalDataSourceImpl is bound to its data-source
     * interface over the shared database.
     */
    @Provides
    fun newTradeSystemLocalDataSource(poloDatabase: PoloDatabase): NewTradeSystemLocalDataSource =
        NewTradeSystemLocalDataSourceImpl(poloDatabase)

    @Provides
    fun preferenceStore(poloDatabase: PoloDatabase): PreferenceStore =
        CachePreferenceStore(poloDatabase)

    @Provides
    @Singleton
    fun providesPoloDatabase(application: Application): PoloDatabase =
        Room.databaseBuilder(application, PoloDatabase::class.java, "polo.db")
            .addMigrations(*DBConstants.DBMigration.ALL_MIGRATIONS)
            .build()

    @Provides
    fun proxyStore(poloDatabase: PoloDatabase): ProxyStore =
        CacheProxyStore(poloDatabase)

    @Provides
    fun remoteConfigStore(poloDatabase: PoloDatabase): RemoteConfigStore =
        CacheRemoteConfigStore(poloDatabase)

    @Provides
    fun searchHistoryStore(poloDatabase: PoloDatabase): SearchHistoryStore =
        CacheSearchHistoryStore(poloDatabase)

    @Provides
    fun tradeStore(poloDatabase: PoloDatabase): TradeStore =
        CacheTradeStore(poloDatabase)
}
