/*
 * Implements BalanceStore on the Room database, where each operation returns a lazy Completable
 * that empties exactly one cached balance table. Every operation subscribes on the IO scheduler,
 * so the Room delete runs off the caller's thread once something subscribes. No operation reads or
 * inserts rows, and the four operations share no order or state beyond the DAOs fetched from the
 * database at construction.
 */
package com.velrivex.poloniex.cache.balance

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceDao
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheBalanceStore @Inject constructor(
    poloDatabase: PoloDatabase
) : BalanceStore {
    /**
     * DAOs are fetched once when the singleton is built and reused by every call.
     */
    private val completeBalanceDao = poloDatabase.completeBalanceDao()
    private val marginBalanceDao = poloDatabase.marginBalanceDao()
    private val transferBalanceDao = poloDatabase.transferBalanceDao()
    private val futuresBalanceDao: FuturesBalanceDao = poloDatabase.futuresBalanceDao()
    private val tradableFutureDao = poloDatabase.tradableFutureDao()
    private val transferTradableDao = poloDatabase.transferTradableDao()

    /**
     * Only deletes every futures balance row; it writes nothing back.
     */
    override fun save(): Completable {
        return futuresBalanceDao
            .deleteAll()
            .subscribeOn(Schedulers.io())
    }

    override fun delete(): Completable {
        return transferBalanceDao
            .deleteAll()
            .subscribeOn(Schedulers.io())
    }

    override fun refresh(): Completable {
        return marginBalanceDao
            .deleteAll()
            .subscribeOn(Schedulers.io())
    }

    override fun clear(): Completable {
        return completeBalanceDao
            .deleteAll()
            .subscribeOn(Schedulers.io())
    }
}
