/*
 * Adapts an RxJava-based account DAO to the coroutine-based AccountStore interface, converting
 * between entities and AccountSaved in both directions. Reads return Flows, while each write
 * starts its own coroutine on the IO dispatcher and returns at once.
 */
package com.velrivex.poloniex.cache.account

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.account.datasource.AccountStore
import com.velrivex.poloniex.domain.model.AccountSaved
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

@Singleton
class CacheAccountStore @Inject constructor(poloDatabase: PoloDatabase) : AccountStore {

   private val accountDao: AccountDao = poloDatabase.accountDao()

   /**
    * Awaits one result from the DAO when called and wraps it in a one-value flow, so later
    * database changes are not emitted; an empty result emits null.
    */
   override suspend fun observeAccount(uuid: String): Flow<AccountSaved?> {
        return flowOf(
            accountDao.getAccount(uuid)
                .subscribeOn(Schedulers.io())
                .map { it.toSaved() }
                .awaitSingleOrNull()
        )
    }

    /**
     * Maps each emitted entity list on the Rx stream before bridging it, so the flow keeps
     * emitting as the DAO does.
     */
    override fun getAll(): Flow<List<AccountSaved>> = accountDao
        .observeAccounts()
        .map { entities -> entities.map { it.toSaved() } }
        .asFlow()

    /**
     * Each call launches in a fresh scope, so the caller returns before the delete completes, and
     * writes made close together have no guaranteed order.
     */
    override fun delete(uuid: String) {
        CoroutineScope(Dispatchers.IO).launch {
            accountDao.deleteAccount(uuid).await()
        }
    }

    override fun insert(account: AccountSaved) {
        CoroutineScope(Dispatchers.IO).launch {
            accountDao.insertAccount(account.toEntity()).await()
        }
    }

    override fun update(account: AccountSaved) {
        CoroutineScope(Dispatchers.IO).launch {
            accountDao.updateAccount(account.toEntity()).await()
        }
    }

    /**
     * Unlike the overridden writes, this is callable only on the concrete class, and it goes
     * through updateParentAccount.
     */
    fun updateCookie(uuid: String, cookie: String) {
        CoroutineScope(Dispatchers.IO).launch {
            accountDao.updateParentAccount(uuid, cookie).await()
        }
    }
}
