/*
 * Backs the future-market local data source with two Room tables: one caching contract info
 * records, one holding favorite symbols with the time they were added. Contract info is copied
 * field by field between KuMexInfoEntity and the domain KuMexInfo in both directions and is
 * replaced as a whole. Favorites are FutureFavoriteEntity rows; reads return bare symbols newest
 * first, and add, delete and move-to-top each act on that one table. Every stream subscribes on
 * the io scheduler, so Room work runs off the caller's thread.
 */
package com.velrivex.poloniex.cache.future

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.db.inTransaction
import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import com.velrivex.poloniex.domain.model.KuMexInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FutureLocalServiceImpl @Inject constructor(
    private val poloDatabase: PoloDatabase
) : FutureLocalService {

    /**
     * Both DAOs are fetched at construction, so poloDatabase must already be built when this class
     * is injected.
     */
    private val kumexInfoDao = poloDatabase.kumexInfoDao()
    private val favoriteFutureDao = poloDatabase.favoriteFutureDao()

    /**
     * Room re-emits whenever kumex_info changes, and each emission is mapped to a new domain list;
     * the query has no ORDER BY, so row order is whatever SQLite returns.
     */
    override fun observeFavorites(): Observable<List<KuMexInfo>> = kumexInfoDao.getAll()
        .map { entities ->
            entities.map { entity ->
                KuMexInfo(
                    symbol = entity.symbol,
                    bAsset = entity.bAsset,
                    bCcy = entity.bCcy,
                    qCcy = entity.qCcy,
                    visibleStartTime = entity.visibleStartTime,
                    tradableStartTime = entity.tradableStartTime,
                    sCcy = entity.sCcy,
                    tSz = entity.tSz,
                    pxScale = entity.pxScale,
                    lotSz = entity.lotSz,
                    minSz = entity.minSz,
                    ctVal = entity.ctVal,
                    status = entity.status,
                    oDate = entity.oDate,
                    maxQty = entity.maxQty,
                    minQty = entity.minQty,
                    marketMaxQty = entity.marketMaxQty,
                    limitMaxQty = entity.limitMaxQty,
                    maxPx = entity.maxPx,
                    minPx = entity.minPx,
                    maxLever = entity.maxLever,
                    lever = entity.lever,
                    ctType = entity.ctType,
                    alias = entity.alias,
                    iM = entity.iM,
                    mM = entity.mM,
                    mR = entity.mR,
                    buyLmt = entity.buyLmt,
                    sellLmt = entity.sellLmt
                )
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * The insert starts only after deleteAll completes. Both run in one transaction, so observers
     * of observeFavorites do not see an empty list in between. If the insert fails, the old rows
     * stay. Passing an empty list just clears it.
     */
    override fun replaceFavorites(infos: List<KuMexInfo>): Completable =
        kumexInfoDao.deleteAll()
            .andThen(kumexInfoDao.insertAll(infos.mapTo(ArrayList()) { info ->
                KuMexInfoEntity(
                    symbol = info.symbol,
                    bAsset = info.bAsset,
                    bCcy = info.bCcy,
                    qCcy = info.qCcy,
                    visibleStartTime = info.visibleStartTime,
                    tradableStartTime = info.tradableStartTime,
                    sCcy = info.sCcy,
                    tSz = info.tSz,
                    pxScale = info.pxScale,
                    lotSz = info.lotSz,
                    minSz = info.minSz,
                    ctVal = info.ctVal,
                    status = info.status,
                    oDate = info.oDate,
                    maxQty = info.maxQty,
                    minQty = info.minQty,
                    marketMaxQty = info.marketMaxQty,
                    limitMaxQty = info.limitMaxQty,
                    maxPx = info.maxPx,
                    minPx = info.minPx,
                    maxLever = info.maxLever,
                    lever = info.lever,
                    ctType = info.ctType,
                    alias = info.alias,
                    iM = info.iM,
                    mM = info.mM,
                    mR = info.mR,
                    buyLmt = info.buyLmt,
                    sellLmt = info.sellLmt
                )
            }))
            .inTransaction(poloDatabase)
            .subscribeOn(Schedulers.io())

    /**
     * Order comes from the DAO's addTime DESC, so the most recently added or topped symbol is
     * first; rows (A,100), (B,300), (C,200) give [B, C, A].
     */
    override fun getFavorites(): Observable<List<String>> = favoriteFutureDao.getAll()
        .map { it.map(FutureFavoriteEntity::symbol) }
        .subscribeOn(Schedulers.io())

    /**
     * Goes through the IGNORE insert, so adding a symbol that is already present does nothing and
     * it keeps its old position.
     */
    override fun addFavorite(symbol: String): Completable =
        favoriteFutureDao.insert(FutureFavoriteEntity(symbol, System.currentTimeMillis()))
            .subscribeOn(Schedulers.io())

    /**
     * Each row gets its own currentTimeMillis call, so rows in one batch may share or differ by a
     * few milliseconds and their order among themselves is not fixed; through REPLACE, a symbol
     * already present gets a new addTime and moves up, and an empty list inserts nothing.
     */
    override fun addFavorites(symbolList: List<String>): Completable =
        favoriteFutureDao.insertAll(symbolList.mapTo(ArrayList()) { FutureFavoriteEntity(it, System.currentTimeMillis()) })
            .subscribeOn(Schedulers.io())

    override fun deleteFavorite(symbol: String): Completable =
        favoriteFutureDao.delete(FutureFavoriteEntity(symbol, 0))
            .subscribeOn(Schedulers.io())

    // Re-inserting with the current time moves the favorite to the top.
    override fun topFavorite(symbol: String): Completable =
        favoriteFutureDao.delete(FutureFavoriteEntity(symbol, 0))
            .andThen(favoriteFutureDao.insert(FutureFavoriteEntity(symbol, System.currentTimeMillis())))
            .subscribeOn(Schedulers.io())
}
