/*
 * Declares the Room database that ties every cached table, type converter and DAO together. Room
 * reads these annotations at build time and generates a concrete subclass that creates the 25
 * listed tables and implements each abstract accessor. Callers build one instance with Room's
 * builder and then fetch a DAO from it. Each DAO reads and writes the tables registered in the
 * entities list. Column types that SQLite cannot store directly go through the converters
 * registered below. Adding an entity, adding a converter and changing the schema all have to go
 * together with a change to the version number.
 */
package com.velrivex.poloniex.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.velrivex.poloniex.cache.account.AccountDao
import com.velrivex.poloniex.cache.account.AccountEntity
import com.velrivex.poloniex.cache.alerts.AlertEntity
import com.velrivex.poloniex.cache.alerts.AlertsDao
import com.velrivex.poloniex.cache.balance.CompleteBalanceDao
import com.velrivex.poloniex.cache.balance.CompleteBalanceEntity
import com.velrivex.poloniex.cache.balance.MarginBalanceDao
import com.velrivex.poloniex.cache.balance.MarginBalanceEntity
import com.velrivex.poloniex.cache.balance.TradableFutureDao
import com.velrivex.poloniex.cache.balance.TradableFutureEntity
import com.velrivex.poloniex.cache.balance.TransferBalanceDao
import com.velrivex.poloniex.cache.balance.TransferBalanceEntity
import com.velrivex.poloniex.cache.balance.TransferTradableDao
import com.velrivex.poloniex.cache.balance.TransferTradableEntity
import com.velrivex.poloniex.cache.country.CountryDao
import com.velrivex.poloniex.cache.country.CountryEntity
import com.velrivex.poloniex.cache.currency.CurrencyDao
import com.velrivex.poloniex.cache.currency.CurrencyEntity
import com.velrivex.poloniex.cache.db.converter.AlertTrendConverter
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter
import com.velrivex.poloniex.cache.db.converter.DateConverter
import com.velrivex.poloniex.cache.db.converter.MapConverter
import com.velrivex.poloniex.cache.db.converter.SearchHistoryTypeConverter
import com.velrivex.poloniex.cache.db.converter.WeldaNiaConfigConverter
import com.velrivex.poloniex.cache.db.converter.StringMapConverter
import com.velrivex.poloniex.cache.db.converter.SymbolCrossMarginConverter
import com.velrivex.poloniex.cache.db.converter.TradeCategoryConverter
import com.velrivex.poloniex.cache.db.converter.TradeLimitConverter
import com.velrivex.poloniex.cache.db.converter.TradeTypeConverter
import com.velrivex.poloniex.cache.favorites.FavoriteCurrencyDao
import com.velrivex.poloniex.cache.favorites.FavoriteEntity
import com.velrivex.poloniex.cache.future.FavoriteFutureDao
import com.velrivex.poloniex.cache.future.FutureFavoriteEntity
import com.velrivex.poloniex.cache.future.KuMexInfoEntity
import com.velrivex.poloniex.cache.future.KumexInfoDao
import com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceDao
import com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceEntity
import com.velrivex.poloniex.cache.margin.MarginDao
import com.velrivex.poloniex.cache.margin.MarginEntity
import com.velrivex.poloniex.cache.newtradesystem.ExchangeRateDao
import com.velrivex.poloniex.cache.newtradesystem.ExchangeRateEntity
import com.velrivex.poloniex.cache.newtradesystem.FavoriteDao
import com.velrivex.poloniex.cache.newtradesystem.NTSFavoriteEntity
import com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyDao
import com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyEntity
import com.velrivex.poloniex.cache.newtradesystem.SymbolInfoDao
import com.velrivex.poloniex.cache.newtradesystem.SymbolInfoEntity
import com.velrivex.poloniex.cache.newtradesystem.SymbolZoneDao
import com.velrivex.poloniex.cache.newtradesystem.SymbolZoneEntity
import com.velrivex.poloniex.cache.preference.PreferenceDao
import com.velrivex.poloniex.cache.preference.PreferenceEntity
import com.velrivex.poloniex.cache.proxy.ProxyDao
import com.velrivex.poloniex.cache.proxy.ProxyEntity
import com.velrivex.poloniex.cache.remoteConfig.RemoteConfigDao
import com.velrivex.poloniex.cache.remoteConfig.RemoteConfigEntity
import com.velrivex.poloniex.cache.search.history.SearchHistoryDao
import com.velrivex.poloniex.cache.search.history.SearchHistoryEntity
import com.velrivex.poloniex.cache.trade.TradeDao
import com.velrivex.poloniex.cache.trade.TradeEntity
import com.velrivex.poloniex.cache.trade.TradeHistoryDao
import com.velrivex.poloniex.cache.trade.TradeHistoryEntity

