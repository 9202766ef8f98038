package com.velrivex.poloniex.domain.account.datasource

import com.velrivex.poloniex.domain.model.AccountSaved

interface AccountRepository {

    /** Save account info. */
    suspend fun saveAccount(account: AccountSaved)

    /** Load account info. */
    suspend fun loadAccount(accountId: String): AccountSaved

    /** Remove account from store. */
    suspend fun removeAccount(accountId: String)

    /**
     * Load every saved account.
     */
    suspend fun loadAccounts(): List<AccountSaved>
}
