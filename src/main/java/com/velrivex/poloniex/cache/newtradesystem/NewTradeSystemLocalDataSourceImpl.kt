/*
 * Caches trading reference data in Room and exposes it as RxJava streams that run on the io
 * scheduler. Each save method clears one table with deleteAll, then inserts the new list with
 * insertAll, and inTransaction wraps the chain on the same database. Each observe method maps the
 * rows of one table to domain models and emits again when Room sees that table change. The
 * favorite methods insert or delete single rows in the favorite table.
 */
package com.velrivex.poloniex.cache.newtradesystem

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.db.inTransaction
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so all callers share one instance and the DAOs it takes from one PoloDatabase.
 */
@Singleton
class NewTradeSystemLocalDataSourceImpl @Inject constructor(
    private val poloDatabase: PoloDatabase
) : NewTradeSystemLocalDataSource {

    /**************************************
     * DAO (Data Access Object)
     *************************************/
    private val symbolInfoDao = poloDatabase.symbolInfoDao()
    /**
     * Written by saveOrders and read by observeTickers.
     */
    private val symbolZoneDao = poloDatabase.symbolZoneDao()
    /**
     * Holds the exchange_rate rows: written by saveMarkets and read by observeOrders.
     */
    private val exchangeRateDao = poloDatabase.exchangeRateDao()
    /**
     * Holds the favorite rows: read joined with symbol_info by observeMarkets, and changed by
     * replaceFavorites, addFavorite, deleteFavorite and topFavorite.
     */
    private val favoriteDao = poloDatabase.favoriteRateDao()

    /**
     * Stores NtsCurrencyEntity rows: written by saveTickers and read by observeTrades.
     */
    private val currencyDao = poloDatabase.currencyListDao()


    /**
     * Adds one favorite row per symbol and keeps the rows already there. Because the insert uses
     * IGNORE, a symbol that is already a favorite keeps its old row. An empty list inserts nothing
     * and still completes.
     */
    override fun replaceFavorites(symbolList: ArrayList<String>): Completable {
        val entityList = arrayListOf<NTSFavoriteEntity>()
        // The current time is read once per symbol, so the rows from one call may get equal or
        // slightly rising addTime values.
        symbolList.forEach {
            entityList.add(
                NTSFavoriteEntity(
                    symbol = it,
                    addTime = System.currentTimeMillis(),
                    source = 0,
                    hasUpload = 0
                )
            )
        }
        return favoriteDao.insertAll(entityList)
            .subscribeOn(Schedulers.io())
    }

    override fun observeFavorites(): Observable<MyFavorite> {
        return symbolInfoDao.getAll()
            .map { entity ->
                entity.toDomainModel()
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * The table is cleared before the insert, so any rate not in markets is dropped. The delete
     * and the insert run in one transaction, and if the insert fails the old rows stay.
     */
    override fun saveMarkets(markets: List<ExchangeRate>): Completable {
        // mapTo fills a new ArrayList because insertAll takes an ArrayList. If markets holds two
        // entries for the same pair, the REPLACE insert keeps the later one.
        return exchangeRateDao.deleteAll().andThen(
            exchangeRateDao.insertAll(markets.mapTo(ArrayList()) { ExchangeRateEntity(it.pair, it.rate) })
        ).inTransaction(poloDatabase).subscribeOn(Schedulers.io())

    }

    /**
     * Replaces all rows in the currency table with tickers, using the same delete-then-insert
     * transaction as saveMarkets.
     */
    override fun saveTickers(tickers: List<NtsCurrency>): Completable {
        return currencyDao.deleteAll().andThen(
            currencyDao.insertAll(tickers.mapTo(ArrayList()) {
                // The visible start and end times are stored as the text of their toString(),
                // because the entity columns are String.
                NtsCurrencyEntity(
                    it.id,
                    it.currencyName,
                    it.displayName,
                    it.icon,
                    it.quote,
                    it.state,
                    it.visibleStartTime.toString(),
                    it.visibleEndTime.toString(),
                    it.supportCollateral,
                    it.supportBorrow
                )
            })
        ).inTransaction(poloDatabase).subscribeOn(Schedulers.io())
    }

    /**
     * Replaces every symbol zone row with orders through one deleteAll and insertAll chain inside
     * inTransaction.
     */
    override fun saveOrders(orders: List<SymbolZone>): Completable {
        return symbolZoneDao.deleteAll().andThen(
            symbolZoneDao.insertAll(orders.mapTo(ArrayList()) {
                SymbolZoneEntity(it.id, it.zoneName, it.parentId, it.state, it.sort)
            })
        ).inTransaction(poloDatabase).subscribeOn(Schedulers.io())
    }

    /**
     * Replaces the symbol_info rows with trades. observeFavorites reads this table, so its
     * subscribers receive the new list.
     */
    override fun saveTrades(trades: List<SymbolInfo>): Completable {
        return symbolInfoDao.deleteAll().andThen(
            symbolInfoDao.insertAll(trades.mapTo(ArrayList()) {
                // symbolTags is the only field here that gets a fallback value when it is null.
                SymbolInfoEntity(
                    it.baseCurrencyName,
                    it.quoteCurrencyName,
                    it.symbol,
                    it.displayName,
                    it.state,
                    it.visibleStartTime,
                    it.tradableStartTime,
                    it.sort,
                    it.symbolZones,
                    it.symbolTags ?: "",
                    it.tradeLimit,
                    it.crossMargin,
                    it.grid
                )
            })
        ).inTransaction(poloDatabase).subscribeOn(Schedulers.io())
    }

    /**
     * Emits the favorite table left-joined to symbol_info, ordered by hasUpload and then by newest
     * addTime, with each row mapped by toFavoriteBean.
     */
    override fun observeMarkets(): Observable<List<FavoriteBean>> {
        return favoriteDao.getAll()
            .map { entity ->
                entity.toFavoriteBean()
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * Uses the two-argument constructor, so hasUpload and source are 0. Under IGNORE, adding a
     * symbol that is already a favorite leaves its row and its position unchanged.
     */
    override fun addFavorite(symbol: String): Completable {
        return favoriteDao.insert(
            NTSFavoriteEntity(
                symbol = symbol,
                addTime = System.currentTimeMillis()
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Streams the symbol zone rows from observeAll, converted by toSymbolZone.
     */
    override fun observeTickers(): Observable<List<SymbolZone>> {
        return symbolZoneDao.observeAll()
            .map { entity ->
                entity.toSymbolZone()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Streams the exchange_rate rows, converted by toExchangeRate. After saveMarkets runs, they
     * hold only the latest markets.
     */
    override fun observeOrders(): Observable<List<ExchangeRate>> {
        return exchangeRateDao.getAll()
            .map { entity ->
                entity.toExchangeRate()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Streams the currency rows written by saveTickers, converted by toNtsCurrency.
     */
    override fun observeTrades(): Observable<List<NtsCurrency>> {
        return currencyDao.getAll()
            .map { entity ->
                entity.toNtsCurrency()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteFavorite(symbol: String): Completable {
        return favoriteDao.delete(NTSFavoriteEntity(symbol = symbol, addTime = 0)).subscribeOn(Schedulers.io())
    }

    /**
     * Moves a favorite to the front of observeMarkets by deleting its row and inserting it again
     * with hasUpload 0 and the current time. For example, rows A(hasUpload 0, addTime 100) and
     * B(0, 200) list B first, and after topFavorite(A) A lists first. Any earlier source or
     * hasUpload value is reset, and a symbol that was not a favorite gets added.
     */
    override fun topFavorite(symbol: String): Completable {
        return favoriteDao.delete(
            NTSFavoriteEntity(
                symbol = symbol,
                addTime = 0L
            )
        ).andThen(
            favoriteDao.insert(
                NTSFavoriteEntity(
                    symbol = symbol,
                    addTime = System.currentTimeMillis(),
                    source = 0,
                    hasUpload = 0
                )
            )
        ).subscribeOn(Schedulers.io())
    }
}
