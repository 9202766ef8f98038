package com.velrivex.poloniex.domain.account.datasource

import com.velrivex.poloniex.domain.model.AccountSaved
import kotlinx.coroutines.flow.Flow

interface AccountRepository {

    /** Save account info. */
    suspend fun saveAccount(account: AccountSaved)

    /** Load account info. */
    suspend fun loadAccount(accountId: String): Flow<AccountSaved?>

    /** Remove account from store. */
    suspend fun removeAccount(accountId: String)

    /**
     * Load every saved account.
     */
    suspend fun loadAccounts(): List<AccountSaved>

    /** Every saved account, emitted again after each change. */
    suspend fun observeAccounts(): Flow<List<AccountSaved>>
}