/**
 * Each class listed here becomes one table, and a DAO query on a table whose entity is missing
 * from this list fails Room's compile-time check. Version 53 is written into the database file. If
 * the schema changes without raising it, Room refuses to open the existing file. Raising it needs
 * a matching migration or a destructive fallback on the builder.
 */
@Database(
	entities = [MarginEntity::class,
		PreferenceEntity::class,
		CompleteBalanceEntity::class,
		MarginBalanceEntity::class,
		CountryEntity::class,
		CurrencyEntity::class,
		TransferBalanceEntity::class,
		AlertEntity::class,
		TradeEntity::class,
		TradeHistoryEntity::class,
		RemoteConfigEntity::class,
		FuturesBalanceEntity::class,
		ProxyEntity::class,
		TradableFutureEntity::class,
		SearchHistoryEntity::class,
		TransferTradableEntity::class,
		SymbolZoneEntity::class,
		SymbolInfoEntity::class,
		ExchangeRateEntity::class,
		NTSFavoriteEntity::class,
		FavoriteEntity::class,
		NtsCurrencyEntity::class,
		KuMexInfoEntity::class,
		FutureFavoriteEntity::class,
		AccountEntity::class],
	version = 53
)
/**
 * Because they are registered at database level, these converters apply to every entity field and
 * DAO parameter in this database. A field such as a Map<String, Int> therefore needs no converter
 * annotation of its own. Each pair turns its type into a column value and back, and a field type
 * with no converter here fails at compile time.
 */
@TypeConverters(
	BigDecimalConverter::class,
	AlertTrendConverter::class,
	TradeTypeConverter::class,
	TradeCategoryConverter::class,
	DateConverter::class,
	MapConverter::class,
	StringMapConverter::class,
	SearchHistoryTypeConverter::class,
	TradeLimitConverter::class,
	SymbolCrossMarginConverter::class,
	WeldaNiaConfigConverter::class
)
/**
 * Room generates this subclass and the body of each abstract accessor below, returning a DAO that
 * runs its queries against this database.
 */
abstract class PoloDatabase : RoomDatabase() {
	abstract fun marginDao(): MarginDao
	abstract fun preferenceDao(): PreferenceDao
	abstract fun completeBalanceDao(): CompleteBalanceDao
	abstract fun marginBalanceDao(): MarginBalanceDao
	abstract fun countryDao(): CountryDao
	abstract fun currencyDao(): CurrencyDao
	abstract fun transferBalanceDao(): TransferBalanceDao
	abstract fun alertsDao(): AlertsDao
	abstract fun tradeDao(): TradeDao
	abstract fun tradeHistoryDao(): TradeHistoryDao
	abstract fun remoteConfigDao(): RemoteConfigDao
	abstract fun futuresBalanceDao(): FuturesBalanceDao
	abstract fun proxyDao(): ProxyDao
	abstract fun tradableFutureDao(): TradableFutureDao
	abstract fun searchHistoryDao(): SearchHistoryDao
	abstract fun transferTradableDao(): TransferTradableDao
	abstract fun symbolZoneDao(): SymbolZoneDao
	abstract fun symbolInfoDao(): SymbolInfoDao
	abstract fun exchangeRateDao(): ExchangeRateDao
	/**
	 * Returns FavoriteDao from the newtradesystem package; the favorites package has its own DAO
	 * through favoriteCurrencyDao.
	 */
	abstract fun favoriteRateDao(): FavoriteDao
	abstract fun favoriteCurrencyDao(): FavoriteCurrencyDao
	/**
	 * Returns NtsCurrencyDao, which is separate from the CurrencyDao behind currencyDao().
	 */
	abstract fun currencyListDao(): NtsCurrencyDao
	abstract fun kumexInfoDao(): KumexInfoDao
	abstract fun favoriteFutureDao(): FavoriteFutureDao
	/**
	 * Renaming any accessor changes only its callers, not the schema, so it needs no version
	 * change.
	 */
	abstract fun accountDao(): AccountDao
}
