/*
 * Manages the saved accounts in the repository and which one is current, using the
 * "last_login_uuid" and "current_cookie" preferences. Reads of the current account look up the
 * stored uuid, then load that account from the repository. The mutex serializes clearing the
 * current cookie against inserting an account.
 */
package com.velrivex.poloniex.domain.account

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.account.datasource.AccountRepository
import com.velrivex.poloniex.domain.extensions.setCurrentCookie
import com.velrivex.poloniex.domain.extensions.setLastLoginUuid
import com.velrivex.poloniex.domain.model.AccountSaved
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 负责主页账户相关的数据及逻辑
 */
@Singleton
class AccountManager @Inject constructor(
    val repository: AccountRepository,
    val sharedPreferences: SharedPreferences
) {
    //同步账号相关的数据
    private val mutex = Mutex()

    suspend fun clearAccountSavedCookie(accountId: String) {
        // Uses only the first emission; if no account exists for the id, nothing is saved. This
        // runs outside the mutex.
        val old = repository.loadAccount(accountId).first()
        old?.let {
            it.cookie = null
            repository.saveAccount(it)
        }
    }

    suspend fun clearCurrentSavedCookie() {
        mutex.withLock {
            // take(1) ends the collect after one emission, so the locked block finishes even if
            // the repository flow keeps emitting.
            getCurrentAccount().take(1).collect {
                it?.let {
                    it.cookie = null
                    repository.saveAccount(it)
                }
            }
            // The preference cookie is cleared even when no current account is found.
            sharedPreferences.setCurrentCookie(null)
        }
    }

    //请用一次性的方法获取，否则会迭代
    suspend fun getCurrentAccount(): Flow<AccountSaved?> {
        val lastLoginUuid = sharedPreferences.getString("last_login_uuid", null)
        // With no stored uuid, callers get a flow that emits a single null.
        lastLoginUuid?.let {
            return repository.loadAccount(it)
        }
        return flowOf(null)
    }

    suspend fun getCurrentAccountSuspend(): AccountSaved? {
        val lastLoginUuid = sharedPreferences.getString("last_login_uuid", null)
        lastLoginUuid?.let {
            // Null is returned if the flow completes without emitting.
            return repository.loadAccount(it).firstOrNull()
        }
        return null
    }

    suspend fun getAccountSaved(): Flow<List<AccountSaved>> = repository.observeAccounts()

    suspend fun getAccountSavedList(): List<AccountSaved> = repository.loadAccounts()

    suspend fun deleteAccountSaved(accountUuid: String) = repository.removeAccount(accountUuid)

    suspend fun insert(account: AccountSaved) {
        mutex.withLock {
            val cookie = account.cookie
            // A null or empty cookie is replaced by the "current_cookie" preference, which may
            // itself be null.
            if (cookie.isNullOrEmpty()) {
                account.cookie = sharedPreferences.getString("current_cookie", null)
            }
            repository.saveAccount(account)
            sharedPreferences.setLastLoginUuid(account.uuid)
        }
    }

    suspend fun updateAccountInfo(account: AccountSaved) {
        // The stored account's cookie is kept over the incoming one; a new account takes
        // "current_cookie" instead. This runs without the mutex.
        val old = repository.loadAccount(account.uuid).firstOrNull()
        old?.let {
            account.cookie = it.cookie
        } ?: kotlin.run {
            account.cookie = sharedPreferences.getString("current_cookie", null)
        }
        repository.saveAccount(account)
    }
}
